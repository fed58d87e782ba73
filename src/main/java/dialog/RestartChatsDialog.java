/*
 * Shows a yes/no dialog for restarting chats and exposes both buttons for the owner to wire up.
 * The buttons exist only after onCreate has run.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.constraintlayout.widget.ConstraintLayout;

import kna.slender.man.slenderman.call.chat.video.live.horror.R;
import kna.slender.man.slenderman.call.chat.video.live.horror.chat.widget.Button;

public final class RestartChatsDialog extends Dialog {

    /**
     * Both stay null until onCreate runs, which Dialog does on the first show() or create(), so
     * listeners must be attached after that.
     */
    public Button noButton, yesButton;

    public RestartChatsDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    @Override
    public void onBackPressed() {
        // Back does nothing while the dialog is visible, so only the yes and no buttons can end
        // it.
        if (isShowing()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.restart_chats_dialog);

        // The view with this id is a ConstraintLayout in this layout, despite the card-view
        // naming.
        ConstraintLayout cardView = findViewById(R.id.cardview_conditions);
        noButton = findViewById(R.id.btn_no);
        yesButton = findViewById(R.id.btn_yes);
        this.setCanceledOnTouchOutside(false);
    }
}
