/*
 * Waits up to ten seconds for a rewarded ad. If the ad is still not ready while the HUD shows, it
 * swaps the HUD for a ConnectionCheckDialog. Ticks set tickReceived on the shared
 * RewardedAdListener, and that listener may call onFinish early on a failure once the flag is set.
 */
package ads;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.view.ViewGroup;

import dialog.ConnectionCheckDialog;

public final class RewardTimer extends CountDownTimer {
	public final RewardedAdListener owner;

    public RewardTimer(RewardedAdListener owner) {
        // Per CountDownTimer, the timer runs 10000 ms in total with a tick every 300 ms.
        super(10000, 300);
        this.owner = owner;
    }

	@Override
	public final void onFinish() {
		// Acts only if the ad exists, is still not ready and the HUD is still showing.
		// Otherwise finishing does nothing.
		if (this.owner.rewardedAd != null && !this.owner.rewardedAd.isReady()) {
			if (this.owner.view.hud != null && this.owner.view.hud.isShowing()) {
				final RewardedAdListener obj = this.owner;
				ConnectionCheckDialog.canceledOnTouch = false;
				obj.dialog = new ConnectionCheckDialog(obj.view);
				
				obj.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				obj.dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT);
				obj.dialog.retryButton.setOnClickListener(new ActionClickListener2(obj, 0));
				obj.dialog.closeButton.setOnClickListener(new ActivityClickListener(obj, 0));
				
				if (obj.view.backgroundMusic == null) {
					obj.view.adState = 2;
				} else {
					obj.view.adState = 1;
				}
				// Detaching and nulling the ad keeps further callbacks from reaching the listener,
				// and it makes onAdLoaded skip showing a late ad.
				obj.rewardedAd.setListener(null);
				obj.rewardedAd = null;
				obj.view.hud.dismiss();
				obj.dialog.show();
				// Clearing the flag means a later failure callback does not re-run onFinish until
				// a new tick arrives.
				obj.tickReceived = false;
			}
		}
    }

	@Override
	public final void onTick(final long n) {
		this.owner.tickReceived = true;
    }
}
