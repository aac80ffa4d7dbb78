/*
 * Stores notes in SQLite in a single table, value, with heading, notes, date, id and status
 * columns. The insert, update and delete methods each open a writable database, run one statement
 * and close it again. get_allcontacts reads every row, ordered by id, into maps of column name to
 * text. update and deletesingle act on every row whose id matches, since the schema declares no
 * key.
 */
package app.ixmetra.mininote.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class MiniNote_db extends SQLiteOpenHelper {



    public MiniNote_db(Context context) {
        // Raising this version number makes onUpgrade run.
        super(context, "MiniNote.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // This column order fixes the positions 0 to 4 that get_allcontacts reads.
        String sql = "Create table value(heading text,notes text,date text,id int,status int)";
        sqLiteDatabase.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        // Existing rows are dropped, not migrated, before the table is recreated.
        String sql = "drop table if exists value";
        sqLiteDatabase.execSQL(sql);
        onCreate(sqLiteDatabase);
    }
    public boolean insert(String heading,String notes,String date,int id,int status)
    {
        SQLiteDatabase sdb = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("heading",heading);
        cv.put("notes",notes);
        cv.put("date",date);
        cv.put("id",id);
        cv.put("status",status);
        long res = sdb.insert("value",null,cv);
        sdb.close();
        // SQLiteDatabase.insert returns -1 on error, otherwise the new row id.
        if(res==-1)
        {
            return false;
        }
        else
            return true;
    }
    public boolean update(String heading,String notes,String date,int id,int status)
    {
        SQLiteDatabase sdb = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("heading",heading);
        cv.put("notes",notes);
        cv.put("date",date);
        cv.put("id",id);
        cv.put("status",status);
        // The id goes straight into the where clause, and the id column is rewritten with the same
        // value.
        long res = sdb.update("value",cv,"id="+id,null);
        sdb.close();
        // False when no row has that id, since update returns the count of changed rows.
        if(res>0)
        {
            return true;
        }
        else
            return false;
    }
    /**
     * Takes the id as text, the form get_allcontacts returns.
     */
    public void deletesingle(String id)
    {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        // Matching no row is not reported to the caller.
        sqLiteDatabase.delete("value","id=?",new String[]{id});
        sqLiteDatabase.close();
    }
    public ArrayList<HashMap<String, String>> get_allcontacts() {
        ArrayList<HashMap<String, String>> noteList = new ArrayList<>();
        try {
            String selectQuery = "SELECT  * FROM value ORDER by id ASC ";
            SQLiteDatabase database = this.getWritableDatabase();
            Cursor cursor = database.rawQuery(selectQuery,null);

            // An empty table makes moveToFirst false, so an empty list is returned.
            if (cursor.moveToFirst()) {
                do {
                     HashMap<String,String> hashMap = new LinkedHashMap<>();
                    hashMap.put("heading",cursor.getString(0));
                    hashMap.put("notes",cursor.getString(1));
                    hashMap.put("date",cursor.getString(2));
                    // Both int columns are turned into text, so every map value is a String.
                    hashMap.put("id", String.valueOf(cursor.getInt(3)));
                    hashMap.put("status", String.valueOf(cursor.getInt(4)));
                    noteList.add(hashMap);
                } while (cursor.moveToNext());
            }
            cursor.close();
            database.close();
        } catch (Exception e) {
            // On any exception, the rows collected so far are returned, possibly none.
            Log.i("Jordan finding",String.valueOf(e));
        }
        return noteList;
    }
}
