/*
 * Lets the user compose a new note as free text or as a checklist, then stores it through
 * MiniNote_db and returns to MainActivity. The two radio buttons switch the shared status flag
 * between 0 (text) and 1 (checklist). They also show either the notes field or the checklist
 * panel. Checklist entries are kept twice: in items, which drives the list view and the duplicate
 * check, and in val, the encoded string that is actually saved. Saving validates the input,
 * inserts the row, then records last_id and last_pos in the MINI_NOTE preferences.
 */
package app.ixmetra.mininote.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.ixmetra.mininote.R;
import app.ixmetra.mininote.database.MiniNote_db;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Random;

public class Activity_AddNote extends AppCompatActivity {
    LinearLayout background;
    RadioButton text, checklist;
    EditText title, notes, check_edit;
    LinearLayout check_layout;
    ImageView check_add;
    ListView check_list;
    SharedPreferences sp;
    SharedPreferences.Editor editor;
    /**
     * Note kind passed to db.insert: 0 for a text note, 1 for a checklist; it starts at 0, so the
     * editor opens in text mode.
     */
    int status = 0;
    String val = "", formattedDate;
    CheckListAdapter adapter;
    /**
     * Candidate background colours read from string resources; its size must stay at eleven to
     * match the nextInt(11) bound below.
     */
    ArrayList<String> img_clr = new ArrayList<>();
    ArrayList<String> items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addnote);

        // The same MINI_NOTE preferences file is read by Activity_Setting, so keys here share one
        // namespace with the font, colour and theme settings.
        sp = this.getSharedPreferences("MINI_NOTE", MODE_PRIVATE);
        editor = sp.edit();
        title = findViewById(R.id.title);
        notes = findViewById(R.id.notes);
        text = findViewById(R.id.text);
        checklist = findViewById(R.id.checklist);
        check_layout = findViewById(R.id.check_layout);
        check_edit = findViewById(R.id.check_edit);
        check_add = findViewById(R.id.check_add);
        check_list = findViewById(R.id.check_list);
        background = findViewById(R.id.view);

        img_clr.add(getResources().getString(R.string.color1));
        img_clr.add(getResources().getString(R.string.color2));
        img_clr.add(getResources().getString(R.string.color3));
        img_clr.add(getResources().getString(R.string.color4));
        img_clr.add(getResources().getString(R.string.color5));
        img_clr.add(getResources().getString(R.string.color6));
        img_clr.add(getResources().getString(R.string.color7));
        img_clr.add(getResources().getString(R.string.color8));
        img_clr.add(getResources().getString(R.string.color9));
        img_clr.add(getResources().getString(R.string.color10));
        img_clr.add(getResources().getString(R.string.color11));


        // nextInt(11) yields an index from 0 to 10, so any of the eleven colours can be picked;
        // Color.parseColor throws IllegalArgumentException if a resource string is not a colour it
        // understands.
        background.setBackgroundColor(Color.parseColor(img_clr.get(new Random().nextInt(11))));

        // The adapter holds the same items list object, so adding to items and calling
        // notifyDataSetChanged is enough to refresh the rows.
        adapter = new CheckListAdapter(this, items);
        check_list.setAdapter(adapter);

        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notes.setVisibility(View.VISIBLE);
                check_layout.setVisibility(View.GONE);
                // Both buttons are set explicitly so only the chosen mode shows as checked,
                // mirroring the checklist handler below.
                status = 0;
                text.setChecked(true);
                checklist.setChecked(false);
            }
        });

        checklist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notes.setVisibility(View.GONE);
                check_layout.setVisibility(View.VISIBLE);
                status = 1;
                checklist.setChecked(true);
                text.setChecked(false);
            }
        });

        check_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rejects an empty entry and any exact duplicate of an existing item, so val never
                // gains a repeated entry through this path.
                if (check_edit.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), "Type Your Check List Item", Toast.LENGTH_SHORT).show();
                } else if (items.contains(check_edit.getText().toString())) {
                    Toast.makeText(getApplicationContext(), "Check List Item Already Exits", Toast.LENGTH_SHORT).show();
                } else {
                    items.add(check_edit.getText().toString());
                    adapter.notifyDataSetChanged();

                    // The first entry has no leading comma; for example, adding "milk" then "eggs"
                    // gives "milk@mini@no,eggs@mini@no".
                    if (val.equals(""))
                        val = check_edit.getText().toString() + "@mini@no";
                    else {
                        val = val + "," + check_edit.getText().toString() + "@mini@no";
                    }

                    // Clearing the field after a successful add lets the next item be typed
                    // straight away; on rejection the text is left in place.
                    check_edit.setText("");
                }
            }
        });


        try {

            Date c = Calendar.getInstance().getTime();

            // Formats the current time as two-digit day, two-digit month and four-digit year
            // separated by slashes, in the device's default locale.
            SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
            formattedDate = df.format(c);

        } catch (Exception e) {
            Log.i("ERR", e.getMessage());
        }


        // The new id is read once when the screen opens: with no stored last_id the default 1
        // gives id 2, and a stored 5 gives 6.
        final int id = sp.getInt("last_id", 1) + 1;
        FloatingActionButton fab = findViewById(R.id.fab_save1);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Text mode needs both title and notes; when both are empty, only the title toast
                // is shown because the title check comes first.
                if (status == 0) {
                    if (!title.getText().toString().equals("") && !notes.getText().toString().equals("")) {

                        MiniNote_db db = new MiniNote_db(getApplicationContext());

                        // Line breaks in title and body are replaced by spaces before storing, so
                        // a two-line note is saved as a single line.
                        db.insert(title.getText().toString().replace("\n", " "),
                                notes.getText().toString().replace("\n", " "), formattedDate,
                                id, status);

                        db.close();

                        // last_pos is set to the number of rows get_allcontacts returns after the
                        // insert.
                        ArrayList<HashMap<String, String>> set = db.get_allcontacts();

                        editor.putInt("last_pos", set.size());
                        db.close();


                        // last_id is written only after a successful insert, so a failed
                        // validation never uses up an id; apply commits both keys asynchronously.
                        editor.putInt("last_id", id);
                        editor.apply();

                        // NEW_TASK with CLEAR_TASK makes MainActivity the root of a fresh task, so
                        // pressing back does not return to this editor.
                        Intent intent = new Intent(Activity_AddNote.this, MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);

                    } else if (title.getText().toString().equals(""))
                        Toast.makeText(getApplicationContext(), "Type Your Title", Toast.LENGTH_SHORT).show();

                    else
                        Toast.makeText(getApplicationContext(), "Type Your Notes", Toast.LENGTH_SHORT).show();


                } else {
                    // Checklist mode ignores the notes field; it needs a title and at least one
                    // added item.
                    if (title.getText().toString().equals(""))
                        Toast.makeText(getApplicationContext(), "Type Your Title", Toast.LENGTH_SHORT).show();

                    else {
                        if (items.size() != 0) {

                            MiniNote_db db = new MiniNote_db(getApplicationContext());

                            // val is saved unchanged as the note body, and status 1 marks the row
                            // as a checklist.
                            db.insert(title.getText().toString().replace("\n", " "),
                                    val, formattedDate,
                                    id, status);

                            db.close();

                            ArrayList<HashMap<String, String>> set = db.get_allcontacts();

                            editor.putInt("last_pos", set.size());
                            db.close();


                            editor.putInt("last_id", id);
                            editor.apply();

                            Intent intent1 = new Intent(Activity_AddNote.this, MainActivity.class);
                            intent1.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent1);

                        } else {
                            Toast.makeText(getApplicationContext(), "Add Atleast One CheckList", Toast.LENGTH_SHORT).show();
                        }
                    }

                }
            }
        });
    }

    class CheckListAdapter extends ArrayAdapter<String> {
        ArrayList<String> name;
        private final Activity context;

        private CheckListAdapter(Activity context, ArrayList<String> names) {
            super(context, R.layout.custom_check, names);
            this.context = context;
            this.name = names;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            LayoutInflater inflater = context.getLayoutInflater();
            // A new custom_check row is inflated on every call, and its CheckBox label is set from
            // the name list at the given position.
            View rowView = inflater.inflate(R.layout.custom_check, null, true);
            CheckBox t = rowView.findViewById(R.id.check_box);
            t.setText(name.get(position));
            return rowView;
        }
    }
}
