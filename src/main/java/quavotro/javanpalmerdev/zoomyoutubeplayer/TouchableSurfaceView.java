package quavotro.javanpalmerdev.zoomyoutubeplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * The surface that the video is shown on, sized through its holder; OnlineVideoZoomer is its
 * touch listener.
 */
public class TouchableSurfaceView extends SurfaceView {

    public TouchableSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
