/*
 * Reads and writes chat messages in the message_data table through db, which must be opened and
 * assigned before either method is called.
 */
package database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class ChatDatabase {
    public SQLiteDatabase db;

    /** All messages, newest first. */
    public final Cursor getMessages() {
        return db.query("message_data", null, null, null, null, null, "_id DESC");
    }

    /**
     * Returns the new row id, or -1 when the insert fails; _id is filled in by the table's
     * autoincrement.
     */
    public final long addMessage(ChatMessage message) {
        ContentValues values = new ContentValues();
        values.put("sender", message.sender);
        values.put("text", message.text);
        values.put("timestamp", message.timestamp);
        return db.insert("message_data", null, values);
    }
}
