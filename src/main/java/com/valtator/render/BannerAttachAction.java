/*
 * Attaches a Facebook banner AdView to its container, filling it in both directions, when the ad
 * passed in carries the same placement id as this view, and returns whether it attached.
 */
package com.valtator.render;

import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.facebook.ads.Ad;
import com.facebook.ads.AdView;

final class BannerAttachAction extends Lambda<Boolean> implements Function2<f_2.a_2, Ad, Boolean> {
    final ViewGroup container;
    final AdView view;

    BannerAttachAction(ViewGroup container, AdView view) {
        // Arity 2 matches the two Function2 arguments.
        super(2);
        this.container = container;
        this.view = view;
    }

    @Override
    public final Boolean invoke(final f_2.a_2 holder, final Ad ad) {
        ViewGroup container = this.container;
        // Matching is by placement id, not by object; a null ad gives null, which matches only if
        // the view's own placement id is also null.
        if (!Intrinsics.areEqual(this.view.getPlacementId(), (ad != null ? ad.getPlacementId() : null))) {
            container = null;
        }
        if (container != null) {
            holder.c = this.view;
            container.addView((View) holder.c, new ViewGroup.LayoutParams(-1, -1));
            return true;
        }
        return false;
    }
}
