/*
 * Shows a five-star rating dialog that lights the stars one by one and fades a finger hint.
 * rateApp dismisses it, opens the store page and saves the chosen star count. The context is kept
 * because the store intent and shared preferences both need it after the dialog is dismissed.
 */
package dialog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.cardview.widget.CardView;

import com.safedk.android.utils.Logger;

import kna.slender.man.slenderman.call.chat.video.live.horror.R;

import ads.ActivityClickListener;
import ads.ButtonClickListener;
import ads.ShareClickListener;
import app.listeners.GameClickListener;
import app.listeners.MenuClickListener;

public final class RateDialog extends AppCompatDialog {

    public ImageView firstStar, secondStar, thirdStar, fourthStar, fifthStar;
    public final Context context;

    public RateDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
    }

    /**
     * Tries the market URI first. If no app can handle it, startActivitySafely lets
     * ActivityNotFoundException through and the catch opens the web store page instead. In both
     * paths the star count is saved, but only after the launch succeeds.
     */
    public void rateApp(int stars) {
        try {
            this.dismiss();
            Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=kna.slender.man.slenderman.call.chat.video.live.horror"));

            startActivitySafely(context, rateIntent);

            // The star count is stored under RATE_DIALOG_VALUE, in a preferences file of the same
            // name, and apply() writes it asynchronously.
            SharedPreferences.Editor editor = context.getSharedPreferences("RATE_DIALOG_VALUE", Context.MODE_PRIVATE).edit();
            editor.putInt("RATE_DIALOG_VALUE", stars);
            editor.apply();

        } catch (ActivityNotFoundException anfe) {
            // If the web intent also finds no handler, its exception leaves this catch and rateApp
            // throws, so nothing is saved.
            this.dismiss();
            // No store app: open the store page in a browser instead
            Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName()));
            startActivitySafely(context, webIntent);

            SharedPreferences.Editor editor = context.getSharedPreferences("RATE_DIALOG_VALUE", Context.MODE_PRIVATE).edit();
            editor.putInt("RATE_DIALOG_VALUE", stars);
            editor.apply();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rate_dialog);

        CardView cardView = findViewById(R.id.cardview_conditions);

        firstStar = findViewById(R.id.star1);
        secondStar = findViewById(R.id.star2);
        thirdStar = findViewById(R.id.star3);
        fourthStar = findViewById(R.id.star4);
        fifthStar = findViewById(R.id.star5);

        // Each star gets a different listener class. The first passes 5, the second 4 and the
        // other three all pass 3.
        firstStar.setOnClickListener(new ActivityClickListener(this, 5   ));
        secondStar.setOnClickListener(new ButtonClickListener(this, 4));
        thirdStar.setOnClickListener(new GameClickListener(this, 3));
        fourthStar.setOnClickListener(new ShareClickListener(this, 3));
        fifthStar.setOnClickListener(new MenuClickListener(this, 3));

        // The Handler binds to the looper of the thread calling onCreate, normally the main
        // thread, so the star updates run on the UI thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {

            private int count = 0;

            // Each run bumps count and reposts while count is under 6, so stars 1 to 5 light at
            // 350, 700, 1050, 1400 and 1750 ms. The sixth run, at 2100 ms, stops without
            // reposting.
            public void run() {
                count++;
                if (count < 6) {
                    handler.postDelayed(this, 350);
                    if (count == 1) {
                        firstStar.setImageResource(R.drawable.ic_star_black_24dp);
                    }
                    if (count == 2) {
                        secondStar.setImageResource(R.drawable.ic_star_black_24dp);
                    }
                    if (count == 3) {
                        thirdStar.setImageResource(R.drawable.ic_star_black_24dp);
                    }
                    if (count == 4) {
                        fourthStar.setImageResource(R.drawable.ic_star_black_24dp);
                    }
                    if (count == 5) {
                        fifthStar.setImageResource(R.drawable.ic_star_black_24dp);
                    }
                } else {
                    // Nothing is pending at this point because this run did not repost; the call
                    // only guards against a stray queued copy.
                    handler.removeCallbacks(this);
                }
            }
        }, 350);

        ImageView finger = findViewById(R.id.finger);
        finger.setVisibility(View.VISIBLE);
        Animation animation1 = new AlphaAnimation(0.0f, 1.0f);
        Animation animation2 = new AlphaAnimation(1.0f, 0.0f);
        finger.setAnimation(animation1);
        finger.setAnimation(animation2);
        animation1.setDuration(250);
        animation2.setDuration(600);
        // animation1's start offset is the default 0, so this works out to 0 + 800 + 600 = 1400 ms
        // of delay before the 600 ms fade-out.
        animation2.setStartOffset((animation1.getStartOffset() + 800 + 600));
        animation1.setRepeatCount(Animation.INFINITE);
        animation2.setRepeatCount(Animation.INFINITE);

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Logs the call and skips a null intent. It doesn't catch anything, so a launch failure
     * reaches the caller, which rateApp relies on.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) { return; }
        context.startActivity(intent);
    }
}
