/*
 * Opens an SQLite database that ships in the app's assets as a ready-made file. The constructor
 * works out the databases directory, copies the asset file there if it is not present yet, and
 * then opens it. The helper declares schema version 2; onUpgrade only raises a flag and onCreate
 * does nothing, so the tables come from the copied file. saveCounter writes one value into a fixed
 * row.
 */
package app.zenledex.ui;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AssetDatabaseHelper extends SQLiteOpenHelper {
 
    /**
     * Static, so every instance shares it and each constructor overwrites it; it stays empty until
     * the first helper is built.
     */
    public static String dbPath = "";
    private static final String DATABASE_NAME ="Dbde.db";
    public SQLiteDatabase database;
    public final Context context;
    public boolean needsUpgrade = false;
 
    public AssetDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, 2);
        // From API 17 on, the path comes from the app's data directory; on older systems it is
        // built from the package name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {	   
        	dbPath =context.getApplicationInfo().dataDir +"/databases/";
        } else {
        	dbPath = "/data/data/" + context.getPackageName() + "/databases/";
        }       
        this.context = context;
 
        // The copy must happen before getReadableDatabase, so that the file that gets opened is
        // the copied one and not a new empty database.
        ensureDatabaseExists();
        getReadableDatabase();
 }
 
    // Copies the bundled database from assets when it is not on disk yet
    public final void ensureDatabaseExists() {
 
        if(!new File(dbPath + DATABASE_NAME).exists()){          
            // Opening once makes SQLiteOpenHelper create the databases folder, so the
            // FileOutputStream below has a folder to write into; close releases the file before it
            // is overwritten.
            this.getReadableDatabase();
            this.close();
            try {
                copyDatabaseFromAssets();
            } catch (IOException e) {
                // A failed copy turns into an Error, which ends the constructor.
                throw new Error("ErrorCopyingDataBase");
            }
        }
    }
 
    public final void copyDatabaseFromAssets() throws IOException {
 
        InputStream assetsDB = context.getAssets().open(DATABASE_NAME);
        OutputStream dbOS = new FileOutputStream(dbPath+DATABASE_NAME);
 
        byte[] buffer = new byte[1024];
        int length;
        // Copies in chunks of up to 1024 bytes; read returns -1 at the end of the asset, which
        // ends the loop.
        while ((length = assetsDB.read(buffer))>0){
            dbOS.write(buffer, 0,length);
        }
 
        dbOS.flush();
        dbOS.close();
        assetsDB.close();
    }
 
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if(newVersion>oldVersion)
            this.needsUpgrade =true;
    }
 
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    public void saveCounter(String kac) {
    SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
            values.put("kac", kac);
            // Only the row whose _id is 1 is changed; if that row is missing, update changes
            // nothing.
            db.update("sayac", values, "_id='1'", null);
    db.close();
    }

    @Override
    public synchronized void close() {
        if(database != null)
            database.close();
        super.close();
    }
}
