package app.ixmetra.mininote.activity;

import static app.ixmetra.mininote.activity.Book.follow;
import static app.ixmetra.mininote.activity.Book.font;
import static app.ixmetra.mininote.activity.Book.launch;
import static app.ixmetra.mininote.activity.Book.page;
import static app.ixmetra.mininote.activity.Book.withNotes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ixmetra.mininote.R;

@RunWith(RobolectricTestRunner.class)
public class Activity_SettingTest {

    /** The buttons checked in the font style, font colour and theme groups. */
    private static void assertChecked(Activity_Setting settings, int style, int colour, int theme) {
        assertEquals(style, ((RadioGroup) settings.findViewById(R.id.font_style)).getCheckedRadioButtonId());
        assertEquals(colour, ((RadioGroup) settings.findViewById(R.id.font_color)).getCheckedRadioButtonId());
        assertEquals(theme, ((RadioGroup) settings.findViewById(R.id.theme)).getCheckedRadioButtonId());
    }

    @Test
    public void picksAreStoredAtOnceShownAgainAndSaveReopensTheBookWithThem() {
        MainActivity book = withNotes(new String[]{"Shop", "Milk", "0"});
        page(book, 0, "Cover Page").findViewById(R.id.setting).performClick();
        Activity_Setting settings = follow(book, Activity_Setting.class);
        assertChecked(settings, R.id.rad2, R.id.col1, R.id.the1);

        settings.findViewById(R.id.rad5).performClick();
        settings.findViewById(R.id.col4).performClick();
        settings.findViewById(R.id.the2).performClick();
        SharedPreferences sp = settings.getSharedPreferences("MINI_NOTE", 0);
        assertEquals("Delicious.tff", sp.getString("FONT", null));
        assertEquals("Red", sp.getString("COLOR", null));
        assertEquals("Black", sp.getString("THEME", null));

        Activity_Setting again = launch(Activity_Setting.class);
        assertChecked(again, R.id.rad5, R.id.col4, R.id.the2);
        again.findViewById(R.id.setting_save).performClick();
        assertTrue(again.isFinishing());

        settings.findViewById(R.id.fab_save).performClick();
        book = follow(settings, MainActivity.class);
        assertEquals(Color.BLACK, ((ColorDrawable) book.findViewById(R.id.theme).getBackground()).getColor());
        TextView body = page(book, 2, "Shop").findViewById(R.id.text_message);
        assertEquals("Delicious.ttf", font(body));
        assertEquals(book.getColor(R.color.Red), body.getCurrentTextColor());
    }

    @Test
    public void nothingIsCheckedBeforeTheFirstLaunchAndUnknownValuesShowTheDefaults() {
        assertChecked(launch(Activity_Setting.class), -1, -1, -1);

        RuntimeEnvironment.getApplication().getSharedPreferences("MINI_NOTE", 0).edit().putString("FIRST", "1")
                .putString("FONT", "Comic.tff").putString("COLOR", "Pink").putString("THEME", "Grey").apply();
        assertChecked(launch(Activity_Setting.class), R.id.rad1, R.id.col1, R.id.the1);
    }
}
