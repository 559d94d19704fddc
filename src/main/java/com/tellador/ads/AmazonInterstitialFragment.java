/*
 * A fragment that shows an interstitial in its own overlay layout. load clears the overlay,
 * requests a bid for the interstitial slot and, on success, builds a DTBAdInterstitial from that
 * bid. When the ad loads, its view goes into the container, AdManager's skip count is cleared, and
 * start schedules the countdown and close button. A Handler and a CountDownTimer drive the timing;
 * reset, onDestroyView and the close button stop or hide them. The host context is held only
 * between onAttach and onDetach, so a bid that arrives after detach is dropped.
 */
package com.tellador.ads;

import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdInterstitialListener;
import com.amazon.device.ads.DTBAdNetworkInfo;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.DTBAdInterstitial;
import com.amazon.device.ads.SDKUtilities;
import com.amazon.device.ads.DTBAdNetwork;
import com.tellador.common.R;

public final class AmazonInterstitialFragment extends Fragment {
    FrameLayout interstitial;
    FrameLayout interstitialAd;
    private TextView interstitialCountdown;
    private ImageView interstitialClose;

    /**
     * Carries the delayed countdown and dismiss runnables; removeCallbacksAndMessages(null) in
     * reset and onDestroyView drops both.
     */
    private final Handler handler;
    private boolean dismissEnabled;
    /**
     * Set to true by stopTimeout; the dismiss runnable checks it to choose between hiding the
     * overlay and offering the close button.
     */
    private boolean receivedAdEvent;
    private DTBAdInterstitial adView;
    private CountDownTimer timer;

    /**
     * Non-null only while the fragment is attached; the bid callback uses it to build the ad and
     * returns early when it is null.
     */
    private Context ctx;

    public AmazonInterstitialFragment() {
        super();
        handler = new Handler();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ctx = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.nimbus_interstitial, container, false);
        interstitial = rootView.findViewById(R.id.interstitial);
        interstitialAd = rootView.findViewById(R.id.interstitial_ad);
        interstitialCountdown = rootView.findViewById(R.id.interstitial_countdown);
        interstitialClose = rootView.findViewById(R.id.interstitial_close);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        interstitialClose.setOnClickListener(v -> {
            interstitial.setVisibility(View.GONE);
            reset();
        });

        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        handler.removeCallbacksAndMessages(null);
        if (timer != null) timer.cancel();
        // Clearing the listener drops the lambda's reference to this fragment when the view goes
        // away.
        interstitialClose.setOnClickListener(null);
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        ctx = null;
    }

    /**
     * Removing pending runnables stops a scheduled countdown or dismiss from showing controls on
     * an overlay that is already hidden.
     */
    public final void reset() {
        handler.removeCallbacksAndMessages(null);
        interstitial.setVisibility(View.GONE);
        hideDismiss();
        hideCountdown();
    }

    public final void hideDismiss() {
        interstitialClose.setVisibility(View.GONE);
    }

    public final void showDismiss() {
        hideCountdown();
        if (dismissEnabled) interstitialClose.setVisibility(View.VISIBLE);
    }

    public final void hideCountdown() {
        interstitialCountdown.setVisibility(View.GONE);
    }

    public final void showCountdown() {
        if (dismissEnabled) interstitialCountdown.setVisibility(View.VISIBLE);
    }

    public final void stopTimeout() {
        receivedAdEvent = true;
    }

    /**
     * Runs 15 s after start. Without an ad event the overlay is reset; with one, the countdown is
     * hidden and the close button is shown.
     */
    private final Runnable dismissRunnable =
            () -> {
                if (!receivedAdEvent) reset();
                else showDismiss();
            };

    private final Runnable countdownRunnable =
            this::showCountdown;


    /**
     * Timeline from a call: the countdown label appears at 3 s and the dismiss runnable fires at
     * 15 s, while the timer updates the label each second. receivedAdEvent is cleared here, so a
     * caller that already has an ad must call stopTimeout afterwards.
     */
    public final void start() {
        receivedAdEvent = false;
        dismissEnabled = true;
        handler.postDelayed(countdownRunnable, 3000);
        handler.postDelayed(dismissRunnable, 15000);

        if (timer != null) timer.cancel();
        timer = new CountDownTimer(15000, 1000) {

            public void onTick(long millisUntilFinished) {
                // ceil of the seconds left. With 15000 ms left it shows 15; with 4200 ms
                // left it shows 5.
                interstitialCountdown.setText(String.valueOf((int) Math.ceil((double) millisUntilFinished / 1000)));
            }

            public void onFinish() {
            }
        };
        timer.start();
    }

    public final void load() {
        reset();
        DTBAdNetworkInfo dtbAdLoader = new DTBAdNetworkInfo(DTBAdNetwork.CUSTOM_MEDIATION);

        com.amazon.device.ads.DTBAdRequest adSize = new com.amazon.device.ads.DTBAdRequest(dtbAdLoader);
        adSize.setSizes(new com.amazon.device.ads.DTBAdSize
                .DTBInterstitialAdSize(AmazonAds.SLOT_INTERSTITIAL));
        adSize.loadAd(new DTBAdCallback() {
            @Override
            public void onFailure(AdError adError) {
            }

            @Override
            public void onSuccess(com.amazon.device.ads.DTBAdResponse dtbAdResponse) {
                String bidToFetchTheAd = SDKUtilities.getBidInfo(dtbAdResponse);
                if (ctx == null) return;

                adView =
                        new DTBAdInterstitial(ctx, new DTBAdInterstitialListener() {
                            @Override
                            public void onAdLoaded(View view) {
                                AdManager.INSTANCE.showedInterstitial();
                                interstitial.setVisibility(View.VISIBLE);
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                // Any view from an earlier ad is removed, so the new one replaces
                                // it instead of stacking.
                                interstitialAd.removeAllViews();
                                interstitialAd.addView(view, layoutParams);
                                // start must come before stopTimeout. start clears
                                // receivedAdEvent, and reversing the two would leave it false, so
                                // the 15 s runnable would hide the ad instead of showing the close
                                // button.
                                start();
                                stopTimeout();
                            }

                            @Override
                            public void onAdFailed(View view) {
                                // A failed fetch hides the overlay and cancels the pending
                                // runnables.
                                reset();
                            }

                            @Override
                            public void onAdClicked(View view) {
                            }

                            @Override
                            public void onAdClosed(View view) {
                            }

                            @Override
                            public void onAdLeftApplication(View view) {
                            }

                            @Override
                            public void onAdOpen(View view) {
                            }

                            public void onImpressionFired(View view) {
                            }
                        });
                adView.fetchAd(bidToFetchTheAd);

            }
        });
    }
}
