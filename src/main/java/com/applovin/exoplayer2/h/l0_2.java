/*
 * Adds one to the stored reward count and one to the bonus count, then sets the game's adState to
 * 2 and calls its onRewarded.
 */
package com.applovin.exoplayer2.h;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import ads.RewardedAdHolder;
import settings.PrefUtils;

/* Rewarded-ad reward listener: counts the reward and lets the waiting download go on. */
public final class l0_2 implements OnUserEarnedRewardListener {
    public final RewardedAdHolder a;

    public l0_2(RewardedAdHolder holder) {
        this.a = holder;
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        // Each count is read and then written back plus one, and apply makes the new value visible
        // to the next read straight away.
        PrefUtils.setRewardCount(a.game, PrefUtils.getRewardCount(a.game) + 1);
        PrefUtils.setBonusCount(a.game, PrefUtils.getBonusCount(a.game) + 1);
        // Set before onRewarded runs, so anything it reads already sees 2.
        a.game.adState = 2;
        a.game.onRewarded();
    }
}
