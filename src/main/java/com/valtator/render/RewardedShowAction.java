/*
 * Shows a Facebook rewarded video only when the ad passed in equals this one and it reports
 * loaded, returning the result of show(); otherwise it returns false.
 */
package com.valtator.render;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.facebook.ads.Ad;
import com.facebook.ads.RewardedVideoAd;

final class RewardedShowAction extends Lambda<Boolean> implements Function2<f_2.a_2, Ad, Boolean> {
    final RewardedVideoAd rewardedAd;

    RewardedShowAction(RewardedVideoAd rewardedAd) {
        super(2);
        // Arity 2 matches the two Function2 arguments.
        this.rewardedAd = rewardedAd;
    }

    @Override
    public final Boolean invoke(final f_2.a_2 holder, final Ad ad) {
        RewardedVideoAd rewardedAd = this.rewardedAd;
        if (Intrinsics.areEqual(rewardedAd, ad) && rewardedAd.isAdLoaded()) {
            return rewardedAd.show();
        }
        return false;
    }
}
