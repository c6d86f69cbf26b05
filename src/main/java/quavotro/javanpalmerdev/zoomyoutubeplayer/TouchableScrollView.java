package quavotro.javanpalmerdev.zoomyoutubeplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The vertical scroll view that pans the zoomed video; OnlineVideoZoomer is its touch listener.
 */
public class TouchableScrollView extends ScrollView {

    public TouchableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
