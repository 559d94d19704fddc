package com.tellador.ads;

import A2.c_2;
import A2.d_2;
import A2.t_2;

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

import androidx.fragment.app.q_2;

import com.amazon.device.ads.b_2;
import com.amazon.device.ads.e_2;
import com.amazon.device.ads.f0_2;
import com.amazon.device.ads.i_2;
import com.tellador.common.R;

/**
 * Shows a bid-driven interstitial inside the nimbus_interstitial layout; the container stays
 * hidden until an ad loads.
 */
public final class AmazonInterstitialFragment extends q_2 {
    FrameLayout interstitial;
    FrameLayout interstitialAd;
    private TextView interstitialCountdown;
    private ImageView interstitialClose;

    private final Handler handler;
    private boolean dismissEnabled;
    private boolean receivedAdEvent;
    private e_2 adView;

    /**
     * Non-null only between onAttach and onDetach.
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

    /**
     * Drops pending countdown and dismiss runnables so they never touch views after those views
     * are destroyed.
     */
    @Override
    public void onDestroyView() {
        handler.removeCallbacksAndMessages(null);
        interstitialClose.setOnClickListener(null);
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        ctx = null;
    }

    /**
     * Cancels scheduled runnables and hides the container, close button and countdown.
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
        // Hides the countdown first, so the countdown and the close button never show together.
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
     * Fires at 15 s. With no ad event, everything is hidden; otherwise the close button appears.
     */
    private final Runnable dismissRunnable =
            () -> {
                if (!receivedAdEvent) reset();
                else showDismiss();
            };

    private final Runnable countdownRunnable =
            this::showCountdown;


    /**
     * The countdown appears at 3 s and the close button (or a reset) comes at 15 s. This clears
     * receivedAdEvent, so stopTimeout must run after it.
     */
    public final void start() {
        receivedAdEvent = false;
        dismissEnabled = true;
        handler.postDelayed(countdownRunnable, 3000);
        handler.postDelayed(dismissRunnable, 15000);

        CountDownTimer timer = new CountDownTimer(15000, 1000) {

            public void onTick(long millisUntilFinished) {
                // ceil of the seconds left, plus one. With 15000 ms left it shows 16; with 4200 ms
                // left it shows 6.
                interstitialCountdown.setText(String.valueOf((int) Math.ceil((double) millisUntilFinished / 1000) + 1));
            }

            public void onFinish() {
            }
        };
        timer.start();
    }

    public final void load() {
        // Clears any earlier ad UI before requesting a new bid.
        reset();
        t_2 dtbAdLoader = new t_2(i_2.CUSTOM_MEDIATION);

        com.amazon.device.ads.k_2 adSize = new com.amazon.device.ads.k_2(dtbAdLoader);
        adSize.K(new com.amazon.device.ads.m_2
                .a_2(AmazonAds.SLOT_INTERSTITIAL));
        adSize.z(new c_2() {
            // On a bid failure nothing is shown; the container stays hidden from reset().
            @Override
            public void onFailure(b_2 adError) {
            }

            @Override
            public void onSuccess(com.amazon.device.ads.l_2 dtbAdResponse) {
                String bidToFetchTheAd = f0_2.a(dtbAdResponse);

                adView =
                        new e_2(ctx, new d_2() {
                            @Override
                            public void onAdLoaded(View view) {
                                // This order matters: start() resets receivedAdEvent, so
                                // stopTimeout() must follow it, or the 15 s check would hide a
                                // loaded ad.
                                AdManager.INSTANCE.showedInterstitial();
                                interstitial.setVisibility(View.VISIBLE);
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                interstitialAd.addView(view, layoutParams);
                                start();
                                stopTimeout();
                            }

                            @Override
                            public void onAdFailed(View view) {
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
                adView.a(bidToFetchTheAd);

            }
        });
    }
}
