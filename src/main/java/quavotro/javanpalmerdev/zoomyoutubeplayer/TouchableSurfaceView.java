package quavotro.javanpalmerdev.zoomyoutubeplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * The SurfaceView of the player's layout. OnlineVideoZoomer sets itself as its touch listener and
 * calls performClick for each touch it handles.
 */
public class TouchableSurfaceView extends SurfaceView {

    public TouchableSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
