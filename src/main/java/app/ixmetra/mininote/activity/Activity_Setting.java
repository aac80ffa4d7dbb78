/*
 * Shows the font style, font colour and theme choices and saves each change into the MINI_NOTE
 * preferences as it happens. On opening, the buttons are checked to match the stored FONT, COLOR
 * and THEME values, but only when a FIRST key exists. The change listeners are registered after
 * that step, so restoring the buttons does not write back to preferences. The floating button only
 * restarts MainActivity in a fresh task; nothing is saved there because each listener has already
 * applied its value.
 */
package app.ixmetra.mininote.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import app.ixmetra.mininote.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class Activity_Setting extends AppCompatActivity {
    RadioButton style1, style2, style3, style4, style5, style6;
    RadioButton col1, col2, col3, col4, col5;
    RadioButton the1, the2;
    RadioGroup font_color, font_style, theme;
    LinearLayout back;
    SharedPreferences.Editor editor;
    SharedPreferences sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        // Uses the same preferences file as Activity_AddNote, so the keys read and written here
        // share storage with last_id and last_pos.
        sp = this.getSharedPreferences("MINI_NOTE", MODE_PRIVATE);
        editor = sp.edit();
        style1 = findViewById(R.id.rad1);
        style2 = findViewById(R.id.rad2);
        style3 = findViewById(R.id.rad3);
        style4 = findViewById(R.id.rad4);
        style5 = findViewById(R.id.rad5);
        style6 = findViewById(R.id.rad6);
        col1 = findViewById(R.id.col1);
        col2 = findViewById(R.id.col2);
        col3 = findViewById(R.id.col3);
        col4 = findViewById(R.id.col4);
        col5 = findViewById(R.id.col5);
        the1 = findViewById(R.id.the1);
        the2 = findViewById(R.id.the2);
        font_color = findViewById(R.id.font_color);
        font_style = findViewById(R.id.font_style);
        theme = findViewById(R.id.theme);
        back = findViewById(R.id.setting_save);


        // Each typeface is loaded from a file in the app's assets; createFromAsset throws if a
        // named file is not present there.
        final Typeface font1 = Typeface.createFromAsset(getAssets(), "ChubbyCaps.ttf");
        final Typeface font2 = Typeface.createFromAsset(getAssets(), "ChallengeContour.ttf");
        final Typeface font3 = Typeface.createFromAsset(getAssets(), "CiutadellaBold.ttf");
        final Typeface font4 = Typeface.createFromAsset(getAssets(), "CoasterBlack.ttf");
        final Typeface font5 = Typeface.createFromAsset(getAssets(), "Delicious.ttf");
        final Typeface font6 = Typeface.createFromAsset(getAssets(), "Remember.ttf");

        // Each button is shown in the font it selects, and the order here matches the restore
        // switch below: style1 is Ciutadella Bold, style2 Chubby Caps, through style6 Remember.
        style1.setTypeface(font3);
        style2.setTypeface(font1);
        style3.setTypeface(font2);
        style4.setTypeface(font4);
        style5.setTypeface(font5);
        style6.setTypeface(font6);

        // Without a FIRST key, no button is checked here and the layout's own defaults stay in
        // place.
        if (sp.contains("FIRST")) {

            String col = sp.getString("COLOR", "Black");

            String font = sp.getString("FONT", "CiutadellaBold.tff");

            String themes = sp.getString("THEME", "White");

            // The stored FONT value is a token such as "ChubbyCaps.tff" written by the font
            // listener below, not the asset file name; any unknown token falls back to style1.
            switch (font) {
                case "CiutadellaBold.tff":
                    style1.setChecked(true);
                    break;
                case "ChubbyCaps.tff":
                    style2.setChecked(true);
                    break;
                case "ChallengeContour.tff":
                    style3.setChecked(true);
                    break;
                case "CoasterBlack.tff":
                    style4.setChecked(true);
                    break;
                case "Delicious.tff":
                    style5.setChecked(true);
                    break;
                case "Remember.tff":
                    style6.setChecked(true);
                    break;
                default:
                    style1.setChecked(true);
                    break;
            }

            // COLOR holds a button's label text, so these cases only match if the colour buttons
            // are labelled exactly Black, White, Blue, Red and Orange.
            switch (col) {
                case "Black":
                    col1.setChecked(true);
                    break;
                case "White":
                    col2.setChecked(true);
                    break;
                case "Blue":
                    col3.setChecked(true);
                    break;
                case "Red":
                    col4.setChecked(true);
                    break;
                case "Orange":
                    col5.setChecked(true);
                    break;
                default:
                    col1.setChecked(true);
                    break;
            }

            // THEME holds White or Black, the values the theme listener maps from the Day and
            // Night labels.
            switch (themes) {
                case "White":
                    the1.setChecked(true);
                    break;
                case "Black":
                    the2.setChecked(true);
                    break;
                default:
                    the1.setChecked(true);
                    break;
            }
        }

        // Leaves through normal back navigation, unlike the floating button, which clears the task
        // and starts MainActivity.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The listener gets the id of the newly checked button and looks it up inside the group to
        // read its label.
        font_style.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checked) {
                RadioButton check = group.findViewById(checked);
                // The label text decides the token to store, so renaming a button's text in the
                // layout without updating these cases makes it fall into the default.
                String typ = check.getText().toString();
                switch (typ) {
                    case "Chubby Caps":
                        editor.putString("FONT", "ChubbyCaps.tff").apply();
                        break;
                    case "Challenge Contour":
                        editor.putString("FONT", "ChallengeContour.tff").apply();
                        break;
                    case "Ciutadella Bold":
                        editor.putString("FONT", "CiutadellaBold.tff").apply();
                        break;
                    case "Coaster Black":
                        editor.putString("FONT", "CoasterBlack.tff").apply();
                        break;
                    case "Delicious":
                        editor.putString("FONT", "Delicious.tff").apply();
                        break;
                    case "Remember":
                        editor.putString("FONT", "Remember.tff").apply();
                        break;
                    default:
                        editor.putString("FONT", "CiutadellaBold.tff").apply();
                        break;

                }
            }
        });

        // Unlike fonts and themes, no mapping is applied: the button's visible text is stored as
        // the COLOR value as is.
        font_color.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checked) {
                RadioButton check = group.findViewById(checked);
                String color = check.getText().toString();

                // Each change is applied at once rather than batched, so leaving the screen by any
                // route keeps the last selection.
                editor.putString("COLOR", color).apply();

            }
        });

        // Stores White for Day and Black for Night; any other label also stores White.
        theme.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checked) {
                RadioButton check = group.findViewById(checked);
                String theme = check.getText().toString();

                switch (theme) {
                    case "Day":
                        editor.putString("THEME", "White").apply();
                        break;
                    case "Night":
                        editor.putString("THEME", "Black").apply();
                        break;
                    default:
                        editor.putString("THEME", "White").apply();
                        break;

                }
            }
        });


        // Restarts MainActivity as the root of a new task with no animation, clearing this screen
        // from the back stack.
        FloatingActionButton fab = findViewById(R.id.fab_save);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(Activity_Setting.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
    }
}
