/*
 * Hosts a banner ad inside a fragment: the factory packs type, name, location byte and refresh
 * interval into the arguments, onCreateView unpacks them and builds a NimbusBanner on the
 * container it is given, and onSaveInstanceState writes the same keys back so a recreated fragment
 * rebuilds an identical banner. Loading is gated by show(), which may come before or after the
 * view exists; whichever of show() and onCreateView runs second triggers loadOnce(). onDestroyView
 * tears the banner down, and the next onCreateView makes a fresh one.
 */
package com.tellador.ads;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NimbusBannerFragment extends Fragment {

    public static final Companion Companion = new Companion(null);
    private static final String KEY_LOCATION = "location";
    private static final String KEY_NAME = "name";
    private static final String KEY_REFRESH_INTERVAL = "refreshInterval";
    private static final String KEY_TYPE = "type";
    private NimbusBanner banner;
    /**
     * Set by show() and never cleared, so every banner this instance builds later, including after
     * a view is recreated, loads immediately.
     */
    private boolean loadWhenReady;
    private byte location;
    private String name;
    private int refreshInterval;
    private NimbusAds.AdType type;

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Bundle arguments;
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // A saved state wins over the original arguments; both use the same keys, so either source
        // yields the same fields.
        if (bundle == null) {
            arguments = getArguments();
        } else {
            arguments = bundle;
        }
        if (arguments != null) {
            this.name = arguments.getString(KEY_NAME, null);
            this.location = arguments.getByte(KEY_LOCATION, (byte) 0);
            this.type = (NimbusAds.AdType) arguments.getSerializable(KEY_TYPE);
            // When no interval was stored, the current global interval is read now, not when the
            // fragment was created.
            this.refreshInterval = arguments.getInt(KEY_REFRESH_INTERVAL, NimbusAds.INSTANCE.getRefreshInterval());
            // Without a container, a name or a type no banner is built, and show() only records
            // the flag.
            if (viewGroup != null && this.name != null && this.type != null) {
                FragmentActivity requireActivity = requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
                NimbusAds.AdType adType = this.type;
                Intrinsics.checkNotNull(adType);
                String name = this.name;
                Intrinsics.checkNotNull(name);
                byte location = this.location;
                int refreshInterval = this.refreshInterval;
                NimbusBanner nimbusBanner = new NimbusBanner(requireActivity, viewGroup, adType, name, location, refreshInterval);
                this.banner = nimbusBanner;
                if (this.loadWhenReady) {
                    nimbusBanner.loadOnce();
                }
            }
        }
        // The banner is built on the container passed in, and the fragment returns the base class
        // result instead of a layout of its own.
        return super.onCreateView(inflater, viewGroup, bundle);
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        NimbusBanner nimbusBanner = this.banner;
        if (nimbusBanner != null) {
            nimbusBanner.destroy();
        }
        // Clearing the reference keeps show() from calling loadOnce() on a destroyed banner before
        // the view is recreated.
        this.banner = null;
        super.onDestroyView();
    }

    @Override // androidx.fragment.app.Fragment
    public void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        outState.putString(KEY_NAME, this.name);
        outState.putByte(KEY_LOCATION, this.location);
        outState.putSerializable(KEY_TYPE, this.type);
        outState.putInt(KEY_REFRESH_INTERVAL, this.refreshInterval);
        super.onSaveInstanceState(outState);
    }

    public final void show() {
        this.loadWhenReady = true;
        NimbusBanner nimbusBanner = this.banner;
        if (nimbusBanner != null) {
            nimbusBanner.loadOnce();
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        /**
         * Uses the global refresh interval as read at this call and stores it in the arguments, so
         * later changes to the global value don't affect this fragment.
         */
        public final NimbusBannerFragment newInstance(NimbusAds.AdType type, String name, byte b) {
            Intrinsics.checkNotNullParameter(type, "type");
            Intrinsics.checkNotNullParameter(name, "name");
            return newInstance(type, name, b, NimbusAds.INSTANCE.getRefreshInterval());
        }

        public final NimbusBannerFragment newInstance(NimbusAds.AdType type, String name, byte b, int refreshInterval) {
            Intrinsics.checkNotNullParameter(type, "type");
            Intrinsics.checkNotNullParameter(name, "name");
            NimbusBannerFragment fragment = new NimbusBannerFragment();
            Bundle bundle = new Bundle();
            bundle.putString(KEY_NAME, name);
            bundle.putByte(KEY_LOCATION, b);
            bundle.putSerializable(KEY_TYPE, type);
            bundle.putInt(KEY_REFRESH_INTERVAL, refreshInterval);
            fragment.setArguments(bundle);
            return fragment;
        }

        private Companion() {
        }
    }
}
