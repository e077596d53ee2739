package com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Add_Utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Local database of the install offers the user opened in the store: package name and the amount
 * of points its install is worth, one row per package.
 */
public class OurAppDatabaseAdapter extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "our_app.db";
    private static final String TABLE_DOWNLOAD_MASTER = "download_master";

    public OurAppDatabaseAdapter(Context context) {
        // Schema version 1; onCreate runs only when the database file does not exist yet.
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // package_name as primary key keeps one row per package; amount is stored as the text it
        // was given.
        db.execSQL("CREATE TABLE " + TABLE_DOWNLOAD_MASTER + " (package_name TEXT PRIMARY KEY, amount TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void createDatabase() {
        // Opening a writable database creates the file and table now rather than on first use.
        getWritableDatabase();
        close();
    }

    /** Records (or replaces) the amount an install of the package earns. */
    public void insertDownloadMaster(String packageName, String amount) {
        ContentValues values = new ContentValues();
        values.put("package_name", packageName);
        values.put("amount", amount);
        // CONFLICT_REPLACE turns a repeat insert for a package into an overwrite, so
        // getDownloadMasterSize counts distinct packages.
        getWritableDatabase().insertWithOnConflict(TABLE_DOWNLOAD_MASTER, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public int getDownloadMasterSize() {
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE_DOWNLOAD_MASTER);
    }

    /** The amount recorded for the package, or "" when it was not recorded. */
    public String getAmountFromPackageName(String packageName) {
        Cursor cursor = getReadableDatabase().query(TABLE_DOWNLOAD_MASTER, new String[]{"amount"},
                "package_name = ?", new String[]{packageName}, null, null, null);
        try {
            // The finally releases the cursor even when reading throws.
            return cursor.moveToFirst() ? cursor.getString(0) : "";
        } finally {
            cursor.close();
        }
    }
}
