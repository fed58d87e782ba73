/*
 * Creates chat.db at version 1 with the message_data table that ChatDatabase reads and writes.
 */
package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class ChatDbHelper extends SQLiteOpenHelper {

    public ChatDbHelper(Context context) {
        super(context, "chat.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE message_data (_id INTEGER PRIMARY KEY AUTOINCREMENT, sender TEXT, text TEXT, timestamp TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table with every stored message, then rebuilds it empty
        // through onCreate.
        db.execSQL("DROP TABLE IF EXISTS message_data");
        onCreate(db);
    }
}
