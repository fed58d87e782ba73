/*
 * Runnable whose case 3 records a user's chat message in ChatView. It adds the ChatMessage in d to
 * the database, reloads the adapter with a fresh cursor and plays the send sound if one exists.
 * Other codes do nothing.
 */
package com.applovin.exoplayer2.b;

import kna.slender.man.slenderman.call.chat.video.live.horror.chat.view.ChatView;

/* Runs one of several posted actions, selected by b. */
public final class e0_2 implements Runnable {
    public final int b;
    public final Object c;
    public final Object d;

    public e0_2(Object first, Object second, int action) {
        this.b = action;
        this.c = first;
        this.d = second;
    }

    @Override
    public final void run() {
        switch (this.b) {
            case 3: { // ChatView user message: stored, listed, send sound
                ChatView chatView = (ChatView) this.c;
                chatView.chatDatabase.addMessage((database.ChatMessage) this.d);
                // The new cursor is fetched after the insert, so the list includes the message;
                // updateCursor closes the old cursor.
                chatView.chatAdapter.updateCursor(chatView.getChatCursor());
                // The sound is optional; without it the message is still saved and shown.
                if (chatView.sendSound != null) chatView.sendSound.start();
                return;
            }
            default:
                return;
        }
    }
}
