/*
 * Builds a connection-check dialog from its layout and exposes its close and retry buttons for the
 * owner to attach handlers. No listeners are set here, and while it shows the back key is ignored.
 */
package dialog;

import android.content.Context;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatDialog;
import androidx.cardview.widget.CardView;

import kna.slender.man.slenderman.call.chat.video.live.horror.R;
import kna.slender.man.slenderman.call.chat.video.live.horror.chat.widget.Button;

public final class ConnectionCheckDialog extends AppCompatDialog {

    /**
     * Static and read only by the constructor, so changing it affects dialogs built afterwards,
     * not one already created.
     */
    public static boolean canceledOnTouch = false;

    public final ImageButton closeButton;
    public final Button retryButton;

    public ConnectionCheckDialog(Context context) {
        super(context, R.style.CustomDialog);
        setContentView(R.layout.check_connexion_dialog);

        CardView cardView = findViewById(R.id.cardview_check_connexion);

        retryButton = findViewById(R.id.retry);
        closeButton = findViewById(R.id.close_dialog);
        this.setCanceledOnTouchOutside(canceledOnTouch);

    }

    @Override
    public void onBackPressed() {
        // While the dialog is visible, back does nothing, leaving the exposed buttons, or an
        // outside touch if allowed, as the ways out.
        if (isShowing())
            return;
        super.onBackPressed();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }
}
