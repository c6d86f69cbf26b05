package quavotro.javanpalmerdev.zoomyoutubeplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The ScrollView of the player's layout. OnlineVideoZoomer sets itself as its touch listener and
 * calls performClick for each touch it handles.
 */
public class TouchableScrollView extends ScrollView {

    public TouchableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
