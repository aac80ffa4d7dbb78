package app.ixmetra.mininote.app;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Turns the pages of the {@link ViewPager} like the pages of a book
 */
public class BookFlipPageTransformer implements ViewPager.PageTransformer {

    /**
     * Places one page for the given scroll position
     * @param page page to place
     * @param position -1 for the page one step to the left, 0 for the current page, 1 for the next
     */
    @Override
    public void transformPage(View page, float position) {
        if (position <= -1 || position >= 1) {
            // Pages further away than one step are not shown.
            page.setAlpha(0);
            return;
        }
        page.setAlpha(1);
        // Both pages stay where they are on screen. The leaving page lies on top of the next one
        // (the caller asks for reverse drawing order) and turns about its spine, the left edge,
        // until it stands edge-on at -1. The coming page lies flat beneath it.
        page.setTranslationX(-position * page.getWidth());
        page.setPivotX(0);
        page.setPivotY(page.getHeight() / 2f);
        page.setRotationY(position < 0 ? position * 90 : 0);
    }
}
