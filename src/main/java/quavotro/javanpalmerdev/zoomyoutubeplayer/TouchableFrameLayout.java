package quavotro.javanpalmerdev.zoomyoutubeplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The FrameLayout of the player's layout. OnlineVideoZoomer sets itself as its touch listener and
 * calls performClick for each touch it handles.
 */
public class TouchableFrameLayout extends FrameLayout {

    public TouchableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
