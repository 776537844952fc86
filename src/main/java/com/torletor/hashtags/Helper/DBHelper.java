/*
 * Keeps a local SQLite copy of categories, collections and tips in three tables of one database,
 * created on first open and all rebuilt when the version rises. Write methods copy model getters
 * into ContentValues, then insert a row or update the row whose id matches the model's id. Read
 * methods run raw queries capped at 999 rows from an offset and copy each row into a fresh model;
 * tips share the collection column layout and the Collection model. Check methods report whether a
 * table, or one category in it, has any row, or return the id of a row with a given title.
 */
package com.torletor.hashtags.Helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.torletor.hashtags.Model.Category;
import com.torletor.hashtags.Model.Collection;

import java.util.ArrayList;
import java.util.List;

public class DBHelper extends SQLiteOpenHelper {

    // Logcat tag
    private static final String LOG = "DatabaseHelper";

    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "HashtagSocialDb";

    // Table Names
    public static final String TABLE_CATEGORY = "category_tbl";
    /**
     * Table names are public so callers can pass them to CheckIfDataExists, CheckIfDataExistsBycat
     * and CheckifExists, which put the name straight into the SQL text, so it must be one of these
     * three names.
     */
    public static final String TABLE_COLLECTION = "collection_tbl";
    /**
     * The tips table has exactly the same columns as the collection table, which is why the tip
     * methods read and write Collection objects.
     */
    public static final String TABLE_TIPS = "tips_tbl";

    // Common column names
    private static final String KEY_ID = "id";
    /**
     * Every table has an INTEGER PRIMARY KEY id; no insert here puts an id, so SQLite assigns one,
     * starting at 1 in an empty table.
     */
    private static final String KEY_CREATED_AT = "created_at";

    // Category Table - column names
    private static final String KEY_TITLE = "title";
    private static final String KEY_PARENT= "parent";
    /**
     * Only the collection and tips tables have a category column; the category table links rows
     * through parent instead.
     */
    private static final String KEY_CATEGORY = "category";
    /**
     * Views is declared TEXT in every table but is read back with getInt, so it should hold a
     * numeric value.
     */
    private static final String KEY_VIEWS= "views";
    private static final String KEY_IMAGE = "image";

    // Collection table Table - column names
    public static final String KEY_CONTENT_IG= "content_ig";
    /**
     * These column names are public so callers of updateCollectionField can name the one content
     * column to change.
     */
    public static final String KEY_CONTENT_FB= "content_fb";
    public static final String KEY_CONTENT_TK= "content_tk";
    public static final String KEY_CONTENT_TR = "content_tr";



    // Table Create Statements
    // Category table create statement
    private static final String CREATE_TABLE_CATEGORY = "CREATE TABLE "
            + TABLE_CATEGORY + "(" + KEY_ID + " INTEGER PRIMARY KEY,"
            + KEY_TITLE + " TEXT,"
            + KEY_PARENT + " TEXT,"
            + KEY_IMAGE + " TEXT,"
            +KEY_VIEWS + " TEXT,"+ KEY_CREATED_AT
            + " DATETIME" + ")";



    // Collection table create statement
    private static final String CREATE_TABLE_COLLECTION = "CREATE TABLE " + TABLE_COLLECTION
            + "(" + KEY_ID + " INTEGER PRIMARY KEY,"
            + KEY_TITLE + " TEXT,"
            + KEY_CATEGORY + " TEXT,"
            + KEY_IMAGE + " TEXT,"
            +KEY_VIEWS + " TEXT,"
            + KEY_CONTENT_IG + " TEXT,"
            + KEY_CONTENT_FB + " TEXT,"
            + KEY_CONTENT_TK + " TEXT,"
            + KEY_CONTENT_TR + " TEXT,"
            + KEY_CREATED_AT + " DATETIME" + ")";




    // Tips table create statement
    private static final String CREATE_TABLE_TIPS = "CREATE TABLE " + TABLE_TIPS
            + "(" + KEY_ID + " INTEGER PRIMARY KEY,"
            + KEY_TITLE + " TEXT,"
            + KEY_CATEGORY + " TEXT,"
            + KEY_IMAGE + " TEXT,"
            +KEY_VIEWS + " TEXT,"
            + KEY_CONTENT_IG + " TEXT,"
            + KEY_CONTENT_FB + " TEXT,"
            + KEY_CONTENT_TK + " TEXT,"
            + KEY_CONTENT_TR + " TEXT,"
            + KEY_CREATED_AT + " DATETIME" + ")";






    /**
     * No database is opened here; the file is created or opened on the first getReadableDatabase
     * or getWritableDatabase call, which is when onCreate or onUpgrade runs.
     */
    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Runs only when the database file does not yet exist, creating all three tables in one go.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        // creating required tables
        db.execSQL(CREATE_TABLE_CATEGORY);
        db.execSQL(CREATE_TABLE_COLLECTION);
        db.execSQL(CREATE_TABLE_TIPS);

    }

    /**
     * Runs when DATABASE_VERSION is raised above the stored version; every cached row is discarded
     * and the tables are rebuilt empty by onCreate.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // on upgrade drop older tables
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CATEGORY);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_COLLECTION);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_TIPS);


        // create new tables
        onCreate(db);
    }

    // ------------------------ "Category" table methods ----------------//

    /**
     * Creating a Category
     */
    public long createCategory(Category category) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put(KEY_TITLE, category.getTitle());
        // Parent is always stored as "0" here, whatever the Category holds.
        values.put(KEY_PARENT,"0");
        values.put(KEY_VIEWS,category.getViews());
        values.put(KEY_IMAGE,category.getImage());
        values.put(KEY_CREATED_AT,category.getCreated_at());

        // insert row
        long id = db.insert(TABLE_CATEGORY, null, values);
        // Closing after each write means the next call opens the database again.
        db.close();

        // Android's insert returns the new row id, or -1 if the insert failed.
        return id;
    }



    /**
     * updating a Category
     */
    public int updateCategory(Category category) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_TITLE, category.getTitle());
        // Like createCategory, an update resets parent to "0".
        values.put(KEY_PARENT, "0");
        values.put(KEY_VIEWS, category.getViews());
        values.put(KEY_IMAGE, category.getImage());
        values.put(KEY_CREATED_AT, category.getCreated_at());

        // updating row
        int i = db.update(TABLE_CATEGORY, values, KEY_ID + " = ?",
                new String[] { String.valueOf(category.getId()) });
        db.close();

        // Number of rows whose id equalled category.getId(); 0 means no row had that id and
        // nothing was inserted in its place.
        return i;
    }



    /**
     * get all the categories
     **/
    public List<Category> getAllCategories(int offset) {
        List<Category> categories = new ArrayList<Category>();
        // Rows come oldest first by created_at, at most 999 from the offset; created_at is stored
        // as given, so ordering follows its text.
        String selectQuery = "SELECT  * FROM " + TABLE_CATEGORY+" Order By "+KEY_CREATED_AT+" ASC limit "+999+" OFFSET "+offset;
        Log.e(LOG, selectQuery);

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {

                Category c1 = new Category();
                // Only title, views, image and created_at are copied; id and parent are not set on
                // the returned Category.
                c1.setTitle(c.getString(c.getColumnIndex(KEY_TITLE)));
                c1.setViews(c.getInt(c.getColumnIndex(KEY_VIEWS)));
                c1.setImage(c.getString(c.getColumnIndex(KEY_IMAGE)));
                c1.setCreated_at(c.getString(c.getColumnIndex(KEY_CREATED_AT)));


                categories.add(c1);
            } while (c.moveToNext());
        }
        c.close();
        db.close();

        return categories;
    }








    // ------------------------ "Collection" table methods ----------------//

    /**
     * get all the collections of a category
     **/
    public List<Collection> getAllCollection(String cat, int offset) {
        List<Collection> collection = new ArrayList<Collection>();
        // Rows are filtered by exact category text and come newest first, at most 999 per call
        // starting at the given offset.
        String selectQuery = "SELECT  * FROM " + TABLE_COLLECTION+
                " WHERE "+KEY_CATEGORY+"=?"+
                " Order By "+KEY_CREATED_AT+" DESC limit "+999+" OFFSET "+offset;
        Log.e(LOG, selectQuery);

        SQLiteDatabase db = this.getReadableDatabase();
        // String.valueOf turns a null cat into the text "null", so a null argument matches only
        // rows whose category is literally that text. With offset 999 the query skips the first
        // 999 matches and returns rows 1000 to 1998.
        Cursor c = db.rawQuery(selectQuery, new String[] { String.valueOf(cat) });

        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {

                Collection c1 = new Collection();
                c1.setId(c.getInt(c.getColumnIndex(KEY_ID)));
                c1.setTitle(c.getString(c.getColumnIndex(KEY_TITLE)));
                c1.setCategory(c.getString(c.getColumnIndex(KEY_CATEGORY)));
                c1.setContent_fb(c.getString(c.getColumnIndex(KEY_CONTENT_FB)));
                c1.setContent_ig(c.getString(c.getColumnIndex(KEY_CONTENT_IG)));
                c1.setContent_tk(c.getString(c.getColumnIndex(KEY_CONTENT_TK)));
                c1.setContent_tr(c.getString(c.getColumnIndex(KEY_CONTENT_TR)));
                c1.setViews(c.getInt(c.getColumnIndex(KEY_VIEWS)));
                c1.setImage(c.getString(c.getColumnIndex(KEY_IMAGE)));
                c1.setCreated_at(c.getString(c.getColumnIndex(KEY_CREATED_AT)));


                collection.add(c1);
            } while (c.moveToNext());
        }
        c.close();
        db.close();

        return collection;
    }



    /**
     * get collection By Id
     **/
    public Collection getCollectionById(int id) {
        // This object is returned even when no row matches, so a missing id yields a Collection
        // with nothing set rather than null.
        Collection c1 = new Collection();
        // The int id goes straight into the SQL text; limit 1 means the loop below runs at most
        // once.
        String selectQuery = "SELECT  * FROM " + TABLE_COLLECTION+
                " WHERE "+KEY_ID+"="+id+" limit 1";
        Log.e(LOG, selectQuery);

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        // filling the collection from the found row
        if (c.moveToFirst()) {
            do {



                c1.setId(c.getInt(c.getColumnIndex(KEY_ID)));
                c1.setTitle(c.getString(c.getColumnIndex(KEY_TITLE)));
                c1.setCategory(c.getString(c.getColumnIndex(KEY_CATEGORY)));
                c1.setContent_fb(c.getString(c.getColumnIndex(KEY_CONTENT_FB)));
                c1.setContent_ig(c.getString(c.getColumnIndex(KEY_CONTENT_IG)));
                c1.setContent_tk(c.getString(c.getColumnIndex(KEY_CONTENT_TK)));
                c1.setContent_tr(c.getString(c.getColumnIndex(KEY_CONTENT_TR)));
                c1.setViews(c.getInt(c.getColumnIndex(KEY_VIEWS)));
                c1.setImage(c.getString(c.getColumnIndex(KEY_IMAGE)));
                c1.setCreated_at(c.getString(c.getColumnIndex(KEY_CREATED_AT)));


            } while (c.moveToNext());
        }
        c.close();
        db.close();

        return c1;
    }


    // ------------------------ "TIps" table methods ----------------//

    /**
     * get all the tips
     **/
    public List<Collection> getAllTips(String cat, int offset) {
        List<Collection> collection = new ArrayList<Collection>();
        // The cat argument is not used here; every tip row is read, newest first, at most 999 from
        // the given offset.
        String selectQuery = "SELECT  * FROM " + TABLE_TIPS+
                " Order By "+KEY_CREATED_AT+" DESC limit "+999+" OFFSET "+offset;
        Log.e(LOG, selectQuery);

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {

                // Tips are read without their id, so the returned Collection objects keep whatever
                // id their constructor gives.
                Collection c1 = new Collection();
                c1.setTitle(c.getString(c.getColumnIndex(KEY_TITLE)));
                c1.setCategory(c.getString(c.getColumnIndex(KEY_CATEGORY)));
                c1.setContent_fb(c.getString(c.getColumnIndex(KEY_CONTENT_FB)));
                c1.setContent_ig(c.getString(c.getColumnIndex(KEY_CONTENT_IG)));
                c1.setContent_tk(c.getString(c.getColumnIndex(KEY_CONTENT_TK)));
                c1.setContent_tr(c.getString(c.getColumnIndex(KEY_CONTENT_TR)));
                c1.setViews(c.getInt(c.getColumnIndex(KEY_VIEWS)));
                c1.setImage(c.getString(c.getColumnIndex(KEY_IMAGE)));
                c1.setCreated_at(c.getString(c.getColumnIndex(KEY_CREATED_AT)));


                collection.add(c1);
            } while (c.moveToNext());
        }
        c.close();
        db.close();

        return collection;
    }




    /**
     * Creating a collection
     */
    public long createCollection(Collection collection) {
        // No duplicate check is made; a second call with the same data adds another row with a new
        // id.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put(KEY_TITLE, collection.getTitle());
        values.put(KEY_CATEGORY,collection.getCategory());
        values.put(KEY_VIEWS,collection.getViews());
        values.put(KEY_IMAGE,collection.getImage());
        values.put(KEY_CONTENT_FB,collection.getContent_fb());
        values.put(KEY_CONTENT_IG,collection.getContent_ig());
        values.put(KEY_CONTENT_TK,collection.getContent_tk());
        values.put(KEY_CONTENT_TR,collection.getContent_tr());
        values.put(KEY_CREATED_AT,collection.getCreated_at());

        // insert row
        long id = db.insert(TABLE_COLLECTION, null, values);
        db.close();

        return id;
    }


    /**
     * updating a Collection
     */
    public int updateCollection(Collection collection) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        // Every column is overwritten, so a null from a getter writes SQL NULL over the stored
        // value.
        values.put(KEY_TITLE, collection.getTitle());
        values.put(KEY_CATEGORY,collection.getCategory());
        values.put(KEY_VIEWS,collection.getViews());
        values.put(KEY_IMAGE,collection.getImage());
        values.put(KEY_CONTENT_FB,collection.getContent_fb());
        values.put(KEY_CONTENT_IG,collection.getContent_ig());
        values.put(KEY_CONTENT_TK,collection.getContent_tk());
        values.put(KEY_CONTENT_TR,collection.getContent_tr());
        values.put(KEY_CREATED_AT, collection.getCreated_at());

        // updating row
        int i = db.update(TABLE_COLLECTION, values, KEY_ID + " = ?",
                new String[] { String.valueOf(collection.getId()) });
        db.close();

        return i;
    }


    /**
     * updating a single field of a Collection
     */
    public int updateCollectionField(String field, String value, int id) {
        // Field must be a collection_tbl column name such as KEY_CONTENT_IG; an unknown name makes
        // SQLite reject the update with an exception. The value is stored as text, and the return
        // is the number of rows changed, 0 if no row has that id.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(field, value);


        // updating row
        int i = db.update(TABLE_COLLECTION, values, KEY_ID + " = ?",
                new String[] { String.valueOf(id) });
        db.close();

        return i;
    }
    // ------------------------ "Tips" table methods ----------------//


    /**
     * Creating a tip
     */
    public long createTip(Collection collection) {
        // Same column mapping as createCollection, but the row goes to the tips table; returns the
        // new row id or -1.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put(KEY_TITLE, collection.getTitle());
        values.put(KEY_CATEGORY,collection.getCategory());
        values.put(KEY_VIEWS,collection.getViews());
        values.put(KEY_IMAGE,collection.getImage());
        values.put(KEY_CONTENT_FB,collection.getContent_fb());
        values.put(KEY_CONTENT_IG,collection.getContent_ig());
        values.put(KEY_CONTENT_TK,collection.getContent_tk());
        values.put(KEY_CONTENT_TR,collection.getContent_tr());
        values.put(KEY_CREATED_AT,collection.getCreated_at());

        // insert row
        long id = db.insert(TABLE_TIPS, null, values);
        db.close();

        return id;
    }



    /**
     * updating a Tips
     */
    public int updateTip(Collection collection) {
        // Matches the tip by collection.getId() and overwrites all of its columns.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_TITLE, collection.getTitle());
        values.put(KEY_CATEGORY,collection.getCategory());
        values.put(KEY_VIEWS,collection.getViews());
        values.put(KEY_IMAGE,collection.getImage());
        values.put(KEY_CONTENT_FB,collection.getContent_fb());
        values.put(KEY_CONTENT_IG,collection.getContent_ig());
        values.put(KEY_CONTENT_TK,collection.getContent_tk());
        values.put(KEY_CONTENT_TR,collection.getContent_tr());
        values.put(KEY_CREATED_AT, collection.getCreated_at());

        // updating row
        int i = db.update(TABLE_TIPS, values, KEY_ID + " = ?",
                new String[] { String.valueOf(collection.getId()) });
        db.close();

        return i;
    }






    // ---------------- checkif exist ---------------------------//
    /**
     * Reading a value check if it exists
     */
    public Boolean CheckIfDataExists(String table) {

        // Because the query is limited to one row, count below can only be 0 or 1.
        Boolean exists = false;

        String selectQuery = "SELECT * FROM "+table+" limit 1" ;
        Log.e(LOG, selectQuery);

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);



        int count = c.getCount();
        c.close();

        if(count > 0){
            exists = true;
        }
        Log.d(LOG, "="+exists);
        return exists;
    }



    /**
     * Reading a value check if it exists
     */
    public Boolean CheckIfDataExistsBycat(String table, String category) {

        Boolean exists = false;

        // The category column is named in the SQL, so this works only for the collection or tips
        // table; the category table has no such column and the query would throw.
        String selectQuery = "SELECT * FROM "+table+" where category=? limit 1" ;
        Log.e(LOG, selectQuery);

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, new String[] { String.valueOf(category) });



        int count = c.getCount();
        c.close();

        if(count > 0){
            exists = true;
        }
        Log.d(LOG, "="+exists);
        return exists;
    }



    /**
     * Reading a value check if it exists
     */
    public int CheckifExists(String table, String title) {

        // Stays 0 when no row has this title, so 0 means not found, as SQLite-assigned ids start
        // at 1.
        int id = 0;

        // Title is compared exactly; if several rows share a title, limit 1 returns just one of
        // them, with no ordering to say which.
        String selectQuery = "SELECT  * FROM " + table+" Where title=? limit 1";
        Log.e(LOG, selectQuery);

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, new String[] { String.valueOf(title) });

        // reading the id of the matching row
        if (c.moveToFirst()) {
            do {
                id = c.getInt(c.getColumnIndex(KEY_ID));

            } while (c.moveToNext());
        }
        c.close();


        Log.d(LOG, ""+id);
        return id;
    }



}
