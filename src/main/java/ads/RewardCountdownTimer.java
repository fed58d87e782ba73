/*
 * Ten-second countdown used around a rewarded-ad load, ticking every 300 ms. Each tick marks the
 * holder so RewardedLoadCallback can tell the timer has run. At the end, if no ad has arrived and
 * the game's HUD is still showing, the HUD is replaced by a full-screen connection-check dialog.
 */
package ads;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.view.WindowManager;

import dialog.ConnectionCheckDialog;

public final class RewardCountdownTimer extends CountDownTimer
{
    public final RewardedAdHolder holder;

    public RewardCountdownTimer(RewardedAdHolder holder)
    {
        // 10000 ms in total, with onTick every 300 ms.
        super( 10000, 300 );
        this.holder = holder;
    }

    @Override
    public void onFinish()
    {
        if (holder.rewardedAd == null)
        {
            if (holder.game.hud != null && holder.game.hud.isShowing())
            {
                if (holder.game.hud != null && holder.game.hud.isShowing())
                {
                    ConnectionCheckDialog.canceledOnTouch = false;
                    holder.dialog = new ConnectionCheckDialog(holder.game);
                    holder.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    holder.dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                    // Retry and close both dismiss the dialog and show the media list if one
                    // exists.
                    holder.dialog.retryButton.setOnClickListener(new SetAsClickListener(holder, 0));
                    holder.dialog.closeButton.setOnClickListener(new ActionClickListener(holder, 0));
                    // adState becomes 1 when the game has no background music and 2 when it has.
                    holder.game.adState = holder.game.backgroundMusic == null ? 1 : 2;
                    holder.rewardedAd = null;
                    holder.game.hud.dismiss();
                    holder.dialog.show();
                    // Cleared so that RewardedLoadCallback's failure path, which needs
                    // tickReceived, stays inactive until a new tick sets it again.
                    holder.tickReceived = false;
                }
            }
        }
    }

    @Override
    public void onTick(long l)
    {
        holder.tickReceived = true;
    }
}
