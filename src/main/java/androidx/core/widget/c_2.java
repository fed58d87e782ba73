/*
 * Runnable that works by action code. Code 2 shows the ready AppLovin MAX interstitial held by an
 * AdManager's listener. Code 4 puts a CallView into its incoming state, and code 5 shows
 * GameView's splash image. Each case casts the target to its own type, so the code and target must
 * match.
 */
package androidx.core.widget;

import android.view.View;

import kna.slender.man.slenderman.call.chat.video.live.horror.chat.view.ChatView;
import kna.slender.man.slenderman.call.chat.video.live.horror.chat.view.CallView;
import settings.AppSettings;

/** Merged-lambda runnable (R8): runs the app action chosen by {@code action} on {@code target}. */
public final class c_2 implements Runnable {
    public final int action;
    public final Object target;

    public c_2(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 2: { // AdManager: show the MAX interstitial
                app.ads.AdManager adManager = (app.ads.AdManager) this.target;
                // The HUD is dismissed first, whether or not an ad follows.
                adManager.hud.dismiss();
                ads.InterstitialAdListener holder = adManager.interstitialAdListener;
                // All three checks must pass: the static isLoaded flag, an existing interstitial
                // and its own isReady. If any one fails, nothing is shown and no retry is made
                // here.
                if (ads.InterstitialAdListener.isLoaded && holder.interstitial != null && holder.interstitial.isReady()) {
                    // Here the activity comes from the listener, not from the AdManager as in the
                    // other ad cases.
                    if (holder.activity instanceof ChatView && AppSettings.musicEnabled) {
                        ((ChatView) holder.activity).pauseMusic();
                    }
                    holder.interstitial.showAd();
                }
                break;
            }
            case 4: { // CallView: incoming state
                CallView callView = (CallView) this.target;
                // State 1 is the incoming phase; b_2 action 1 sets 3 for the ended state.
                callView.callState = 1;
                // The reverse of the ended layout: the in-call and post-call buttons are hidden,
                // and accept and decline are shown.
                callView.hideView(callView.endCallButton);
                callView.hideView(callView.cancelButton);
                callView.hideView(callView.recallButton);
                callView.showView(callView.acceptButton);
                callView.showView(callView.endIncomingButton);
                callView.callingMessage.setText("Incoming call");
                break;
            }
            case 5: // GameView: splash image
                ((kna.slender.man.slenderman.call.chat.video.live.horror.chat.view.GameView) this.target).gameImage.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
}
