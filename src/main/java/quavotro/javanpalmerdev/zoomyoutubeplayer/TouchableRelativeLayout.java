package quavotro.javanpalmerdev.zoomyoutubeplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The container of the player's controls, shown and hidden by OnlineVideoZoomer.
 */
public class TouchableRelativeLayout extends RelativeLayout {

    public TouchableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
