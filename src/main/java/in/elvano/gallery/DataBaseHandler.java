/*
 * Serves the gallery's read and write queries from a prebuilt SQLite file shipped in the assets.
 * openDataBase copies that file into the app's databases folder when none exists there, and
 * onCreate leaves table creation to that file. A schema version change only sets a flag in
 * onUpgrade; the next category, gallery, favourites or random-item query sees the flag after
 * opening the database and copies the asset file again. Each list query maps its rows into new
 * Categories or Gallery objects and closes both the cursor and the database before returning.
 * Callers need openDataBase before the first query so that the tables exist.
 */
package in.elvano.gallery;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class DataBaseHandler extends SQLiteOpenHelper {

    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 1;

    /**
     * Set in onUpgrade. The next list query copies the asset file again, and the copy clears it.
     */
    private boolean shouldUpgradeDatabaseFile;

    // Database Name
    private static final String DATABASE_NAME = "gallarydb.db";

    // Gallery table name
    private static final String TABLE_GALLERY = "master_db";

    // Gallery id column name
    private static final String KEY_ID = "id";

    /**
     * The context is static, so the last handler constructed sets the context that every instance
     * and the static getDatabasePath use.
     */
    private static Context myContext;

    private static final String DB_PATH_SUFFIX = "/databases/";

    /**
     * Version 1 is passed to SQLiteOpenHelper. Raising DATABASE_VERSION is what makes the helper
     * call onUpgrade on the next open.
     */
    public DataBaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        myContext = context;
    }

    // Tables come from the database file bundled in the assets
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
    }

    /**
     * Copies the asset file byte for byte over the file in the databases folder, creating the
     * folder first if it is missing. It then clears the upgrade flag so that later queries skip
     * the copy. An IOException from opening or reading the asset goes up to the caller.
     */
    public void CopyDataBaseFromAsset() throws IOException {

        // Open your local db as the input stream

        InputStream myInput = myContext.getAssets().open(DATABASE_NAME);

        // Path to the just created empty db

        String outFileName = getDatabasePath();

        // destination databse path

        File f = new File(myContext.getApplicationInfo().dataDir + DB_PATH_SUFFIX);

        //if file not exist make destination folders

        if (!f.exists())
            f.mkdir();

        // Open the empty db as the output stream

        OutputStream myOutput = new FileOutputStream(outFileName);

        // transfer bytes from the input file to the output file

        byte[] buffer = new byte[1024];

        int length;

        // read returns -1 at the end of the stream. Each pass writes only the bytes actually read,
        // so a short last read of 300 out of 1024 writes 300 bytes.
        while ((length = myInput.read(buffer)) > 0) {

            myOutput.write(buffer, 0, length);

        }

        // Close the streams

        myOutput.flush();

        myOutput.close();

        myInput.close();

        shouldUpgradeDatabaseFile = false;

    }

    /**
     * The path is built from the application's data directory as dataDir/databases/gallarydb.db,
     * the same file that the copy writes.
     */
    private static String getDatabasePath() {

        return myContext.getApplicationInfo().dataDir + DB_PATH_SUFFIX + DATABASE_NAME;
    }

    /**
     * Copies the asset database only when the file is absent, so an existing file, including any
     * favourites written to it, is kept. A failed copy is rethrown as a RuntimeException.
     */
    public void openDataBase() throws SQLException {

        File file = myContext.getDatabasePath(DATABASE_NAME);

        if (!file.exists()) {

            try {

                CopyDataBaseFromAsset();

                System.out.println("Copying sucess from Assets folder");

            } catch (IOException e) {

                   throw new RuntimeException("Error creating source database", e);
               }
        }
    }

    // Upgrading database: the asset copy is redone on the next query
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Only records that a copy is needed; the copy itself happens in the list queries after
        // getWritableDatabase has returned.
        shouldUpgradeDatabaseFile = true;
    }


    public List<Categories> getCategoriesList() {

        final String selectQuery = "SELECT cat_id, category, cat_image FROM category_db ORDER BY cat_id ASC";
        final List<Categories> result = new ArrayList<>();

        // getWritableDatabase must come before the flag check, because opening the database is
        // what runs onUpgrade and sets the flag.
        SQLiteDatabase db = this.getWritableDatabase();

        if (shouldUpgradeDatabaseFile) {

            try {

                CopyDataBaseFromAsset();

                System.out.println("Copying successful from Assets");

            } catch (IOException e) {

                throw new RuntimeException("Error creating source database", e);
            }
        }

        // Columns are read by their position in the select list: 0 is cat_id, 1 is category and 2
        // is cat_image.
        Cursor c = db.rawQuery(selectQuery, null);

        try {

            if (c.moveToFirst()) {
                do {

                    Categories categories = new Categories();

                    // The id is read as text and then parsed, so a null or non-numeric value
                    // throws NumberFormatException.
                    categories.setCatID(Integer.parseInt(c.getString(0)));
                    categories.setCatName(c.getString(1));
                    categories.setCatImage(c.getString(2));

                    result.add(categories);

                } while (c.moveToNext());
            }
        } finally {
            c.close();
            // The finally block closes the cursor and the database even when parsing throws, so
            // the next call reopens the database.
            db.close();
        }

        return result;
    }


    /**
     * Returns one category's items, newest first by id, and an unknown catID gives an empty list.
     * catID is an int, so the concatenated query can only hold a number.
     */
    public List<Gallery> getGalleryItems(int catID) {

        final String selectQuery = "SELECT id, cat_id, type, image_name, image_url, fav FROM master_db WHERE cat_id = " + catID + " ORDER BY id DESC";
        final List<Gallery> result = new ArrayList<>();

        SQLiteDatabase db = this.getWritableDatabase();

        if (shouldUpgradeDatabaseFile) {

            try {

                CopyDataBaseFromAsset();

                System.out.println("Copying successful from Assets");

            } catch (IOException e) {

                throw new RuntimeException("Error creating source database", e);
            }
        }

        Cursor c = db.rawQuery(selectQuery, null);

        try {

            if (c.moveToFirst()) {
                do {

                    Gallery gallery = new Gallery();

                    gallery.setID(Integer.parseInt(c.getString(0)));
                    gallery.setCatID(Integer.parseInt(c.getString(1)));
                    gallery.setType(c.getString(2));
                    gallery.setImageName(c.getString(3));
                    gallery.setImageURL(c.getString(4));
                    gallery.setFav(Integer.parseInt(c.getString(5)));

                    result.add(gallery);

                } while (c.moveToNext());
            }
        } finally {
            c.close();
            db.close();
        }

        return result;
    }

    /**
     * Uses the same row mapping as getGalleryItems but keeps only rows whose fav column equals 1,
     * newest first.
     */
    public List<Gallery> getFavItems() {

        final String selectQuery = "SELECT id, cat_id, type, image_name, image_url, fav FROM master_db WHERE fav = 1 ORDER BY id DESC";
        final List<Gallery> result = new ArrayList<>();

        SQLiteDatabase db = this.getWritableDatabase();

        if (shouldUpgradeDatabaseFile) {

            try {

                CopyDataBaseFromAsset();

                System.out.println("Copying successful from Assets");

            } catch (IOException e) {

                throw new RuntimeException("Error creating source database", e);
            }
        }

        Cursor c = db.rawQuery(selectQuery, null);

        try {

            if (c.moveToFirst()) {
                do {

                    Gallery gallery = new Gallery();

                    gallery.setID(Integer.parseInt(c.getString(0)));
                    gallery.setCatID(Integer.parseInt(c.getString(1)));
                    gallery.setType(c.getString(2));
                    gallery.setImageName(c.getString(3));
                    gallery.setImageURL(c.getString(4));
                    gallery.setFav(Integer.parseInt(c.getString(5)));

                    result.add(gallery);

                } while (c.moveToNext());
            }
        } finally {
            c.close();
            db.close();
        }

        return result;
    }

    public List<Gallery> getRandomItems(int limitItems) {

        // ORDER BY RANDOM() shuffles all rows and LIMIT keeps the first limitItems of them. For
        // example, a limit of 10 gives at most ten rows, or fewer if the table is smaller. In
        // SQLite a negative limit means no limit.
        final String selectQuery = "SELECT id, cat_id, type, image_name, image_url, fav FROM master_db ORDER BY RANDOM() LIMIT " + limitItems;
        final List<Gallery> result = new ArrayList<>();

        SQLiteDatabase db = this.getWritableDatabase();

        if (shouldUpgradeDatabaseFile) {

            try {

                CopyDataBaseFromAsset();

                System.out.println("Copying successful from Assets");

            } catch (IOException e) {

                throw new RuntimeException("Error creating source database", e);
            }
        }

        Cursor c = db.rawQuery(selectQuery, null);

        try {

            if (c.moveToFirst()) {
                do {

                    Gallery gallery = new Gallery();

                    gallery.setID(Integer.parseInt(c.getString(0)));
                    gallery.setCatID(Integer.parseInt(c.getString(1)));
                    gallery.setType(c.getString(2));
                    gallery.setImageName(c.getString(3));
                    gallery.setImageURL(c.getString(4));
                    gallery.setFav(Integer.parseInt(c.getString(5)));

                    result.add(gallery);

                } while (c.moveToNext());
            }
        } finally {
            c.close();
            db.close();
        }

        return result;
    }

    /**
     * Returns the row with the given id, built through the six-argument Gallery constructor, or
     * null when no row matches.
     */
    public Gallery getSpecificItem(int itemID) {

        final String selectQuery = "SELECT id, cat_id, type, image_name, image_url, fav FROM master_db WHERE id = " + itemID;

        SQLiteDatabase db = this.getWritableDatabase();

        Cursor c = db.rawQuery(selectQuery, null);

        try {

            if (c != null && c.moveToFirst()) {
                return new Gallery(
                        Integer.parseInt(c.getString(0)),
                        Integer.parseInt(c.getString(1)),
                        c.getString(2),
                        c.getString(3),
                        c.getString(4),
                        Integer.parseInt(c.getString(5)));
            } else {
                return null;
            }
        } finally {
            // This runs before either return, so the cursor and the database close on both the
            // found and the not-found path.
            c.close();
            db.close();
        }
    }

    /**
     * count(*) always yields exactly one row, so moveToFirst succeeds and column 0 holds the
     * total, which is 0 for an empty table.
     */
    public int galleryCount() {

        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cursor = db.rawQuery("select count(*) from master_db", null);

        cursor.moveToFirst();

        int count = cursor.getInt(0);

        cursor.close();
        // return count
        return count;
    }

    /**
     * Writes every column of the row whose id matches gallery.getID(), such as a changed fav flag.
     * It returns the number of rows changed: 1 on a match and 0 when the id is absent.
     */
    public int updateGallery(Gallery gallery) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put(KEY_ID, gallery.getID());
        values.put("cat_id", gallery.getCatID());
        values.put("type", gallery.getType());
        values.put("image_name", gallery.getImageName());
        values.put("image_url", gallery.getImageURL());
        values.put("fav", gallery.getFav());

        // updating row
        return db.update(TABLE_GALLERY, values, KEY_ID + " = ?", new String[]{String.valueOf(gallery.getID())});
    }


    /**
     * SQLiteDatabase.insert returns the new row id, or -1 on an error, so true means the row was
     * written.
     */
    public boolean insertGalleryItem(int ID, int catID, String type, String imageName, String imageURL, int fav) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put(KEY_ID, ID);
        values.put("cat_id", catID);
        values.put("type", type);
        values.put("image_name", imageName);
        values.put("image_url", imageURL);
        values.put("fav", fav);

        long newID = db.insert(TABLE_GALLERY, null, values);

        return newID != -1;
    }

}
