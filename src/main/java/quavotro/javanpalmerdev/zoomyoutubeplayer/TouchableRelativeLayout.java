package quavotro.javanpalmerdev.zoomyoutubeplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The RelativeLayout of the player's layout. OnlineVideoZoomer sets itself as its touch listener and
 * calls performClick for each touch it handles.
 */
public class TouchableRelativeLayout extends RelativeLayout {

    public TouchableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
