package app.ixmetra.mininote.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class MiniNote_dbTest {

    @Test
    public void updateAndDeleteActOnTheGivenIdAloneAndRowsComeOrderedById() {
        MiniNote_db db = new MiniNote_db(RuntimeEnvironment.getApplication());
        assertTrue(db.get_allcontacts().isEmpty());
        assertTrue(db.insert("Trip", "Bags", "02/01/2026", 3, 0));
        assertTrue(db.insert("Cover", "About", "01/01/2026", 1, 0));
        assertTrue(db.insert("Shop", "Milk", "01/01/2026", 2, 0));

        assertTrue(db.update("Shop", "Milk@mini@no", "03/01/2026", 2, 1));
        db.deletesingle("1");

        ArrayList<HashMap<String, String>> rows = db.get_allcontacts();
        assertEquals(2, rows.size());
        assertEquals("{heading=Shop, notes=Milk@mini@no, date=03/01/2026, id=2, status=1}", rows.get(0).toString());
        assertEquals("{heading=Trip, notes=Bags, date=02/01/2026, id=3, status=0}", rows.get(1).toString());
    }
}
