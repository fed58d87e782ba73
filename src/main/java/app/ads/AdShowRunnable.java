/*
 * Runs after the 1.5 s delay in showAd: it dismisses the progress HUD, then shows the loaded AdMob
 * interstitial held by the manager.
 */
package app.ads;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import kna.slender.man.slenderman.call.chat.video.live.horror.chat.view.ChatView;

import ads.GlobalFlags;

import settings.AppSettings;

public final class AdShowRunnable implements Runnable {

    public final AdManager manager;

    public AdShowRunnable(AdManager adManager) {
        this.manager = adManager;
    }

    @Override
    public final void run() {
        AdManager adManager = this.manager;
        adManager.hud.dismiss();
        GlobalFlags interstitialHolder = adManager.interstitialHolder;
        // Expects interstitialHolder to be set, since showAd posts this task only after checking
        // it; the HUD is dismissed even when no ad is there.
        if (GlobalFlags.adLoaded && interstitialHolder.interstitialAd != null) {
            AppCompatActivity activity = interstitialHolder.activity;
            // On the chat screen, music is paused when enabled and the soft keyboard is hidden
            // before the ad covers the screen; a new View is used when nothing has focus.
            if (activity instanceof ChatView) {
                if (AppSettings.musicEnabled) {
                    ((ChatView) activity).pauseMusic();
                }
                AppCompatActivity hostActivity = interstitialHolder.activity;
                InputMethodManager inputMethodManager = (InputMethodManager) hostActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                View currentFocus = hostActivity.getCurrentFocus();
                if (currentFocus == null) {
                    currentFocus = new View(hostActivity);
                }
                inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            }
            interstitialHolder.interstitialAd.show(interstitialHolder.activity);
        }
    }
}
