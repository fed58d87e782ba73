/*
 * Feeds a RecyclerView from one shared Cursor of chat messages. updateCursor swaps the cursor and
 * redraws the whole list. getItemViewType picks the user or bot layout from the sender column, and
 * onBindViewHolder fills the text, time and id tag. Type lookup and binding both move the same
 * cursor, so each one repositions it before reading.
 */
package adapter;

import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import kna.slender.man.slenderman.call.chat.video.live.horror.R;

/** Lists the rows of message_data; each item view is tagged with its row _id (a Long). */
public final class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.Holder> {
    public Cursor cursor;

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView text;
        public final TextView time;

        public Holder(View view) {
            super(view);
            text = view.findViewById(R.id.chat_item_text);
            time = view.findViewById(R.id.chat_item_time);
        }
    }

    public final void updateCursor(Cursor newCursor) {
        // The old cursor is closed only when it differs from the new one; passing the same cursor
        // again keeps it open and just refreshes the list.
        if (cursor != null && cursor != newCursor) cursor.close();
        cursor = newCursor;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // With no cursor yet the count is 0, so no type lookup or bind runs against a null cursor.
        return cursor == null ? 0 : cursor.getCount();
    }

    @Override
    public int getItemViewType(int position) {
        cursor.moveToPosition(position);
        // A sender of exactly "user" gives type 0 and the chat_item_user layout. Any other value,
        // null included, gives 1 and the bot layout.
        return "user".equals(cursor.getString(cursor.getColumnIndexOrThrow("sender"))) ? 0 : 1;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext())
                .inflate(viewType == 0 ? R.layout.chat_item_user : R.layout.chat_item_bot, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        cursor.moveToPosition(position);
        holder.text.setText(cursor.getString(cursor.getColumnIndexOrThrow("text")));
        holder.time.setText(cursor.getString(cursor.getColumnIndexOrThrow("timestamp")));
        // The _id is boxed to a Long, so reading the tag back needs a Long cast.
        holder.itemView.setTag(cursor.getLong(cursor.getColumnIndexOrThrow("_id")));
    }
}
