package quavotro.javanpalmerdev.zoomyoutubeplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * The outer scroll view of the player's layout. It takes every drag itself and hands it on to
 * scrollView, the vertical scroll view inside it, so that one drag pans the zoomed video both
 * ways.
 */
public class OuterHorizontalScrollView extends HorizontalScrollView {

    public TouchableScrollView scrollView;

    public OuterHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        super.onInterceptTouchEvent(event);
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        if (this.scrollView != null) {
            this.scrollView.onTouchEvent(event);
        }
        return true;
    }
}
