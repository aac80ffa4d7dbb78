package app.ixmetra.mininote.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Extends the {@link ViewPager}
 */
public class ExtendedViewPager extends ViewPager {

    public ExtendedViewPager(Context context, AttributeSet attrs) {
        super (context, attrs);
    }

    public ExtendedViewPager(Context context) {
        super (context);
    }

    /**
     * Tells whether the given view can scroll horizontally by dx
     * @param v view to check
     * @param checkV whether to check v itself or only its children
     * @param dx scroll delta in pixels
     * @param x x coordinate of the active touch point
     * @param y y coordinate of the active touch point
     * @return true if the view can be scrolled by dx
     */
    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // Delegates unchanged, so paging matches ViewPager: a true result for a child lets that
        // child take the horizontal drag, and the pager only turns the page otherwise.
        return super.canScroll(v, checkV, dx, x, y);
    }
}
