package app.ixmetra.mininote.app;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Turns the pages of the {@link ViewPager} like the pages of a book
 */
public class BookFlipPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        // Pages further than one step away are hidden where the pager puts them. The other two
        // stay in place; the leaving one lies on top (reverse drawing order) and turns on its
        // left edge until it stands edge-on at -1.
        boolean shown = position > -1 && position < 1;
        page.setAlpha(shown ? 1 : 0);
        page.setTranslationX(shown ? -position * page.getWidth() : 0);
        page.setPivotX(0);
        page.setRotationY(shown && position < 0 ? position * 90 : 0);
    }
}
