/*
 * Keeps the app's stored strings in one SQLite table of (name, id) rows, where id is a numbered
 * slot from 1 to 6 rather than a unique key. Each slot has a count method and an update method,
 * and most slots also have a getter; addData writes a new row and deleteUserName clears slot 6. A
 * count shows whether a slot has a row yet, which matters because an update only rewrites rows
 * that already exist. The getters return the name column of the last row read for a slot, or null
 * when the slot is empty.
 */
package com.velretra.app.Utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * SQLiteOpenHelper opens the database file named below, calls onCreate when the file is new, and
 * calls onUpgrade when DATABASE_VERSION rises above the version stored in the file.
 */
public class DatabaseHandler extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "VelreTraManager";
    private static final String TABLE_VIEWER_CHOICE = "ViewerChoice";
    /**
     * Raising this number makes onUpgrade run once on the next open, and that wipes every stored
     * slot.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String KEY_NAME= "name";
    private static final String KEY_ID= "id";

    public DatabaseHandler(Context context){
        super(context,DATABASE_NAME,null,DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Neither column is a key or unique, so several rows may share an id. name is declared
        // first, which is why the getters read column 0 of a SELECT * result.
        String CREATE_VIEWER_CHOICE_TABLE = "CREATE TABLE " + TABLE_VIEWER_CHOICE + "("
                + KEY_NAME + " TEXT,"
                + KEY_ID + " INTEGER)";
        db.execSQL(CREATE_VIEWER_CHOICE_TABLE);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops the table with all its rows and rebuilds it empty, so nothing from the old version
        // is kept.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_VIEWER_CHOICE);
        onCreate(db);
    }

    /**
     * Counts the rows in slot 1 by the size of the result cursor: 0 before any addData(..., 1), 1
     * after one call, and 2 if addData ran twice with id 1. The database is opened outside the
     * try, so a failure to open reaches the caller, while a failed query is logged and gives 0.
     */
    public int getMovieCount(){
        int num=0;
        SQLiteDatabase db = this.getReadableDatabase();
        try {
            String QUERY = "SELECT * FROM " + TABLE_VIEWER_CHOICE + " WHERE id = 1";
            Cursor cursor = db.rawQuery(QUERY, null);
            num = cursor.getCount();
            cursor.close();
            db.close();
        }catch (Exception e){
            Log.e("error",""+e);
        }
        return num;
    }

    /**
     * Same count as getMovieCount, for slot 2.
     */
    public int getBirthCount(){
        int num=0;
        SQLiteDatabase db = this.getReadableDatabase();
        try {
            String QUERY = "SELECT * FROM " + TABLE_VIEWER_CHOICE + " WHERE id = 2";
            Cursor cursor = db.rawQuery(QUERY, null);
            num = cursor.getCount();
            cursor.close();
            db.close();
        }catch (Exception e){
            Log.e("error",""+e);
        }
        return num;
    }

    /**
     * Same count, for slot 3.
     */
    public int getVCCount(){
        int num=0;
        SQLiteDatabase db = this.getReadableDatabase();
        try {
            String QUERY = "SELECT * FROM " + TABLE_VIEWER_CHOICE + " WHERE id = 3";
            Cursor cursor = db.rawQuery(QUERY, null);
            num = cursor.getCount();
            cursor.close();
            db.close();
        }catch (Exception e){
            Log.e("error",""+e);
        }
        return num;
    }

    /**
     * Same count, for slot 4.
     */
    public int getRatingCount(){
        int num=0;
        SQLiteDatabase db = this.getReadableDatabase();
        try {
            String QUERY = "SELECT * FROM " + TABLE_VIEWER_CHOICE + " WHERE id = 4";
            Cursor cursor = db.rawQuery(QUERY, null);
            num = cursor.getCount();
            cursor.close();
            db.close();
        }catch (Exception e){
            Log.e("error",""+e);
        }
        return num;
    }

    /**
     * Same count, for slot 5.
     */
    public int getUserCount(){
        int num=0;
        SQLiteDatabase db = this.getReadableDatabase();
        try {
            String QUERY = "SELECT * FROM " + TABLE_VIEWER_CHOICE + " WHERE id = 5";
            Cursor cursor = db.rawQuery(QUERY, null);
            num = cursor.getCount();
            cursor.close();
            db.close();
        }catch (Exception e){
            Log.e("error",""+e);
        }
        return num;
    }

    /**
     * Same count, for slot 6, the slot that deleteUserName empties.
     */
    public int getUserNameCount(){
        int num=0;
        SQLiteDatabase db = this.getReadableDatabase();
        try {
            String QUERY = "SELECT * FROM " + TABLE_VIEWER_CHOICE + " WHERE id = 6";
            Cursor cursor = db.rawQuery(QUERY, null);
            num = cursor.getCount();
            cursor.close();
            db.close();
        }catch (Exception e){
            Log.e("error",""+e);
        }
        return num;
    }

    /**
     * Always inserts a new row, even when the id already has one. After a second call with the
     * same id the slot holds two rows, so the counts give 2 and the update methods rewrite both
     * rows.
     */
    public void addData(String data,int id){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_NAME,data);
        values.put(KEY_ID,id);
        db.insert(TABLE_VIEWER_CHOICE, null, values);
        db.close();
    }

    /**
     * Deletes every row with id 6. Afterwards getUserName returns null and getUserNameCount
     * returns 0.
     */
    public void deleteUserName(){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_VIEWER_CHOICE, "id = ?",
                new String[]{"6"});
        db.close();
    }

    /**
     * Rewrites the name of every row in slot 1. If no such row exists it changes nothing and adds
     * none, so the first value must go in through addData. The argument "1" is bound as text, but
     * the id column has INTEGER affinity, so SQLite converts it and the rows still match.
     */
    public void updateMovie(String data){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_NAME, data);
        values.put(KEY_ID,1);
        db.update(TABLE_VIEWER_CHOICE, values, "id = ?", new String[]{"1"});
    }

    /**
     * Same rewrite as updateMovie, for slot 2.
     */
    public void updateBirth(String data){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_NAME, data);
        values.put(KEY_ID,2);
        db.update(TABLE_VIEWER_CHOICE, values, "id = ?", new String[]{"2"});
    }

    /**
     * Same rewrite, for slot 3.
     */
    public void updateVC(String data){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_NAME, data);
        values.put(KEY_ID,3);
        db.update(TABLE_VIEWER_CHOICE, values, "id = ?", new String[]{"3"});
    }

    /**
     * Same rewrite, for slot 4.
     */
    public void updateRating(String data){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_NAME, data);
        values.put(KEY_ID,4);
        db.update(TABLE_VIEWER_CHOICE, values, "id = ?", new String[]{"4"});
    }

    /**
     * Same rewrite, for slot 5.
     */
    public void updateUser(String data){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_NAME, data);
        values.put(KEY_ID,5);
        db.update(TABLE_VIEWER_CHOICE, values, "id = ?", new String[]{"5"});
    }

    /**
     * Same rewrite, for slot 6.
     */
    public void updateUserName(String data){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_NAME, data);
        values.put(KEY_ID,6);
        db.update(TABLE_VIEWER_CHOICE, values, "id = ?", new String[]{"6"});
    }

    /**
     * Reads slot 1. The loop walks every matching row and keeps the name of the last one, so rows
     * "a" then "b" give "b". With no row, or when the query fails and is logged, the result is
     * null.
     */
    public String getMSMovies(){
        SQLiteDatabase db = this.getReadableDatabase();
        String movie = null;
        try {
        String QUERY = "SELECT * FROM " + TABLE_VIEWER_CHOICE + " WHERE id = 1";
        Cursor cursor = db.rawQuery(QUERY, null);
            if (!cursor.isLast()) {
                while (cursor.moveToNext()) {
                    movie = cursor.getString(0);
                }
            }
            cursor.close();
            db.close();

    }catch (Exception e){
        Log.e("error",""+e);
    }
        return movie;
     }

    /**
     * Same read, for slot 3. ViewerChoiceMain parses this string into its cards in onCreate and
     * parses it again in DownloadData.
     */
    public String getVCMovies(){
        SQLiteDatabase db = this.getReadableDatabase();
        String movie = null;
        try {
            String QUERY = "SELECT * FROM " + TABLE_VIEWER_CHOICE + " WHERE id = 3";
            Cursor cursor = db.rawQuery(QUERY, null);
            if (!cursor.isLast()) {
                while (cursor.moveToNext()) {
                    movie = cursor.getString(0);
                }
            }
            cursor.close();
            db.close();

        }catch (Exception e){
            Log.e("error",""+e);
        }
        return movie;
    }

    /**
     * Same read, for slot 2, and it also logs each name it passes.
     */
    public String getAllBirth(){
        SQLiteDatabase db = this.getReadableDatabase();
        String birth = null;
        try {
            String QUERY = "SELECT * FROM " + TABLE_VIEWER_CHOICE + " WHERE id = 2";
            Cursor cursor = db.rawQuery(QUERY, null);
            if (!cursor.isLast()) {
                while (cursor.moveToNext()) {
                    birth = cursor.getString(0);
                    Log.e("getAllBirth",birth);
                }
            }
            cursor.close();
            db.close();

        }catch (Exception e){
            Log.e("error",""+e);
        }
        return birth;
    }

    /**
     * Same read, for slot 4, logging each name.
     */
    public String getAllRating(){
        SQLiteDatabase db = this.getReadableDatabase();
        String rating = null;
        try {
            String QUERY = "SELECT * FROM " + TABLE_VIEWER_CHOICE + " WHERE id = 4";
            Cursor cursor = db.rawQuery(QUERY, null);
            if (!cursor.isLast()) {
                while (cursor.moveToNext()) {
                    rating = cursor.getString(0);
                    Log.e("getAllRating",rating);
                }
            }
            cursor.close();
            db.close();

        }catch (Exception e){
            Log.e("error",""+e);
        }
        return rating;
    }

    /**
     * Reads slot 5 as a string. DownloadData in ViewerChoiceMain parses the result as an int user
     * id.
     */
    public String getUserId(){
        SQLiteDatabase db = this.getReadableDatabase();
        String userId = null;
        try {
            String QUERY = "SELECT * FROM " + TABLE_VIEWER_CHOICE + " WHERE id = 5";
            Cursor cursor = db.rawQuery(QUERY, null);
            if (!cursor.isLast()) {
                while (cursor.moveToNext()) {
                    userId = cursor.getString(0);
                    Log.e("getUserId",userId);
                }
            }
            cursor.close();
            db.close();

        }catch (Exception e){
            Log.e("error",""+e);
        }
        return userId;
    }

    /**
     * Reads slot 6. It returns null after deleteUserName until a new row is added.
     */
    public String getUserName(){
        SQLiteDatabase db = this.getReadableDatabase();
        String userName = null;
        try {
            String QUERY = "SELECT * FROM " + TABLE_VIEWER_CHOICE + " WHERE id = 6";
            Cursor cursor = db.rawQuery(QUERY, null);
            if (!cursor.isLast()) {
                while (cursor.moveToNext()) {
                    userName = cursor.getString(0);
                }
            }
            cursor.close();
            db.close();

        }catch (Exception e){
            Log.e("error",""+e);
        }
        return userName;
    }

}
