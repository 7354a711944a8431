/*
 * Stores coupon rows in SQLite in two tables with the same schema. The public per-table methods
 * pass a table name to the private add, getAll and delete helpers, and each helper opens the
 * database, does one operation and closes it. Rows from both tables come back as BeanPhonepe
 * objects, ordered by id.
 */
package com.belritro.pcm12th.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.belritro.pcm12th.dto.BeanPhonepe;
import com.belritro.pcm12th.dto.BeanShareApp;

import java.util.ArrayList;
import java.util.List;

/**
 * The coupon cache: one table for the Tez coupons and one for the PhonePe coupons. Rows come back
 * in the order they were added.
 */
public class DatabaseHandler extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "coupons.db";
    /**
     * onUpgrade does nothing, so raising this version would leave the existing tables as they are.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_TEZ = "tez";
    private static final String TABLE_PHONEPE = "phonepe";

    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String table : new String[]{TABLE_TEZ, TABLE_PHONEPE}) {
            // AUTOINCREMENT keeps ids from being reused after deletes, so sorting by id gives
            // insertion order.
            db.execSQL("CREATE TABLE " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT, code TEXT, title TEXT, link TEXT)");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addShareApps(BeanShareApp shareApp) {
        add(TABLE_TEZ, shareApp);
    }

    public void addPhonepe(BeanShareApp shareApp) {
        add(TABLE_PHONEPE, shareApp);
    }

    public List<BeanShareApp> getAllShareApps() {
        // Copying into a new list turns List<BeanPhonepe> into List<BeanShareApp>, which Java
        // generics do not allow by a plain assignment.
        return new ArrayList<BeanShareApp>(getAll(TABLE_TEZ));
    }

    public List<BeanPhonepe> getAllPhonepe() {
        return getAll(TABLE_PHONEPE);
    }

    public void deleteShareApps() {
        delete(TABLE_TEZ);
    }

    public void deletePhonepe() {
        delete(TABLE_PHONEPE);
    }

    private void add(String table, BeanShareApp shareApp) {
        ContentValues values = new ContentValues();
        values.put("code", shareApp.getCoupan_code());
        values.put("title", shareApp.getTitle());
        values.put("link", shareApp.getApp_link());
        SQLiteDatabase db = getWritableDatabase();
        // No id is put in the values, so SQLite assigns the next one.
        db.insert(table, null, values);
        db.close();
    }

    private List<BeanPhonepe> getAll(String table) {
        List<BeanPhonepe> list = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        // The column order here matches the cursor indexes read below; the last argument sorts by
        // id.
        Cursor cursor = db.query(table, new String[]{"id", "code", "title", "link"}, null, null, null, null, "id");
        while (cursor.moveToNext()) {
            list.add(new BeanPhonepe(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3)));
        }
        cursor.close();
        db.close();
        return list;
    }

    private void delete(String table) {
        SQLiteDatabase db = getWritableDatabase();
        // A null where clause removes every row of the table.
        db.delete(table, null, null);
        db.close();
    }
}
