/*
 * Deletes one stored chat message by its _id from the message_data table, then refreshes the chat
 * list from a new cursor. The delete comes first so the new cursor no longer holds the row.
 */
package app.listeners;

import kna.slender.man.slenderman.call.chat.video.live.horror.chat.view.ChatView;

public final class DeleteMessageRunnable implements Runnable {
    public final ChatView chatView;
    public final long            messageId;

    public DeleteMessageRunnable(ChatView chatView, long messageId) {
        this.chatView = chatView;
        this.messageId = messageId;
    }

    @Override
    public final void run() {
        chatView.chatDatabase.db.delete("message_data", "_id=" + this.messageId, null);
        chatView.chatAdapter.updateCursor(chatView.getChatCursor());
    }
}
