/*
 * Click listener that hands the chat screen, a RestartChatsDialog and the value 2 to an r_2 and
 * runs it with runOnUiThread. It keeps no state beyond those two references.
 */
package app.listeners;

import android.view.View;

import dialog.RestartChatsDialog;
import kna.slender.man.slenderman.call.chat.video.live.horror.chat.view.ChatView;

public final class ChatOpenClickListener implements View.OnClickListener {
    public final ChatView chatView;
    public final RestartChatsDialog restartDialog;

    public ChatOpenClickListener(ChatView chatView, RestartChatsDialog restartDialog) {
        this.chatView = chatView;
        this.restartDialog = restartDialog;
    }

    @Override
    public final void onClick(View v) {
        this.chatView.runOnUiThread(new r_2(this.chatView, this.restartDialog, 2));
    }
}
