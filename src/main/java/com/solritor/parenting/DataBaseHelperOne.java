/*
 * SQLite helper for Count.db, which holds a single table whose rows have an auto-increment ID,
 * NAME, SURNAME and MARKS. Lookups and updates go by the NAME column, while deletion goes by ID;
 * MARKS is never written by these methods. The schema is version 1, and an upgrade drops the table
 * and recreates it empty.
 */
package com.solritor.parenting;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DataBaseHelperOne extends SQLiteOpenHelper
{
    public static final String DATABASE_NAME = "Count.db";
    public static final String TABLE_NAME = "student_table";
    public  static  final String COL_1 = "ID";

    public  static  final String COL_2 = "NAME";
    public  static  final String COL_3 = "SURNAME";
    public  static  final String COL_4 = "MARKS";

    public DataBaseHelperOne(Context context)
    {
        super(context, DATABASE_NAME, null, 1);
    }


    @Override
    public void onCreate(SQLiteDatabase db)
    {
        db.execSQL("create table " + TABLE_NAME +" (ID INTEGER PRIMARY KEY AUTOINCREMENT,NAME TEXT,SURNAME TEXT,MARKS INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // Dropping the table discards every stored row before onCreate rebuilds it.
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_NAME);
        onCreate(db);
    }

    public boolean insertData(String name,String surnmae)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(COL_2,name);
        contentValues.put(COL_3,surnmae);

        // SQLiteDatabase.insert returns -1 on failure and otherwise the new row ID.
        long result = db.insert(TABLE_NAME,null ,contentValues);
        if(result == -1)
            return false;
        else
            return true;

    }

    public Cursor getAllData(String nam)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        // bind the name as an argument; a missing name still yields an empty result
        String[] args = nam == null ? null : new String[] {nam};
        // When nam is null the SQL compares NAME = null, which is never true, so the cursor is
        // empty; the caller has to close the returned cursor.
        Cursor res = db.rawQuery("select "+ COL_3 +" from "+TABLE_NAME+" where "+COL_2 +" = "+(nam == null ? "null" : "?") ,args);
        return res;
    }

    public boolean updateContact (String name, String surname) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues ();

        contentValues.put (COL_2, name);
        contentValues.put (COL_3, surname);

        // NAME is both written and matched, so in effect only SURNAME changes, and every row with
        // that name is updated; the method returns true if at least one row changed.
        return db.update (TABLE_NAME, contentValues, "NAME = ? ", new String[] {name}) > 0;
    }


    public Integer deleteData(String id)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        // Returns the number of rows deleted, which is 0 when the ID is not found.
        return db.delete(TABLE_NAME, "ID = ?", new String[] { id });
    }

    /**
     * Reports whether any row's NAME equals the argument, reading only the SURNAME column.
     */
    public boolean isEmailExists(String email) {

        String[] columns = {COL_3};
        SQLiteDatabase db = getReadableDatabase();

        // selection criteria
        String selection = COL_2 + "=?";

        // selection argument
        String[] selectionArgs = {email};

         Cursor cursor = db.query(TABLE_NAME, //Table to query
                columns,                    //columns to return
                selection,                  //columns for the WHERE clause
                selectionArgs,              //The values for the WHERE clause
                null,                       //group the rows
                null,                       //filter by row groups
                null);                      //The sort order

        // The cursor is closed on both paths, so no cursor is left open.
        if(cursor!=null && cursor.moveToFirst() && cursor.getCount()>0){
            cursor.close();
            return true;
        }
        if (cursor != null) {
            cursor.close();
        }
        return false;
    }

}
