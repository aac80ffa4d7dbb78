/*
 * Shows the stored notes as a book: each database row becomes one page of a view pager that turns
 * with a page-flip animation. onCreate seeds the preferences and two fixed rows on first launch,
 * loads every row into noteList and hands that same list to Note_Adapter, which builds each page
 * when the pager asks for it. The page kind follows the row's id and status: id 0 is the cover, id
 * 1 is an index whose grid (IndexAdapter) jumps to a note page, and other rows are plain notes or
 * checklists whose toggles rewrite the row. Font and colour are read from the shared preferences
 * each time a page or grid cell is built. Deleting a note restarts the activity, with the page to
 * reopen saved under last_pos.
 */
package app.ixmetra.mininote.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.ixmetra.mininote.R;
import app.ixmetra.mininote.app.BookFlipPageTransformer;
import app.ixmetra.mininote.app.ExtendedViewPager;
import app.ixmetra.mininote.database.MiniNote_db;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds the pager, its adapter and the preference handles, which the inner adapters reach through
 * the outer instance.
 */
public class MainActivity extends AppCompatActivity {


    /**
     * Pager of note pages; IndexAdapter's click handler moves it by index, so page order must
     * match the order of noteList.
     */
    ExtendedViewPager mViewPager;
    Note_Adapter adap;

    /**
     * Background colour strings, filled in onCreate before the adapter exists; pages pick one by
     * position % 11.
     */
    ArrayList<String> img_clr = new ArrayList<String>();
    /**
     * Rows as maps keyed id, heading, notes, date and status. The adapter is given this same list
     * object, so in-place edits to its maps are what the pager shows.
     */
    ArrayList<HashMap<String, String>> noteList = new ArrayList<HashMap<String, String>>();

    /**
     * Set by the first back press and cleared by a handler two seconds later; a second press while
     * it is true finishes the activity.
     */
    private Boolean exit = false;

    /**
     * The "MINI_NOTE" preferences hold FIRST, FONT, COLOR, THEME, last_id and the one-shot
     * last_pos.
     */
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    FrameLayout theme;
    FloatingActionButton fab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        theme = findViewById(R.id.theme);
        fab = findViewById(R.id.fab);

        sharedPreferences = getSharedPreferences("MINI_NOTE", MODE_PRIVATE);

        editor = sharedPreferences.edit();

        // First launch only: FIRST is written together with the defaults, so later launches skip
        // this block and the two seed rows are not inserted again.
        if (!sharedPreferences.contains("FIRST")) {
            editor.putString("FIRST", "1");
            editor.putString("FONT", "ChubbyCaps.tff");
            editor.putString("COLOR", "Black");
            editor.putString("THEME", "White");
            editor.putInt("last_id", 1);
            editor.apply();

            MiniNote_db mini_db = new MiniNote_db(getApplicationContext());
            // The fourth argument is 0 for the cover row and 1 for the index row. instantiateItem
            // picks the page kind by matching id "0" and "1", and update takes the id as its
            // fourth argument too.
            mini_db.insert("Cover Page", getResources().getString(R.string.app_desc), getResources().getString(R.string.app_date), 0, 0);
            mini_db.insert("Mini Note", getResources().getString(R.string.app_desc), getResources().getString(R.string.app_date), 1, 0);
            mini_db.close();
        }

        // apply() updates the in-memory preferences at once, so this holds right after the
        // first-launch block as well. Color.parseColor accepts names such as "White" as well as
        // hex strings, and throws IllegalArgumentException for anything else.
        if (sharedPreferences.contains("FIRST")) {
            theme.setBackgroundColor(Color.parseColor(sharedPreferences.getString("THEME", "White")));
        }

        mViewPager = findViewById(R.id.book_slider_view_pager);


        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(getApplicationContext(), Activity_AddNote.class));
            }
        });

        MiniNote_db mini_db = new MiniNote_db(getApplicationContext());

        // Rows come back in the database's query order, which becomes the page order; the index
        // page depends on reading that same order again.
        ArrayList<HashMap<String, String>> savedNotes = mini_db.get_allcontacts();

        // An empty query result leaves noteList as the empty list, and the pager then shows no
        // pages.
        if (savedNotes.size() > 0) {
            noteList = savedNotes;

            for (int i = 0; i < noteList.size(); i++) {

                Log.i("ALL", String.valueOf(savedNotes));
            }
        }
        // Eleven colours, matching the modulus used for page backgrounds in instantiateItem; the
        // count here and that 11 have to stay equal.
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

        // The adapter keeps a reference to noteList itself, so checkbox edits made through pages
        // also change noteList.
        adap = new Note_Adapter(MainActivity.this, noteList);

        mViewPager.setAdapter(adap);

        mViewPager.setOffscreenPageLimit(0);

        // last_pos is only present after a delete restart. It is read once and removed, so a later
        // launch opens on the cover page.
        if (sharedPreferences.contains("last_pos")) {

            int last_pos = sharedPreferences.getInt("last_pos", 0);
            mViewPager.setCurrentItem(last_pos);

            // Indexes noteList at last_pos - 1, so this expects last_pos of at least 1.
            Log.i("VALLLLSSSS  ", String.valueOf(noteList.get(last_pos - 1)));
            editor.remove("last_pos").apply();
        } else {
            mViewPager.setCurrentItem(0);
        }

        // The true argument makes the pager draw pages from last to first, so a lower-numbered
        // page is drawn over the one after it.
        mViewPager.setPageTransformer(true, new BookFlipPageTransformer());

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(final int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Two-press exit: the first press returns to the cover page and arms exit for 2000 ms, and
     * only a second press inside that window finishes the activity.
     */
    @Override
    public void onBackPressed() {
        if (exit) {
            finish();
        } else {

            mViewPager.setCurrentItem(0);

            Toast.makeText(getApplicationContext(), "Press Back again to Exit...",
                    Toast.LENGTH_SHORT).show();
            exit = true;
            // new Handler() binds to the current thread's looper, here the main thread, so the
            // reset runs on the same thread that reads exit.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    exit = false;
                }
            }, 2 * 1000);
        }
    }

    /**
     * Builds one page view per row of pages when the pager asks for it. It reads the outer
     * activity's preferences, colour list and pager, so it needs a live MainActivity.
     */
    public class Note_Adapter extends PagerAdapter {

        private Context mContext;
        /**
         * pages is the activity's noteList; gridItems is rebuilt each time the index page is
         * built.
         */
        ArrayList<HashMap<String, String>> pages, gridItems;
        /**
         * note holds the row of the latest instantiateItem call; each call overwrites it and reads
         * it again later in the same call.
         */
        HashMap<String, String> note = new HashMap<String, String>();
        HashMap<String, String> gridNote = new HashMap<String, String>();

        /**
         * Label and yes/no state of the checklist being built, kept as parallel lists. The adapter
         * reuses them for every page and clears them at the start of each instantiateItem, so one
         * page's entries never join another's.
         */
        ArrayList<String> items = new ArrayList<String>();
        ArrayList<String> state = new ArrayList<String>();

        public Note_Adapter(Context context, ArrayList<HashMap<String, String>> pages) {
            this.mContext = context;
            this.pages = pages;
        }

        /**
         * A null list gives zero pages instead of throwing.
         */
        @Override
        public int getCount() {

            if (pages != null) {
                return pages.size();
            } else {
                return 0;
            }
        }

        /**
         * The key object returned by instantiateItem is the page layout itself, so an identity
         * comparison is enough.
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Inflates a fresh page and fills date, heading and text from the row at position. It then
         * switches the page to cover, index or note form by id and status, applies the size, font
         * and colour rules, and adds the page to the container.
         */
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.fragment_book_page_layout, container, false);

            items.clear();
            state.clear();

            final TextView text_date = layout.findViewById(R.id.text_date);

            final TextView text_heading = layout.findViewById(R.id.text_heading);

            final TextView text = layout.findViewById(R.id.text_message);

            final TextView text1 = layout.findViewById(R.id.text_message1);

            final GridView gridview = layout.findViewById(R.id.list_gridview);

            LinearLayout view = layout.findViewById(R.id.view);

            LinearLayout check_list = layout.findViewById(R.id.check_list);

            LinearLayout delete = layout.findViewById(R.id.delete);

            LinearLayout notes = layout.findViewById(R.id.notes);

            FrameLayout cover = layout.findViewById(R.id.cover);

            ImageView setting = layout.findViewById(R.id.setting);

            setting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    startActivity(new Intent(getApplicationContext(), Activity_Setting.class));
                }
            });

            // The field note keeps this page's row for the font sizing further down.
            note = pages.get(position);

            Log.i("VALLLLL ", note.get("notes"));

            text_date.setText(note.get("date"));
            text_heading.setText(note.get("heading"));
            text.setText(note.get("notes"));

            // Every row must carry id and status keys, because both values are dereferenced with
            // equals.
            if (pages.get(position).get("id").equals("0")) {
                cover.setVisibility(View.VISIBLE);
                notes.setVisibility(View.GONE);
            } else if (pages.get(position).get("id").equals("1")) {

                // Index page: lists every note that follows the cover and index pages
                cover.setVisibility(View.GONE);
                notes.setVisibility(View.VISIBLE);
                delete.setVisibility(View.GONE);
                text.setVisibility(View.GONE);
                text1.setVisibility(View.VISIBLE);
                gridview.setVisibility(View.VISIBLE);
                text1.setText(note.get("notes"));
                text1.setTextSize(20);
                Typeface font = Typeface.createFromAsset(mContext.getAssets(), "CiutadellaBold.ttf");
                text1.setTypeface(font);


                // The index reads all rows again instead of using pages. It skips the first two
                // rows by their place in the result, not by their id.
                MiniNote_db mini_db = new MiniNote_db(getApplicationContext());
                ArrayList<HashMap<String, String>> savedNotes = mini_db.get_allcontacts();

                gridItems = new ArrayList<HashMap<String, String>>();

                // Example: with rows [cover, index, A, B], gridItems becomes [A, B], and grid cell
                // 1 (B) moves the pager to page 3.
                for (int i = 0; i < savedNotes.size(); i++) {

                    if (i != 0 && i != 1) {
                        gridNote = savedNotes.get(i);
                        gridItems.add(gridNote);
                    }
                }
                gridview.setAdapter(new IndexAdapter(MainActivity.this, gridItems));

            } else {

                cover.setVisibility(View.GONE);
                notes.setVisibility(View.VISIBLE);

                // Status "0" shows the plain text and "1" replaces it with checkboxes; any other
                // value leaves both views as the layout declares them.
                if (pages.get(position).get("status").equals("0")) {
                    Log.i("NOOOO", "COME");
                    text.setVisibility(View.VISIBLE);
                } else if (pages.get(position).get("status").equals("1")) {


                    text.setVisibility(View.GONE);
                    check_list.setVisibility(View.VISIBLE);

                    Log.i("VALLL", pages.get(position).get("notes"));
                    String t = pages.get(position).get("notes");

                    // Checklist entries are stored as "item@mini@yes|no", separated by commas
                    String[] entries = t.split(",");

                    for (String y : entries) {

                        Log.i("VALLLL", y);

                        // Every comma-separated entry must contain "@mini@", or parts[1] throws. A
                        // comma inside an item's label splits it into two entries. Example:
                        // "Milk@mini@no,Eggs@mini@yes" gives items [Milk, Eggs] and state [no,
                        // yes].
                        String[] parts = y.split("@mini@");

                        items.add(parts[0]);
                        state.add(parts[1]);


                    }

                    // Each box gets its stored state before its listener is attached, so building
                    // the page does not write to the database.
                    for (int i = 0; i < items.size(); i++) {

                        // A new array is made on every pass, but only slot i is filled; the
                        // listener reaches that same box through cb[j].
                        CheckBox[] cb = new CheckBox[items.size()];
                        cb[i] = new CheckBox(getApplicationContext());

                        cb[i].setText(items.get(i));

                        if (state.get(i).equals("no")) {
                            cb[i].setChecked(false);
                        } else {
                            cb[i].setChecked(true);
                        }

                        check_list.addView(cb[i]);

                        // j holds i's current value for the listener, since the loop variable
                        // itself can't be captured.
                        final int j = i;

                        // A toggle puts a comma before the stored string and replaces
                        // ",label@mini@no" or ",label@mini@yes" in it, so only whole entries
                        // match. Entries with the same label flip together.
                        cb[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                Log.i("NAME", cb[j].getText().toString());

                                if (b) {
                                    // Example: checking Milk in "Milk@mini@no,Eggs@mini@yes"
                                    // prefixes a comma, replaces ",Milk@mini@no" with
                                    // ",Milk@mini@yes", and substring(1) drops the added comma to
                                    // give "Milk@mini@yes,Eggs@mini@yes".
                                    pages.get(position).put("notes",
                                            ("," + pages.get(position).get("notes")).replace("," + cb[j].getText().toString() + "@mini@no",
                                                    "," + cb[j].getText().toString() + "@mini@yes").substring(1));

                                    MiniNote_db mini_db = new MiniNote_db(getApplicationContext());

                                    // The row is written as the map now holds it. Status 1 keeps
                                    // the row a checklist.
                                    mini_db.update(pages.get(position).get("heading"), pages.get(position).get("notes"),
                                            pages.get(position).get("date"),
                                            Integer.valueOf(pages.get(position).get("id")),
                                            1);
                                    mini_db.close();
                                } else {
                                    // Unchecking runs the same replace in the other direction,
                                    // from yes to no, and then writes the row the same way.
                                    pages.get(position).put("notes",
                                            ("," + pages.get(position).get("notes")).replace("," + cb[j].getText().toString() + "@mini@yes",
                                                    "," + cb[j].getText().toString() + "@mini@no").substring(1));
                                    MiniNote_db mini_db = new MiniNote_db(getApplicationContext());
                                    mini_db.update(pages.get(position).get("heading"),
                                            pages.get(position).get("notes"),
                                            pages.get(position).get("date"),
                                            Integer.valueOf(pages.get(position).get("id")),
                                            1);
                                    mini_db.close();
                                }


                            }
                        });

                        Typeface chubby = Typeface.createFromAsset(mContext.getAssets(), "ChubbyCaps.ttf");
                        Typeface challenge = Typeface.createFromAsset(mContext.getAssets(), "ChallengeContour.ttf");
                        Typeface cuttidela = Typeface.createFromAsset(mContext.getAssets(), "CiutadellaBold.ttf");
                        Typeface coaster = Typeface.createFromAsset(mContext.getAssets(), "CoasterBlack.ttf");
                        Typeface delicious = Typeface.createFromAsset(mContext.getAssets(), "Delicious.ttf");
                        Typeface remember = Typeface.createFromAsset(mContext.getAssets(), "Remember.ttf");

                        String color = sharedPreferences.getString("COLOR", "Black");

                        String font = sharedPreferences.getString("FONT", "CiutadellaBold.tff");


                        // FONT values end in ".tff", as written by the first-launch defaults; a
                        // value that matches no case falls to the default branch and uses
                        // CiutadellaBold.
                        switch (font) {
                            case "ChubbyCaps.tff":
                                cb[i].setTypeface(chubby);
                                break;

                            case "ChallengeContour.tff":
                                cb[i].setTypeface(challenge);
                                break;

                            case "CoasterBlack.tff":
                                cb[i].setTypeface(coaster);
                                break;

                            case "Delicious.tff":
                                cb[i].setTypeface(delicious);
                                break;

                            case "Remember.tff":
                                cb[i].setTypeface(remember);
                                break;

                            case "CiutadellaBold.tff":
                            default:
                                cb[i].setTypeface(cuttidela);
                                break;

                        }

                        // Java checks every case label before falling back to default, so Red,
                        // Blue and Orange still match even though they follow the default branch.
                        switch (color) {
                            case "White":
                                cb[i].setTextColor(getResources().getColor(R.color.White));
                                break;

                            case "Black":
                            default:
                                cb[i].setTextColor(getResources().getColor(R.color.Black));
                                break;

                            case "Red":
                                cb[i].setTextColor(getResources().getColor(R.color.Red));
                                break;

                            case "Blue":
                                cb[i].setTextColor(getResources().getColor(R.color.Blue));
                                break;

                            case "Orange":
                                cb[i].setTextColor(getResources().getColor(R.color.Orange));
                                break;
                        }

                    }
                }
            }

            // Removes the row by its id and then rebuilds the whole activity; the index page hides
            // this button.
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Log.i("IDDD2", pages.get(position).get("id"));

                    MiniNote_db mini_db = new MiniNote_db(getApplicationContext());

                    mini_db.deletesingle(pages.get(position).get("id"));

                    mini_db.close();

                    // position - 1 is the page to reopen after the restart: deleting page 4 stores
                    // 3, which onCreate reads once and then removes.
                    editor.putInt("last_pos", position - 1).apply();

                    // Restart the activity so the pager is rebuilt without the deleted note
                    Intent i = new Intent(MainActivity.this, MainActivity.class);
                    // CLEAR_TASK together with NEW_TASK finishes every activity in the task, this
                    // one included, before the new MainActivity starts, so the back stack holds
                    // only the fresh pager.
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // NO_ANIMATION keeps the restart from showing a transition.
                    i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

                    startActivity(i);
                }
            });


            // Text size steps down one point per 50 characters of notes, from 25 at 50 or fewer to
            // 20 above 250. For example, 120 characters is over 100 but not over 150, so the size
            // is 23. Only texts longer than 50 characters are aligned to the start.
            if (note.get("notes").length() > 250) {
                text.setTextSize(20);
                text.setGravity(Gravity.START);
            } else if (note.get("notes").length() > 200) {
                text.setTextSize(21);
                text.setGravity(Gravity.START);
            } else if (note.get("notes").length() > 150) {
                text.setTextSize(22);
                text.setGravity(Gravity.START);
            } else if (note.get("notes").length() > 100) {
                text.setTextSize(23);
                text.setGravity(Gravity.START);
            } else if (note.get("notes").length() > 50) {
                text.setTextSize(24);
                text.setGravity(Gravity.START);
            } else {
                text.setTextSize(25);
            }


            // Heading size steps down one point per 5 characters: 12 characters is over 10 but not
            // over 15, so the size is 21, and anything over 25 gets 18.
            if (note.get("heading").length() > 25) {
                text_heading.setTextSize(18);
            } else if (note.get("heading").length() > 20) {
                text_heading.setTextSize(19);
            } else if (note.get("heading").length() > 15) {
                text_heading.setTextSize(20);
            } else if (note.get("heading").length() > 10) {
                text_heading.setTextSize(21);
            } else if (note.get("heading").length() > 5) {
                text_heading.setTextSize(22);
            } else {
                text_heading.setTextSize(23);
            }


            Typeface chubby = Typeface.createFromAsset(mContext.getAssets(), "ChubbyCaps.ttf");
            Typeface challenge = Typeface.createFromAsset(mContext.getAssets(), "ChallengeContour.ttf");
            Typeface cuttidela = Typeface.createFromAsset(mContext.getAssets(), "CiutadellaBold.ttf");
            Typeface coaster = Typeface.createFromAsset(mContext.getAssets(), "CoasterBlack.ttf");
            Typeface delicious = Typeface.createFromAsset(mContext.getAssets(), "Delicious.ttf");
            Typeface remember = Typeface.createFromAsset(mContext.getAssets(), "Remember.ttf");
            text_date.setTypeface(coaster);
            text_heading.setTypeface(delicious);
            text.setTypeface(remember);

            String color = sharedPreferences.getString("COLOR", "Black");

            String font = sharedPreferences.getString("FONT", "CiutadellaBold.tff");

            // The FONT preference picks one typeface for all four text views, replacing the
            // typefaces set just above and the index page's own font.
            switch (font) {
                case "ChubbyCaps.tff":
                    text_date.setTypeface(chubby);
                    text_heading.setTypeface(chubby);
                    text.setTypeface(chubby);
                    text1.setTypeface(chubby);
                    break;

                case "ChallengeContour.tff":
                    text_date.setTypeface(challenge);
                    text_heading.setTypeface(challenge);
                    text.setTypeface(challenge);
                    text1.setTypeface(challenge);
                    break;

                case "CoasterBlack.tff":
                    text_date.setTypeface(coaster);
                    text_heading.setTypeface(coaster);
                    text.setTypeface(coaster);
                    text1.setTypeface(coaster);
                    break;

                case "Delicious.tff":
                    text_date.setTypeface(delicious);
                    text_heading.setTypeface(delicious);
                    text.setTypeface(delicious);
                    text1.setTypeface(delicious);
                    break;

                case "Remember.tff":
                    text_date.setTypeface(remember);
                    text_heading.setTypeface(remember);
                    text.setTypeface(remember);
                    text1.setTypeface(remember);
                    break;

                case "CiutadellaBold.tff":
                default:
                    text_date.setTypeface(cuttidela);
                    text_heading.setTypeface(cuttidela);
                    text.setTypeface(cuttidela);
                    text1.setTypeface(cuttidela);
                    break;

            }

            // Cases listed after default still match here, as in the checklist switch.
            switch (color) {
                case "White":
                    text_date.setTextColor(getResources().getColor(R.color.White));
                    text_heading.setTextColor(getResources().getColor(R.color.White));
                    text.setTextColor(getResources().getColor(R.color.White));
                    text1.setTextColor(getResources().getColor(R.color.White));
                    break;

                case "Black":
                default:
                    text_date.setTextColor(getResources().getColor(R.color.Black));
                    text_heading.setTextColor(getResources().getColor(R.color.Black));
                    text.setTextColor(getResources().getColor(R.color.Black));
                    text1.setTextColor(getResources().getColor(R.color.Black));
                    break;

                case "Red":
                    text_date.setTextColor(getResources().getColor(R.color.Red));
                    text_heading.setTextColor(getResources().getColor(R.color.Red));
                    text.setTextColor(getResources().getColor(R.color.Red));
                    text1.setTextColor(getResources().getColor(R.color.Red));
                    break;

                case "Blue":
                    text_date.setTextColor(getResources().getColor(R.color.Blue));
                    text_heading.setTextColor(getResources().getColor(R.color.Blue));
                    text.setTextColor(getResources().getColor(R.color.Blue));
                    text1.setTextColor(getResources().getColor(R.color.Blue));
                    break;

                case "Orange":
                    text_date.setTextColor(getResources().getColor(R.color.Orange));
                    text_heading.setTextColor(getResources().getColor(R.color.Orange));
                    text.setTextColor(getResources().getColor(R.color.Orange));
                    text1.setTextColor(getResources().getColor(R.color.Orange));
                    break;
            }


            // Cycles through the eleven colours: page 13 gets index 13 % 11 = 2, the third colour.
            // Each string must be one that Color.parseColor accepts.
            view.setBackgroundColor(Color.parseColor(img_clr.get(position % 11)));

            // The layout is both added to the container and returned as the key object that
            // isViewFromObject and destroyItem compare against.
            container.addView(layout, 0);

            return layout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

    }

    /**
     * Grid adapter for the index page: one heading per note row after the first two, and a tap on
     * a cell moves the pager to that note.
     */
    public class IndexAdapter extends BaseAdapter {
        private final Activity context;

        ArrayList<HashMap<String, String>> gridItems;
        HashMap<String, String> row;

        private LayoutInflater inflater = null;

        /**
         * The constructor is private, yet Note_Adapter can call it because Java lets code within
         * the same top-level class reach the private members of nested classes.
         */
        private IndexAdapter(Activity context, ArrayList<HashMap<String, String>> gridItems) {

            this.context = context;
            this.gridItems = gridItems;
        }


        @Override
        public int getCount() {
            return gridItems.size();
        }

        @Override
        public Object getItem(int position) {
            return gridItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            View vi = convertView;

            // The inflater is fetched once from the activity and kept for later cells.
            if (inflater == null)
                inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A recycled cell is reused as it is; only its text, listener, font and colour are
            // replaced below.
            if (convertView == null)
                vi = inflater.inflate(R.layout.custom_list, null);

            TextView heading = vi.findViewById(R.id.text);


            Log.i("LENGETH5", String.valueOf(gridItems.size()));

            // row is overwritten on every call and holds only the last one bound.
            row = gridItems.get(position);

            heading.setText(row.get("heading"));
            // position is final, so each handler keeps the position the cell was bound to; a
            // recycled cell gets a new listener on each bind.
            heading.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Notes start after the cover and index pages
                    mViewPager.setCurrentItem(position + 2);
                }
            });

            Typeface chubby = Typeface.createFromAsset(getAssets(), "ChubbyCaps.ttf");
            Typeface challenge = Typeface.createFromAsset(getAssets(), "ChallengeContour.ttf");
            Typeface cuttidela = Typeface.createFromAsset(getAssets(), "CiutadellaBold.ttf");
            Typeface coaster = Typeface.createFromAsset(getAssets(), "CoasterBlack.ttf");
            Typeface delicious = Typeface.createFromAsset(getAssets(), "Delicious.ttf");
            Typeface remember = Typeface.createFromAsset(getAssets(), "Remember.ttf");

            // The heading follows the same FONT and COLOR rules as the pages, with the same
            // default branches.
            String color = sharedPreferences.getString("COLOR", "Black");

            String font = sharedPreferences.getString("FONT", "CiutadellaBold.tff");


            switch (font) {
                case "ChubbyCaps.tff":
                    heading.setTypeface(chubby);
                    break;

                case "ChallengeContour.tff":
                    heading.setTypeface(challenge);
                    break;

                case "CoasterBlack.tff":
                    heading.setTypeface(coaster);
                    break;

                case "Delicious.tff":
                    heading.setTypeface(delicious);
                    break;

                case "Remember.tff":
                    heading.setTypeface(remember);
                    break;

                case "CiutadellaBold.tff":
                default:
                    heading.setTypeface(cuttidela);
                    break;

            }

            switch (color) {
                case "White":
                    heading.setTextColor(getResources().getColor(R.color.White));
                    break;

                case "Black":
                default:
                    heading.setTextColor(getResources().getColor(R.color.Black));
                    break;

                case "Red":
                    heading.setTextColor(getResources().getColor(R.color.Red));
                    break;

                case "Blue":
                    heading.setTextColor(getResources().getColor(R.color.Blue));
                    break;

                case "Orange":
                    heading.setTextColor(getResources().getColor(R.color.Orange));
                    break;
            }


            return vi;
        }

    }
}
