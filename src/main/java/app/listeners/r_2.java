/*
 * Runnable that carries two objects and an action code, and performs one of four unrelated jobs in
 * run. The jobs are passing an error to the n_2 dispatcher, handing an event to a map entry's
 * handler, and clearing stored chat messages. The fourth loads cached JSON into the wall activity
 * and then posts a follow-up to a Handler. The objects are cast per code, so a mismatch throws
 * ClassCastException.
 */
package app.listeners;

import android.app.Dialog;
import android.os.Handler;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import dialog.RestartChatsDialog;

import events.Event;
import events.EventHandler;

import kna.slender.man.slenderman.call.chat.video.live.horror.chat.view.ChatView;
import kna.slender.man.slenderman.call.chat.video.live.horror.chat.view.WallActivity;

import org.json.JSONException;
import org.json.JSONObject;

/* Runs one of several posted actions, selected by b. */
public final class r_2 implements Runnable {
    public final int b;
    public final Object c;
    public final Object d;

    public r_2(Object first, Object second, int action) {
        this.b = action;
        this.c = first;
        this.d = second;
    }

    @Override
    public final void run() {
        int action = this.b;
        Object second = this.d;
        Object first = this.c;
        switch (action) {
            case 0:
                // Reaches the listener's error callback through the dispatcher's static helper.
                n_2.a_2.a((n_2.a_2) first, (Exception) second);
                return;
            case 1:
                // The entry's key is the handler; its value is not used.
                Map.Entry entry = (Map.Entry) first;
                Event event = (Event) second;
                ((EventHandler) entry.getKey()).handle(event);
                return;
            case 2:
                ChatView chatView = (ChatView) first;
                Dialog dialog = (RestartChatsDialog) second;
                // A null where-clause deletes every row of the table, and the cursor is re-queried
                // only afterwards, so the adapter shows the emptied list before the dialog closes.
                chatView.chatDatabase.db.delete("message_data", null, null);
                chatView.chatAdapter.updateCursor(chatView.getChatCursor());
                dialog.dismiss();
                return;
            default:
                WallActivity wallActivity = (WallActivity) first;
                Handler handler = (Handler) second;
                try {
                    StringBuilder builder = new StringBuilder();
                    // Reads data.json from the activity's cache directory; readLine drops line
                    // terminators, so the lines are joined with no separator before parsing.
                    FileInputStream stream = new FileInputStream(new File(wallActivity.getCacheDir(), "data.json"));
                    BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8));
                    while (true) {
                        String line = reader.readLine();
                        if (line == null) {
                            break;
                        }
                        builder.append(line);
                    }
                    reader.close();
                    wallActivity.parseData(new JSONObject(builder.toString()));
                } catch (IOException | JSONException e) {
                    // A missing or unreadable cache file is ignored.
                }
                // Posted whether reading succeeded or not, since the catch swallows IOException
                // and JSONException; any other exception would leave run before this post.
                handler.post(new androidx.core.widget.d(wallActivity, 4));
                return;
        }
    }
}
