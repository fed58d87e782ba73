/*
 * Shared state for one rewarded-ad attempt in GameView: the unit id, a prebuilt AdRequest, the
 * loaded ad, and the connection dialog and tick flag that the countdown and load callbacks read
 * and write.
 */
package ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

import dialog.ConnectionCheckDialog;
import kna.slender.man.slenderman.call.chat.video.live.horror.chat.view.GameView;

public final class RewardedAdHolder
{
    public final String unitId;
    public final AdRequest adRequest;
    public RewardedAd rewardedAd;
    public GameView game;
    public ConnectionCheckDialog dialog;
    public boolean tickReceived = false;

    public RewardedAdHolder(Context game, String unitId)
    {
        this.adRequest = new AdRequest.Builder().build();
        // Throws ClassCastException unless the Context passed in is a GameView.
        this.game = (GameView) game;
        this.unitId = unitId;
    }
}
