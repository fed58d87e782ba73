/*
 * Shows a reload dialog whose OK button goes to ReloadClickListener with code 2. Back is ignored
 * and outside touches don't dismiss it, so that button is the only way out.
 */
package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.cardview.widget.CardView;

import kna.slender.man.slenderman.call.chat.video.live.horror.R;
import kna.slender.man.slenderman.call.chat.video.live.horror.chat.widget.Button;

import app.listeners.ReloadClickListener;

public final class ReloadDialog extends Dialog {

    public final Activity activity;

    public ReloadDialog(Context context) {
        super(context, R.style.CustomDialog);
        // The context must be an Activity, since any other Context makes this cast throw
        // ClassCastException at construction.
        activity = (Activity) context;
    }

    @Override
    public void onBackPressed() {
        // Back does nothing while visible, leaving the OK button as the exit.
        if (isShowing()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reload_dialog);

        CardView cardView = findViewById(R.id.cardview_conditions);
        Button ok = findViewById(R.id.btn_ok);
        ok.setOnClickListener(new ReloadClickListener(this, 2));
        this.setCanceledOnTouchOutside(false);
    }
}
