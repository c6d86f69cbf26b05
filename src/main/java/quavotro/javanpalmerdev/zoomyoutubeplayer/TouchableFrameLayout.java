/*
 * A FrameLayout that adds only the two-argument constructor, so the player's layout can inflate it
 * by class name.
 */
package quavotro.javanpalmerdev.zoomyoutubeplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The root of the player's layout.
 */
public class TouchableFrameLayout extends FrameLayout {

    public TouchableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
