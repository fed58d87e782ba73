/*
 * Runnable that chooses its work by action code. Code 1 dismisses an AdManager's HUD and shows its
 * app-open holder once, pausing ChatView music first. Code 3 resets VideoView's call UI, and any
 * other code does nothing. The target must be the type its code expects, or run throws
 * ClassCastException.
 */
package androidx.core.widget;

import kna.slender.man.slenderman.call.chat.video.live.horror.chat.view.ChatView;
import kna.slender.man.slenderman.call.chat.video.live.horror.chat.view.VideoView;
import settings.AppSettings;

/** Merged-lambda runnable (R8): runs the app action chosen by {@code action} on {@code target}. */
public final class a_2 implements Runnable {
    public final int action;
    public final Object target;

    public a_2(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 1: { // AdManager: show the product dialog
                app.ads.AdManager adManager = (app.ads.AdManager) this.target;
                // The HUD is dismissed in every case, even when no dialog follows.
                adManager.hud.dismiss();
                // The static ProductDialog.initialized flag is set before show, so later runs skip
                // the show for as long as it stays true.
                if (adManager.appOpenHolder != null && !ads.ProductDialog.initialized) {
                    // Music is paused only on a ChatView, and only when the music setting is on.
                    if (adManager.activity instanceof ChatView && AppSettings.musicEnabled) {
                        ((ChatView) adManager.activity).pauseMusic();
                    }
                    ads.ProductDialog.initialized = true;
                    adManager.appOpenHolder.show();
                }
                break;
            }
            case 3: // VideoView: declined
                ((VideoView) this.target).resetCallUi();
                break;
            default:
                break;
        }
    }
}
