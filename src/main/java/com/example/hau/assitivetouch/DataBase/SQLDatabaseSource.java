package com.example.hau.assitivetouch.DataBase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.example.hau.assitivetouch.Model.InfoApps;

import java.util.ArrayList;

/**
 * The slots of the panel: 16 rows, ids 0 to 15, each empty or holding an app or a setting.
 */
public class SQLDatabaseSource extends SQLiteOpenHelper {
    private static final String TABLE = "slots";
    public static final int SLOTS = 16;

    public SQLDatabaseSource(Context context) {
        super(context, "assitivetouch.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY, pname TEXT, isapp INTEGER, appname TEXT)");
        for (int id = 0; id < SLOTS; id++) {
            ContentValues values = new ContentValues();
            values.put("id", id);
            values.put("pname", "");
            values.put("isapp", 0);
            values.put("appname", "");
            db.insert(TABLE, null, values);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The slots in id order, so a slot's index is its id. */
    public ArrayList<InfoApps> getAll() {
        ArrayList<InfoApps> list = new ArrayList<>();
        Cursor c = getReadableDatabase().query(TABLE, new String[]{"appname", "pname", "isapp"}, null, null, null, null, "id");
        while (c.moveToNext()) {
            list.add(new InfoApps(c.getString(0), c.getString(1), c.getInt(2) == 1));
        }
        c.close();
        return list;
    }

    /** Returns the number of rows updated: 0 when no slot has that id. */
    public int update(int id, String pname, int isapp, String appname) {
        ContentValues values = new ContentValues();
        values.put("pname", pname);
        values.put("isapp", isapp);
        values.put("appname", appname);
        return getWritableDatabase().update(TABLE, values, "id = ?", new String[]{String.valueOf(id)});
    }

    public void closeDB() {
        close();
    }
}
