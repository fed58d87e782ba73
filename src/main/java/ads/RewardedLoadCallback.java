/*
 * Handles the outcome of a rewarded-ad load for GameView through a RewardedAdHolder. On success it
 * stores the ad, closes the HUD and shows the ad right away. On failure it runs the game's
 * rateTimer finish step, but only after the countdown has ticked.
 */
package ads;

import androidx.annotation.NonNull;

import com.applovin.exoplayer2.h.l0_2;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public final class RewardedLoadCallback extends RewardedAdLoadCallback
{
    public final RewardedAdHolder holder;

    public RewardedLoadCallback(RewardedAdHolder holder)
    {
        super ( );
        this.holder = holder;
    }

    @Override
    public void onAdLoaded(@NonNull RewardedAd rewardedAd)
    {
        // adState is set to 1 and the game's HUD is closed before the ad is shown.
        holder.game.adState = 1;
        holder.rewardedAd = rewardedAd;
        holder.game.hud.dismiss();
        if (holder.rewardedAd != null)
        {
            holder.rewardedAd.show
            (
                holder.game, new l0_2 ( holder )
            );
        }
        else
        {
            holder.game.fileListDialog.show();
        }
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError)
    {
        // tickReceived is set by RewardCountdownTimer.onTick and cleared when that timer shows its
        // dialog, so a failure before the first tick or after the dialog appears does nothing
        // here.
        if (holder.game.rateTimer != null && holder.tickReceived)
        {
            holder.game.rateTimer.onFinish();
        }
    }
}
