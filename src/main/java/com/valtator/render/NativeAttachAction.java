/*
 * Renders a Facebook native ad with NativeAdView's template and adds the view to the container,
 * filling it, once the ad passed in equals this one and reports loaded; returns true when
 * attached, false otherwise.
 */
package com.valtator.render;

import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.facebook.ads.Ad;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;

final class NativeAttachAction extends Lambda<Boolean> implements Function2<f_2.a_2, Ad, Boolean> {
    final ViewGroup container;
    final NativeAd nativeAd;

    NativeAttachAction(ViewGroup container, NativeAd nativeAd) {
        super(2);
        this.container = container;
        this.nativeAd = nativeAd;
    }

    @Override
    public final Boolean invoke(final f_2.a_2 holder, final Ad ad) {
        ViewGroup container = this.container;
        NativeAd nativeAd = this.nativeAd;
        // Failing either check nulls the local container, which leads to the false return.
        if (!Intrinsics.areEqual(nativeAd, ad) || !nativeAd.isAdLoaded()) {
            container = null;
        }
        if (container != null) {
            FANAdRenderer.Companion.getDelegate();
            // The rendered view is stored in holder.c before being added, the same field the
            // banner action fills.
            holder.c = NativeAdView.render(container.getContext(), nativeAd);
            container.addView((View) holder.c, new ViewGroup.LayoutParams(-1, -1));
            return true;
        }
        return false;
    }
}
