package app.ixmetra.mininote.app;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ixmetra.mininote.R;
import app.ixmetra.mininote.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class BookFlipPageTransformerTest {

    @Test
    public void theLeavingPageTurnsOnItsSpineAboveTheNextPageWhichStaysFlatInPlace() {
        MainActivity book = Robolectric.buildActivity(MainActivity.class).setup().get();
        ExtendedViewPager pager = book.findViewById(R.id.book_slider_view_pager);
        View cover = pager.getChildAt(0).getLeft() == 0 ? pager.getChildAt(0) : pager.getChildAt(1);
        View next = cover == pager.getChildAt(0) ? pager.getChildAt(1) : pager.getChildAt(0);

        pager.beginFakeDrag();
        pager.fakeDragBy(-pager.getWidth() / 2f);

        assertEquals(-45f, cover.getRotationY(), 1f);
        assertEquals(0f, cover.getPivotX(), 0);
        assertEquals(0f, cover.getX() - pager.getScrollX(), 1f);
        assertEquals(0f, next.getRotationY(), 0);
        assertEquals(0f, next.getX() - pager.getScrollX(), 1f);
        assertEquals(1f, next.getAlpha(), 0);
    }
}
