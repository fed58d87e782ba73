/*
 * Receives AppLovin MAX rewarded-ad callbacks for a GameView and drives the reward flow. A loaded,
 * ready ad is shown after the HUD closes. Load and display failures hand off to the view's
 * rateTimer by calling its onFinish early. A reward bumps two stored counters and notifies the
 * view. rewardedAd, dialog and tickReceived are shared with RewardTimer, which may null the ad and
 * replace the HUD with a retry dialog.
 */
package ads;

import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

import dialog.ConnectionCheckDialog;
import kna.slender.man.slenderman.call.chat.video.live.horror.chat.view.GameView;
import settings.PrefUtils;

public final class RewardedAdListener implements MaxRewardedAdListener 
{
	public MaxRewardedAd rewardedAd;

    public final GameView view;

    public final String adUnitId;

    public ConnectionCheckDialog dialog;

	 public boolean tickReceived = false;
	
	public RewardedAdListener(Context context, String adUnitId) 
	{
		
		// The context must be a GameView; any other type throws ClassCastException.
		view = (GameView) context;
        this.adUnitId = adUnitId;
        this.rewardedAd =
                MaxRewardedAd.getInstance(adUnitId, view);
        // Registering this object routes the ad's callbacks to the methods below.
        this.rewardedAd.setListener(this);
		
	}

    @Override
    public final void onAdClicked(MaxAd ad) {

    }

    @Override
    public final void onAdDisplayFailed(MaxAd ad, MaxError error) {

    	// A display failure triggers rateTimer.onFinish only after tickReceived has been set. Before
    	// that, nothing happens here.
    	if (view.rateTimer!=null && tickReceived) {
    		view.rateTimer.onFinish();
    	}
    }

    @Override
    public final void onAdDisplayed(MaxAd ad) {

    }

    @Override
    public final void onAdHidden(MaxAd ad) {

    }

    @Override
    public final void onAdLoadFailed(String id, MaxError error) {

    	if (view.rateTimer!=null && tickReceived) {
    		view.rateTimer.onFinish();
    	}

    }

    @Override
    public final void onAdLoaded(MaxAd ad) {
    	
    	// The HUD is closed first so it is gone by the time the ad shows.
    	if (view.hud!=null && view.hud.isShowing()) {
			view.hud.dismiss();
    	}

    	// rewardedAd is null once RewardTimer has given up, so an ad that loads late is not shown.
    	if (rewardedAd != null && rewardedAd.isReady()) {
			rewardedAd.showAd();
            
        }
    }

    @Override
    public final void onRewardedVideoCompleted(MaxAd ad) {

    }

    @Override
    public final void onRewardedVideoStarted(MaxAd ad) 
	{

    }

    @Override
    public final void onUserRewarded(MaxAd ad, MaxReward reward) 
	{
		// Example: a reward count of 3 and a bonus count of 0 become 4 and 1.
		PrefUtils.setRewardCount(view, PrefUtils.getRewardCount(view) + 1);
		PrefUtils.setBonusCount(view, PrefUtils.getBonusCount(view) + 1);
		// State 2 is the same value the timer sets when backgroundMusic is null.
		view.adState = 2;
		view.onRewarded();

    }	
}
