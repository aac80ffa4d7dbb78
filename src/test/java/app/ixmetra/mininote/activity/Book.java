package app.ixmetra.mininote.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.ixmetra.mininote.R;
import app.ixmetra.mininote.database.MiniNote_db;

/**
 * Drives the app as its host and a user do: launches a screen, follows the screen it starts, and
 * finds a page of the book.
 */
final class Book {

    static <T extends Activity> T launch(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Opens the screen that the given one started, as the host would. */
    static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** A book seeded by its first launch, with these notes (heading, body, status) after it. */
    static MainActivity withNotes(String[]... notes) {
        launch(MainActivity.class);
        for (int i = 0; i < notes.length; i++) {
            db().insert(notes[i][0], notes[i][1], "18/12/2026", i + 2, Integer.parseInt(notes[i][2]));
        }
        return launch(MainActivity.class);
    }

    static MiniNote_db db() {
        return new MiniNote_db(RuntimeEnvironment.getApplication());
    }

    static ViewPager pager(MainActivity book) {
        return book.findViewById(R.id.book_slider_view_pager);
    }

    /** Turns to the given position and returns the page built there with this heading. */
    static View page(MainActivity book, int position, String heading) {
        ViewPager pager = pager(book);
        pager.setCurrentItem(position, false);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (((TextView) page.findViewById(R.id.text_heading)).getText().toString().equals(heading)) {
                return page;
            }
        }
        throw new AssertionError("no page " + heading);
    }

    /** The font asset that a text view was given. */
    static String font(TextView view) {
        return shadowOf(view.getTypeface()).getFontDescription().getFamilyName();
    }
}
