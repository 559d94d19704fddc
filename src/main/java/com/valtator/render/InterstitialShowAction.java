/*
 * Shows a Facebook interstitial only when the ad passed in equals this interstitial and it reports
 * loaded, returning the result of show(); otherwise it returns false.
 */
package com.valtator.render;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAd;

final class InterstitialShowAction extends Lambda<Boolean> implements Function2<f_2.a_2, Ad, Boolean> {
    final InterstitialAd interstitialAd;

    InterstitialShowAction(InterstitialAd interstitialAd) {
        // Arity 2 matches the two Function2 arguments.
        super(2);
        this.interstitialAd = interstitialAd;
    }

    @Override
    public final Boolean invoke(final f_2.a_2 holder, final Ad ad) {
        InterstitialAd interstitialAd = this.interstitialAd;
        if (Intrinsics.areEqual(interstitialAd, ad) && interstitialAd.isAdLoaded()) {
            return interstitialAd.show();
        }
        return false;
    }
}
