package app.ixmetra.mininote.activity;

import static app.ixmetra.mininote.activity.Book.db;
import static app.ixmetra.mininote.activity.Book.follow;
import static app.ixmetra.mininote.activity.Book.launch;
import static app.ixmetra.mininote.activity.Book.pager;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import app.ixmetra.mininote.R;

@RunWith(RobolectricTestRunner.class)
public class Activity_AddNoteTest {

    private static void saveAndExpect(Activity_AddNote add, String toast) {
        add.findViewById(R.id.fab_save1).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void textNoteNeedsTitleAndBodyAndIsSavedWithTheNextIdAndToday() {
        MainActivity book = launch(MainActivity.class);
        for (String title : new String[]{"Shop", "Trip"}) {
            book.findViewById(R.id.fab).performClick();
            Activity_AddNote add = follow(book, Activity_AddNote.class);
            saveAndExpect(add, "Type Your Title");
            ((EditText) add.findViewById(R.id.title)).setText(title);
            saveAndExpect(add, "Type Your Notes");
            ((EditText) add.findViewById(R.id.notes)).setText(title + " list");
            add.findViewById(R.id.fab_save1).performClick();
            book = follow(add, MainActivity.class);
        }

        ArrayList<HashMap<String, String>> rows = db().get_allcontacts();
        assertEquals(4, rows.size());
        assertEquals("[Trip, Trip list, " + new SimpleDateFormat("dd/MM/yyyy").format(new Date()) + ", 3, 0]",
                rows.get(3).values().toString());
        assertEquals("Shop", rows.get(2).get("heading"));
        assertEquals("2", rows.get(2).get("id"));
        assertEquals(3, book.getSharedPreferences("MINI_NOTE", 0).getInt("last_id", 0));
        assertEquals(3, pager(book).getCurrentItem());
    }

    @Test
    public void checklistNeedsTitleAndOneNewNonEmptyItemAndIsStoredAsItemsMarkedNo() {
        launch(MainActivity.class);
        Activity_AddNote add = launch(Activity_AddNote.class);
        add.findViewById(R.id.checklist).performClick();
        assertEquals(View.VISIBLE, add.findViewById(R.id.check_layout).getVisibility());
        assertEquals(View.GONE, add.findViewById(R.id.notes).getVisibility());
        saveAndExpect(add, "Type Your Title");
        ((EditText) add.findViewById(R.id.title)).setText("Shop");
        saveAndExpect(add, "Add Atleast One CheckList");

        EditText item = add.findViewById(R.id.check_edit);
        View addItem = add.findViewById(R.id.check_add);
        addItem.performClick();
        assertEquals("Type Your Check List Item", ShadowToast.getTextOfLatestToast());
        for (String name : new String[]{"Milk", "Eggs", "Milk"}) {
            item.setText(name);
            addItem.performClick();
        }
        assertEquals("Check List Item Already Exits", ShadowToast.getTextOfLatestToast());
        assertEquals(2, ((ListView) add.findViewById(R.id.check_list)).getAdapter().getCount());

        add.findViewById(R.id.fab_save1).performClick();
        HashMap<String, String> row = db().get_allcontacts().get(2);
        assertEquals("Milk@mini@no,Eggs@mini@no", row.get("notes"));
        assertEquals("1", row.get("status"));
        assertEquals("2", row.get("id"));
        follow(add, MainActivity.class);
    }
}
