package app.ixmetra.mininote.activity;

import static app.ixmetra.mininote.activity.Book.db;
import static app.ixmetra.mininote.activity.Book.follow;
import static app.ixmetra.mininote.activity.Book.font;
import static app.ixmetra.mininote.activity.Book.launch;
import static app.ixmetra.mininote.activity.Book.page;
import static app.ixmetra.mininote.activity.Book.pager;
import static app.ixmetra.mininote.activity.Book.withNotes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;

import app.ixmetra.mininote.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static int background(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void firstLaunchSeedsSettingsAndTwoRowsAndOpensOnTheCover() {
        MainActivity book = launch(MainActivity.class);
        SharedPreferences sp = book.getSharedPreferences("MINI_NOTE", 0);
        assertEquals("1", sp.getString("FIRST", null));
        assertEquals("ChubbyCaps.tff", sp.getString("FONT", null));
        assertEquals("Black", sp.getString("COLOR", null));
        assertEquals("White", sp.getString("THEME", null));
        assertEquals(1, sp.getInt("last_id", 0));
        assertEquals(Color.WHITE, background(book.findViewById(R.id.theme)));
        assertEquals(0, pager(book).getCurrentItem());
        assertEquals(View.VISIBLE, page(book, 0, "Cover Page").findViewById(R.id.cover).getVisibility());

        launch(MainActivity.class);
        ArrayList<HashMap<String, String>> rows = db().get_allcontacts();
        assertEquals(2, rows.size());
        assertEquals("0", rows.get(0).get("id"));
        assertEquals("Cover Page", rows.get(0).get("heading"));
        assertEquals("1", rows.get(1).get("id"));
        assertEquals("Mini Note", rows.get(1).get("heading"));
    }

    @Test
    public void notePagesShowTheirRowInTheChosenFontColourAndSize() {
        String longBody = new String(new char[260]).replace('\0', 'x');
        withNotes(new String[]{"Shop", "Milk", "0"}, new String[]{"A longer heading", longBody, "0"})
                .getSharedPreferences("MINI_NOTE", 0).edit()
                .putString("FONT", "Remember.tff").putString("COLOR", "Red").apply();
        MainActivity book = launch(MainActivity.class);
        assertEquals(4, pager(book).getAdapter().getCount());

        View shop = page(book, 2, "Shop");
        TextView date = shop.findViewById(R.id.text_date);
        TextView body = shop.findViewById(R.id.text_message);
        assertEquals("18/12/2026", date.getText().toString());
        assertEquals("Milk", body.getText().toString());
        assertEquals("Remember.ttf", font(body));
        assertEquals("Remember.ttf", font(date));
        assertEquals(book.getColor(R.color.Red), body.getCurrentTextColor());
        assertEquals(25f, body.getTextSize(), 0);
        assertEquals(23f, ((TextView) shop.findViewById(R.id.text_heading)).getTextSize(), 0);
        assertEquals(Color.parseColor(book.getString(R.string.color3)), background(shop));

        View longer = page(book, 3, "A longer heading");
        assertEquals(20f, ((TextView) longer.findViewById(R.id.text_message)).getTextSize(), 0);
        assertEquals(20f, ((TextView) longer.findViewById(R.id.text_heading)).getTextSize(), 0);
        assertEquals(Color.parseColor(book.getString(R.string.color4)), background(longer));
    }

    @Test
    public void indexListsTheNoteHeadingsAndTurnsToTheTappedOne() {
        MainActivity book = withNotes(new String[]{"Shop", "Milk", "0"}, new String[]{"Trip", "Bags", "0"});
        View index = page(book, 1, "Mini Note");
        assertEquals(book.getString(R.string.app_desc),
                ((TextView) index.findViewById(R.id.text_message1)).getText().toString());
        GridView grid = index.findViewById(R.id.list_gridview);
        assertEquals(2, grid.getChildCount());
        assertEquals("Shop", ((TextView) grid.getChildAt(0)).getText().toString());
        assertEquals("Trip", ((TextView) grid.getChildAt(1)).getText().toString());

        grid.getChildAt(1).performClick();
        assertEquals(3, pager(book).getCurrentItem());
    }

    @Test
    public void tickingAChecklistItemRewritesOnlyThatItemInItsRow() {
        MainActivity book = withNotes(new String[]{"Shop", "Milk@mini@no,Eggs@mini@no", "1"});
        LinearLayout list = page(book, 2, "Shop").findViewById(R.id.check_list);
        CheckBox milk = (CheckBox) list.getChildAt(0);
        CheckBox eggs = (CheckBox) list.getChildAt(1);
        assertEquals("Milk", milk.getText().toString());
        assertFalse(milk.isChecked());

        milk.performClick();
        assertEquals("Milk@mini@yes,Eggs@mini@no", db().get_allcontacts().get(2).get("notes"));
        eggs.performClick();
        milk.performClick();
        assertEquals("Milk@mini@no,Eggs@mini@yes", db().get_allcontacts().get(2).get("notes"));
        assertEquals("1", db().get_allcontacts().get(2).get("status"));

        list = page(launch(MainActivity.class), 2, "Shop").findViewById(R.id.check_list);
        assertFalse(((CheckBox) list.getChildAt(0)).isChecked());
        assertTrue(((CheckBox) list.getChildAt(1)).isChecked());
    }

    @Test
    public void deletingANoteRemovesItsRowAndReopensOnThePageBefore() {
        MainActivity book = withNotes(new String[]{"Shop", "Milk", "0"}, new String[]{"Trip", "Bags", "0"});
        page(book, 3, "Trip").findViewById(R.id.delete).performClick();

        ArrayList<HashMap<String, String>> rows = db().get_allcontacts();
        assertEquals(3, rows.size());
        assertEquals("Shop", rows.get(2).get("heading"));
        assertEquals(2, pager(follow(book, MainActivity.class)).getCurrentItem());
    }

    @Test
    public void backTurnsToTheCoverThenASecondBackWithinTwoSecondsCloses() {
        MainActivity book = withNotes(new String[]{"Shop", "Milk", "0"});
        pager(book).setCurrentItem(2, false);
        book.onBackPressed();
        assertEquals(0, pager(book).getCurrentItem());
        assertEquals("Press Back again to Exit...", ShadowToast.getTextOfLatestToast());
        assertFalse(book.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        book.onBackPressed();
        assertFalse(book.isFinishing());
        book.onBackPressed();
        assertTrue(book.isFinishing());
    }
}
