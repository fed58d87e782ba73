/*
 * Shows the privacy dialog with links to the privacy policy and the terms, a close icon and an
 * agree button. Each control gets its own listener class and numeric code. The agree button is
 * left for the owner to wire, and back is ignored while it shows.
 */
package dialog;

import android.content.Context;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.cardview.widget.CardView;

import kna.slender.man.slenderman.call.chat.video.live.horror.R;
import kna.slender.man.slenderman.call.chat.video.live.horror.chat.widget.Button;

import ads.ActionClickListener2;
import app.listeners.DialogClickListener;
import app.listeners.ActionClickListener;

public final class PrivacyDialog extends AppCompatDialog {

    /**
     * No listener is attached to it here, so agreeing does nothing unless the owner sets one.
     */
    public final Button agreeButton;

    public PrivacyDialog(Context context) {
        super(context, R.style.CustomDialog);

        setContentView(R.layout.privacy_dialog);

        CardView cardView = findViewById(R.id.cardview_conditions);
        ImageView close = findViewById(R.id.close_privacy);
        agreeButton = findViewById(R.id.privacy_agree);

        Button privacyPolicy = findViewById(R.id.privacy_policy);
        Button termAndCondition = findViewById(R.id.term_and_condition);

        // The listeners are built from the context passed in, not from this dialog, with codes 6,
        // 5 and 7.
        close.setOnClickListener(new DialogClickListener(context, 6));
        privacyPolicy.setOnClickListener(new ActionClickListener(context, 5));
        termAndCondition.setOnClickListener(new ActionClickListener2(context, 7));

        this.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onBackPressed() {
        // Back does nothing while visible, so the dialog closes only through its own controls.
        if (isShowing()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }
}
