/*
 * Robolectric tests drive MainActivity, Activity_AddNote and Activity_Setting by clicks, then
 * check MiniNote_db rows, shared preferences, toasts and what the pager's pages show. Most tests
 * start from book, which launches once so the app seeds its settings and the rows with ids 0 and
 * 1, inserts two notes, then launches again to show them. Pager position 0 is the cover, 1 the
 * index and 2 onward the notes; follow moves on to the screen the previous one started.
 */
package app.ixmetra.mininote.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.TreeMap;

import app.ixmetra.mininote.R;
import app.ixmetra.mininote.database.MiniNote_db;

/** One test a job of the app. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {
    private final MiniNote_db db = new MiniNote_db(RuntimeEnvironment.getApplication());

    private static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Opens the screen that this one started. */
    private static <T extends Activity> T follow(Activity from, Class<T> screen) {
        // The next started intent is taken off the shadow's queue, so each call consumes one
        // screen change, and the class check stops a test from following the wrong screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return launch(screen, intent);
    }

    /**
     * The index is a position in the list get_allcontacts returns, not an id; the tests expect
     * that list in id order, so index 2 holds the note with id 2.
     */
    private String row(int index, String field) {
        return db.get_allcontacts().get(index).get(field);
    }

    /** The book with notes Shop (id 2) and Trip (id 3), stored Trip first. */
    private MainActivity book(String shop, int status) {
        launch(MainActivity.class, null);
        // Inserting Trip before Shop means the later checks, which expect Shop at row 2 and page
        // 2, pass only when rows are listed by id rather than by insertion order.
        db.insert("Trip", "Bags@mini@no", "18/12/2026", 3, status);
        db.insert("Shop", shop, "18/12/2026", 2, status);
        return launch(MainActivity.class, null);
    }

    private static ViewPager pager(Activity book) {
        return book.findViewById(R.id.book_slider_view_pager);
    }

    /** Turns to the position and returns a view of its page. */
    private static <T extends View> T page(Activity book, int position, int id) {
        // Jumping without smooth scrolling and then idling the main looper lets the pager lay out
        // and run posted work before its children are searched.
        pager(book).setCurrentItem(position, false);
        shadowOf(Looper.getMainLooper()).idle();
        // Pager children are not kept in position order, so the page on screen is found as the
        // child whose left edge equals the current scroll offset.
        for (int i = 0; ; i++) {
            View page = pager(book).getChildAt(i);
            if (page.getLeft() == pager(book).getScrollX()) {
                return page.findViewById(id);
            }
        }
    }

    /** Types into the field, clicks the view and returns the last toast. */
    private static String click(Activity screen, int id, int field, String text) {
        ((TextView) screen.findViewById(field)).setText(text);
        screen.findViewById(id).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    private static String look(Activity book, int position) {
        TextView body = page(book, position, R.id.text_message);
        // The four parts are the theme view's background colour as a signed int, the body font
        // family, the text colour in hex with alpha, and the text size in pixels; after the first
        // launch they read white, ChubbyCaps.ttf, ff000000 and 25.0.
        return ((ColorDrawable) book.findViewById(R.id.theme).getBackground()).getColor() + " "
                + shadowOf(body.getTypeface()).getFontDescription().getFamilyName() + " "
                + Integer.toHexString(body.getCurrentTextColor()) + " " + body.getTextSize();
    }

    @Test
    public void firstLaunchSeedsSettingsAndTwoRowsAndOpensOnTheCover() {
        MainActivity book = book("Milk", 0);
        // A TreeMap sorts the keys so the printed map does not depend on the preference store's
        // own order.
        assertEquals("{COLOR=Black, FIRST=1, FONT=ChubbyCaps.tff, THEME=White, last_id=1}",
                new TreeMap<>(book.getSharedPreferences("MINI_NOTE", 0).getAll()).toString());
        assertEquals("0 1 4 0", row(0, "id") + " " + row(1, "id") + " " + db.get_allcontacts().size() + " "
                + pager(book).getCurrentItem());
        assertEquals(Color.WHITE + " ChubbyCaps.ttf ff000000 25.0", look(book, 2));
        // After upgrading from version 1 to 2, an insert reusing id 2, which Shop already holds,
        // must still succeed.
        db.onUpgrade(db.getWritableDatabase(), 1, 2);
        assertTrue(db.insert("Shop", "Milk", "18/12/2026", 2, 0));
    }

    @Test
    public void notePagesShowTheirRowsAndTurnWithABookFlip() {
        MainActivity book = book("x".repeat(260), 0);
        TextView body = page(book, 2, R.id.text_message);
        View trip = page(book, 3, R.id.view);
        assertEquals("20.0 18/12/2026 " + Color.parseColor(book.getString(R.string.color4)), body.getTextSize()
                + " " + ((TextView) trip.findViewById(R.id.text_date)).getText() + " "
                + ((ColorDrawable) trip.getBackground()).getColor());

        // Halfway to Trip, Shop turns on its left edge above Trip; both stay in place.
        View shop = page(book, 2, R.id.view);
        ViewPager pager = pager(book);
        pager.beginFakeDrag();
        pager.fakeDragBy(-pager.getWidth() / 2f);
        // Shop sits at position -0.5, so the transformer rotates it -0.5 × 90 = -45 degrees about
        // its left edge, while Trip at +0.5 is not rotated.
        assertEquals("-45.0 0.0 0.0", shop.getRotationY() + " " + shop.getPivotX() + " " + trip.getRotationY());
        // Each page's translation of -position × width cancels the scroll: Shop moves right by
        // half a width and Trip left by half, so both land on the scroll offset, within a pixel
        // for rounding.
        assertEquals(pager.getScrollX(), shop.getX(), 1f);
        assertEquals(pager.getScrollX(), trip.getX(), 1f);
    }

    @Test
    public void indexListsTheNoteHeadingsAndTurnsToTheTappedOne() {
        MainActivity book = book("Milk", 0);
        ViewGroup grid = page(book, 1, R.id.list_gridview);
        assertEquals("Trip", ((TextView) grid.getChildAt(1)).getText().toString());
        grid.getChildAt(1).performClick();
        assertEquals(3, pager(book).getCurrentItem());
    }

    @Test
    public void textNoteNeedsTitleAndBodyAndIsSavedWithTheNextIdAndToday() {
        MainActivity book = launch(MainActivity.class, null);
        for (String title : new String[]{"Shop", "Trip"}) {
            book.findViewById(R.id.fab).performClick();
            Activity_AddNote add = follow(book, Activity_AddNote.class);
            assertEquals("Type Your Title", click(add, R.id.fab_save1, R.id.title, ""));
            assertEquals("Type Your Notes", click(add, R.id.fab_save1, R.id.title, title));
            click(add, R.id.fab_save1, R.id.notes, "Milk");
            book = follow(add, MainActivity.class);
        }
        // The seeded last_id of 1 gives Shop id 2 and Trip id 3; Trip's row holds heading, body,
        // today's date as dd/MM/yyyy, id and status 0, and the reopened book shows Trip's page 3.
        assertEquals("[Trip, Milk, " + new SimpleDateFormat("dd/MM/yyyy").format(new Date()) + ", 3, 0] Shop 3",
                db.get_allcontacts().get(3).values() + " " + row(2, "heading") + " " + pager(book).getCurrentItem());
    }

    @Test
    public void checklistNeedsTitleAndOneNewNonEmptyItemAndStoresItemsMarkedNo() {
        launch(MainActivity.class, null);
        // MainActivity is launched first only so the app seeds its settings and rows; the add
        // screen is then opened directly with no intent.
        Activity_AddNote add = launch(Activity_AddNote.class, null);
        add.findViewById(R.id.checklist).performClick();
        assertEquals("Type Your Title", click(add, R.id.fab_save1, R.id.title, ""));
        assertEquals("Add Atleast One CheckList", click(add, R.id.fab_save1, R.id.title, "Shop"));
        assertEquals("Type Your Check List Item", click(add, R.id.check_add, R.id.check_edit, ""));
        click(add, R.id.check_add, R.id.check_edit, "Milk");
        click(add, R.id.check_add, R.id.check_edit, "Eggs");
        assertEquals("Check List Item Already Exits", click(add, R.id.check_add, R.id.check_edit, "Milk"));
        add.findViewById(R.id.fab_save1).performClick();
        // Items are joined with commas, each marked @mini@no until ticked, and status 1 is stored;
        // the note lands in row 2 as the first one after the seeded rows.
        assertEquals("Milk@mini@no,Eggs@mini@no 1", row(2, "notes") + " " + row(2, "status"));
    }

    @Test
    public void tickingAChecklistItemRewritesOnlyThatItemInItsRow() {
        ViewGroup list = page(book("Milk@mini@no,Eggs@mini@no", 1), 2, R.id.check_list);
        list.getChildAt(0).performClick();
        assertEquals("Milk@mini@yes,Eggs@mini@no", row(2, "notes"));
        // Each click toggles one item, so Eggs becomes yes and a second click on Milk turns it
        // back to no, while Trip's row with the same status keeps its text.
        list.getChildAt(1).performClick();
        list.getChildAt(0).performClick();
        assertEquals("Milk@mini@no,Eggs@mini@yes Bags@mini@no", row(2, "notes") + " " + row(3, "notes"));
    }

    @Test
    public void deletingANoteRemovesItsRowAloneAndReopensOnThePageBefore() {
        MainActivity book = book("Milk", 0);
        page(book, 3, R.id.delete).performClick();
        assertEquals("3 Shop", db.get_allcontacts().size() + " " + row(2, "heading"));
        assertEquals(2, pager(follow(book, MainActivity.class)).getCurrentItem());
    }

    @Test
    public void settingsAreStoredAtOnceShownAgainAndSaveReopensTheBookWithThem() {
        MainActivity book = book("Milk", 0);
        page(book, 0, R.id.setting).performClick();
        Activity_Setting settings = follow(book, Activity_Setting.class);
        for (int id : new int[]{R.id.rad5, R.id.col4, R.id.the2}) {
            // Each choice is stored as soon as it is clicked, since a fresh settings screen shows
            // all three checked with no save in between.
            settings.findViewById(id).performClick();
        }
        Activity_Setting again = launch(Activity_Setting.class, null);
        for (int id : new int[]{R.id.rad5, R.id.col4, R.id.the2}) {
            assertTrue(((CompoundButton) again.findViewById(id)).isChecked());
        }
        again.findViewById(R.id.setting_save).performClick();
        assertTrue(again.isFinishing());
        settings.findViewById(R.id.fab_save).performClick();
        assertEquals(Color.BLACK + " Delicious.ttf ffd32f2f 25.0", look(follow(settings, MainActivity.class), 2));
    }

    @Test
    public void backTurnsToTheCoverThenASecondBackWithinTwoSecondsCloses() {
        MainActivity book = book("Milk", 0);
        pager(book).setCurrentItem(2, false);
        book.onBackPressed();
        assertEquals("0 Press Back again to Exit...", pager(book).getCurrentItem() + " " + ShadowToast.getTextOfLatestToast());
        // Once two seconds have passed, the next back counts as a first press again and does not
        // close; the third, right after it, does.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        book.onBackPressed();
        assertTrue(!book.isFinishing());
        book.onBackPressed();
        assertTrue(book.isFinishing());
    }
}
