/*
 * Wraps a SQLite file copied from the app's assets into the package's databases folder, and reads
 * or updates its M_items and Lines tables. Each query method first calls openDatabase, which
 * copies the asset the first time, and closes the shared static connection before returning, so
 * each call opens and closes it on its own. Results come back as lists of parallel string lists,
 * where index i of each inner list describes the same row; selectSuraList, for example, gives
 * names at index 0 and ids at index 1. PATH and database are static, so all instances share them
 * and the most recent constructor call sets PATH.
 */
package com.norvomex.mafatih.sql;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

@SuppressWarnings("all")
public class SqlConnection {

    private final Context context;
    private static final String DB_NAME = "mafatihdb-v4.db";
    /**
     * Built from the package name in the constructor. The doubled slashes are read by the file
     * system as single ones.
     */
    private static String PATH;
    /**
     * TABLE_NAME_Fehrest and TABLE_NAME_SURA both name the same Lines table.
     */
    private static final String TABLE_NAME_Fehrest = "Lines";
    private static final String TABLE_NAME_SURA = "Lines";
    private static final String TABLE_NAME_SURA_LIST = "M_items";
    /**
     * A single handle shared by all instances, reopened by openDatabase and closed by close()
     * within each query call.
     */
    private static SQLiteDatabase database;

    public SqlConnection(Context context) {

        this.context = context;
        //while any devices have difrent /data/data/ package. you just need use 'getPackageName()' method to find differences
        PATH = String.format("//data//data//%s//databases//", context.getPackageName());
    }

    /**
     * If the file exists, it is opened read-write and any failure is swallowed, which leaves
     * database as it was. Otherwise createDatabase copies the asset and opens the copy.
     */
    public void openDatabase() {

        if (dbExist()){
            try {
                database=SQLiteDatabase.openDatabase(PATH+DB_NAME,null,SQLiteDatabase.OPEN_READWRITE);
            }catch (Exception ignored){}
        }else {
            createDatabase();
        }
    }

    private void createDatabase(){

        // backupExist shows its own toast when the asset is missing, so two toasts appear in that
        // case and database is not reopened.
        if (backupExist()){
            backup();
            // Unlike the open in openDatabase's first branch, an exception thrown by this open is
            // passed on to the caller.
            database=SQLiteDatabase.openDatabase(PATH+DB_NAME,null,SQLiteDatabase.OPEN_READWRITE);
        }else{
            Toast.makeText(context,
                    "داده های برنامه از بین رفته است لطفا دوباره نصب کنید", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Copies the asset to PATH + DB_NAME in 1024 byte blocks, creating the directory if needed;
     * errors are printed and a partly written copy is removed, so the next start copies anew;
     * the streams stay open when one is thrown.
     */
    public void backup() {

        try {
            InputStream recovery = context.getAssets().open(DB_NAME);
            File db= new File(PATH);
            // mkdir creates only the last level of the path, so the package's data directory must
            // already exist.
            if (!db.exists()){
                db.mkdir();
            }
            OutputStream doneRecover = new FileOutputStream(PATH + DB_NAME);
            byte recover [] = new byte[1024];
            int byteReader;
            // read returns -1 at the end of the stream, which ends the loop. Each write copies
            // only the bytes just read; a 2348-byte asset, for example, is written as 1024, 1024
            // and then 300.
            while ((byteReader = recovery.read(recover)) > 0) {
                doneRecover.write(recover, 0, byteReader);
            }
            recovery.close();
            doneRecover.close();
        } catch (Exception t) {
            t.printStackTrace();
            new File(PATH + DB_NAME).delete();
        }

    }

    /**
     * Opens and closes the asset only to test that it is present. Any failure returns false and
     * shows a toast.
     */
    public boolean backupExist(){

        try {
            InputStream fileStream = context.getAssets().open(DB_NAME);
            fileStream.close();
            return true;
        } catch (Exception ignored) {
            Toast.makeText(context,
                    "تمامی اطلاعات از بین رفته است، بانک اطلاعاتی مجددا بازسازی شد.", Toast.LENGTH_LONG).show();
            return false;
        }
    }

    /**
     * Checks only that the file is present, not that it holds a complete database.
     */
    public boolean dbExist() {
        try {
            File db=new File(PATH+DB_NAME);
            return db.exists();
        } catch (Exception ex) {
            Toast.makeText(context,
                    "بانک اطلاعاتی شما موجود نمیباشد.", Toast.LENGTH_LONG).show();
            return false;
        }
    }

    /**
     * After this, the static handle is closed, and the next query must reopen it through
     * openDatabase, as each one does.
     */
    private void close(){
        database.close();
    }

    // a methode read un lesson list
    public ArrayList<ArrayList<String>> selectSuraList(int portion) { // اينجا به ترتيب نام کتاب هارو به همراه id ميدهد
        // portion is used as M_cat_id. M_type is 1 when portion is 1 and 2 for any other value, so
        // portion 3 matches M_cat_id '3' with M_type '2'. Returns [names, ids] in the table's row
        // order, and both lists are empty when nothing matches.
        ArrayList<ArrayList<String>> content = new ArrayList<ArrayList<String>>();
        ArrayList<String> suraList = new ArrayList<String>();
        ArrayList<String> suraListID = new ArrayList<String>();
        Cursor cursor;
        openDatabase();
        if (portion == 1){

            cursor = database.query(TABLE_NAME_SURA_LIST, new String[]{"M_name","_id"}, "M_cat_id=? and M_type=?", //query payin bkhone full ro az bank dade k cat id = 1 va type = 1 k nam sore ha hastan
                    new String[]{portion + "","1"}, null, null, null);
        }else {
            cursor = database.query(TABLE_NAME_SURA_LIST, new String[]{"M_name","_id"}, "M_cat_id=? and M_type=?",
                    new String[]{portion + "","2"}, null, null, null);
        }
        // The cursor and database are closed whether or not rows were found.
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                // zakhire faarsi sor ha dar suralist   B1 --> M_name
                suraList.add(cursor.getString(cursor.getColumnIndex("M_name")));
                // zakhire id sore ha dar surlistID                        B1 --> id
                suraListID.add(cursor.getString(cursor.getColumnIndex("_id")));
            }
        }
        cursor.close();
        close();
        content.add(suraList);  // dar aval content faghat esm sore ha be tartib dakhele database
        content.add(suraListID);// dar dovomi content faghat id sore ha be tartib dakhele database
        return content;
    }

    // a methode read sura list
    public ArrayList<ArrayList<String>> selectSuraContentList(int portion,
                                                              int position) {
        // With portion 1, position is ignored and the query is the same as selectSuraList(1). For
        // any other portion, M_type is fixed at 1 and M_position must also match, so (2, 5)
        // matches M_cat_id '2', M_type '1' and M_position '5'.
        ArrayList<ArrayList<String>> content = new ArrayList<ArrayList<String>>();
        ArrayList<String> suraList = new ArrayList<String>();
        ArrayList<String> suraListID = new ArrayList<String>();
        Cursor cursor;
        openDatabase();
        if (portion == 1){

            cursor = database.query(TABLE_NAME_SURA_LIST, new String[]{"M_name","_id"}, "M_cat_id=? and M_type=?",
                    new String[]{portion + "","1"}, null, null, null);
        }else {
            cursor = database.query(TABLE_NAME_SURA_LIST, new String[]{"M_name","_id"}, "M_cat_id=? and M_type=? and M_position=?",
                    new String[]{portion + "","1", position + ""}, null, null, null);
        }
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                suraList.add(cursor.getString(cursor.getColumnIndex("M_name")));
                suraListID.add(cursor.getString(cursor.getColumnIndex("_id")));
            }
        }
        cursor.close();
        close();
        content.add(suraList);
        content.add(suraListID);
        return content;
    }

    // a methode read sura
    public ArrayList<ArrayList<String>> selectSura(int suraID) {
        // Returns four parallel lists for the Lines rows that belong to one M_items id: text,
        // translation, row _id and L_M_id. The rows are ordered by L_prio ascending, and all four
        // lists are empty when there are none.
        ArrayList<ArrayList<String>> suraContent = new ArrayList<ArrayList<String>>();
        ArrayList<String> mainContent = new ArrayList<String>();
        ArrayList<String> transContent = new ArrayList<String>();
        ArrayList<String> verseID = new ArrayList<String>();
        ArrayList<String> titleID = new ArrayList<String>();
        openDatabase();
        Cursor cursor;
        cursor = database.query(TABLE_NAME_SURA, null, "L_M_id=?", new String[]{suraID + ""}, null,
                null, "L_prio ASC");

        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                // Before the values are added, two characters in L_text and one in L_Translate are
                // replaced with other code points. searchSura and selectFavorites return their
                // text without this replacement.
                String L_text = cursor.getString(cursor
                        .getColumnIndex("L_text")).replace('\u0649', '\u06cc')
                        .replace('\ufb50', '\u0627');
                mainContent.add(L_text);
                String L_Translate = cursor.getString(cursor.getColumnIndex("L_Translate")).replace('\u0649', '\u06cc');
                transContent.add(L_Translate);
                verseID.add(cursor.getString(cursor.getColumnIndex("_id")));
                titleID.add(cursor.getString(cursor.getColumnIndex("L_M_id")));
            }
        }
        cursor.close();
        close();
        suraContent.add(mainContent);
        suraContent.add(transContent);
        suraContent.add(verseID);
        suraContent.add(titleID);
        return suraContent;
    }

    // a methode read search sura
    public ArrayList<ArrayList<String>> searchSura(String word, int searchType) {
        // searchType 1 matches word anywhere in Lines.L_fors. searchType 2 matches M_items.M_name,
        // puts M_fav in the second list and _id in both id lists. Any other type returns four
        // empty lists. The word is bound as an argument wrapped in %, so any % or _ inside it
        // still acts as a LIKE wildcard.
        ArrayList<ArrayList<String>> suraTotal = new ArrayList<ArrayList<String>>(4);
        ArrayList<String> mainContent = new ArrayList<String>();
        ArrayList<String> transContent = new ArrayList<String>();
        ArrayList<String> verseID = new ArrayList<String>();
        ArrayList<String> titleID = new ArrayList<String>();
        openDatabase();
        Cursor cursor;
        database.execSQL("DROP TABLE IF EXISTS BookSearch;");
        switch (searchType) {
            case 1:
                cursor = database.rawQuery("SELECT * FROM Lines WHERE L_fors LIKE ?;",
                        new String[]{"%" + word + "%"});
                if (cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        mainContent.add(cursor.getString(cursor.getColumnIndex("L_text")));
                        transContent.add(cursor.getString(cursor.getColumnIndex("L_Translate")));
                        verseID.add(cursor.getString(cursor.getColumnIndex("_id")));
                        titleID.add(cursor.getString(cursor.getColumnIndex("L_M_id")));
                    }
                }
                cursor.close();
                close();
                break;

            case 2:
                cursor = database.rawQuery("SELECT * FROM M_items WHERE M_name LIKE ?;",
                        new String[]{"%" + word + "%"});
                if (cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        mainContent.add(cursor.getString(cursor.getColumnIndex("M_name")));
                        transContent.add(cursor.getString(cursor.getColumnIndex("M_fav")));
                        verseID.add(cursor.getString(cursor.getColumnIndex("_id")));
                        titleID.add(cursor.getString(cursor.getColumnIndex("_id")));
                    }
                }
                cursor.close();
                close();
                break;
            // Even with no query, the default case closes the handle that openDatabase opened
            // above.
            default:
                close();
                break;
        }

        suraTotal.add(mainContent);
        suraTotal.add(transContent);
        suraTotal.add(verseID);
        suraTotal.add(titleID);

        return suraTotal;
    }

    // a methode update sura path
    public void updatePath(int suraID, String path) {
        // Sets path on every M_items row whose suraID column equals suraID. The number of rows
        // changed is not returned.
        openDatabase();
        ContentValues cn = new ContentValues();
        cn.put("path", path);
        database.update(TABLE_NAME_SURA_LIST, cn, "suraID=?", new String[]{suraID
                + ""});
        close();
    }

    // a methode read the recorded voices: reader names, sura names and paths of the items whose path is set
    public ArrayList<ArrayList<String>> selectVoices() {
        // Returns [reader, M_name, path] for each M_items row whose path is neither NULL nor an
        // empty string, in table order.
        ArrayList<ArrayList<String>> voices = new ArrayList<ArrayList<String>>(3);
        ArrayList<String> readers = new ArrayList<String>();
        ArrayList<String> suraNames = new ArrayList<String>();
        ArrayList<String> paths = new ArrayList<String>();
        openDatabase();
        Cursor cursor = database.query(TABLE_NAME_SURA_LIST, new String[]{"reader", "M_name", "path"},
                "path IS NOT NULL AND path<>?", new String[]{""}, null, null, null);
        while (cursor.moveToNext()) {
            readers.add(cursor.getString(cursor.getColumnIndex("reader")));
            suraNames.add(cursor.getString(cursor.getColumnIndex("M_name")));
            paths.add(cursor.getString(cursor.getColumnIndex("path")));
        }
        cursor.close();
        close();
        voices.add(readers);
        voices.add(suraNames);
        voices.add(paths);
        return voices;
    }

    // a methode update sura favorites
    public void favorUpdate(int suraID, int id, int favor) {
        // Writes favor into L_fav for the Lines rows that match both L_M_id and _id.
        // selectFavorites and isFavor test for L_fav = 1, so only the value 1 counts as a favorite
        // there.
        openDatabase();
        ContentValues cn = new ContentValues();
        cn.put("L_fav", favor);
        database.update(TABLE_NAME_SURA, cn,
                "L_M_id=? AND _id=?", new String[]{suraID + "", id + ""});
        close();
    }

    public String name(int titleID) {
        // Returns the M_name of the M_items row whose _id is titleID, or an empty string when no
        // row matches. If several rows matched, the last one read would win.
        String mainContent = "";
        openDatabase();
        Cursor cursor = database.query(TABLE_NAME_SURA_LIST, null, "_id=?", new String[]{titleID
                + ""}, null, null, null);

        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                mainContent = cursor.getString(cursor.getColumnIndex("M_name"));
            }
        }
        cursor.close();
        close();
        return mainContent;
    }

    public ArrayList<ArrayList<String>> selectFavorites() {
        // Gives the same four lists as selectSura, but for favorite rows across all items, with no
        // ORDER BY and no character replacement.
        ArrayList<ArrayList<String>> suraContent = new ArrayList<ArrayList<String>>(4);
        ArrayList<String> mainContent = new ArrayList<String>();
        ArrayList<String> transContent = new ArrayList<String>();
        ArrayList<String> verseID = new ArrayList<String>();
        ArrayList<String> titleID = new ArrayList<String>();
        openDatabase();
        Cursor cursor;
        cursor = database.query(TABLE_NAME_SURA, null, "L_fav=?", new String[] { "1" },
                null, null, null);

        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                mainContent.add(cursor.getString(cursor.getColumnIndex("L_text")));
                transContent.add(cursor.getString(cursor.getColumnIndex("L_Translate")));
                verseID.add(cursor.getString(cursor.getColumnIndex("_id")));
                titleID.add(cursor.getString(cursor.getColumnIndex("L_M_id")));
            }
        }
        cursor.close();
        close();
        suraContent.add(mainContent);
        suraContent.add(transContent);
        suraContent.add(verseID);
        suraContent.add(titleID);
        return suraContent;
    }

    public boolean isFavor(int suraID, int id) {

        // Returns true when at least one row matches all three conditions. The loop only sets the
        // flag for each row it reads.
        boolean result = false;
        openDatabase();
        Cursor cursor;
        cursor = database.query(TABLE_NAME_SURA, null,
                "L_M_id=? and _id=? and L_fav=?", new String[]{suraID + "",
                        id + "", "1"}, null, null, null);

        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                result = true;
            }
        }
        cursor.close();
        close();
        return result;
    }
}
