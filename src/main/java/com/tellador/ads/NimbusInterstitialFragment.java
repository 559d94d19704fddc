/*
 * Shows a full-screen interstitial overlay with a countdown and a close button. loadInterstitial
 * requests and renders an ad into the inner frame; when rendering succeeds the overlay appears and
 * a listener on the AdController drives the timers: LOADED calls start(), which schedules the
 * countdown text after 3 s and a 15 s deadline, other events set receivedAdEvent, and COMPLETED
 * hides everything. The Handler, CountDownTimer and the flags dismissEnabled and receivedAdEvent
 * are shared between these callbacks, and reset() clears the pending callbacks and the timer. The
 * views exist only between onCreateView and onDestroyView, so loadInterstitial must run in that
 * window.
 */
package com.tellador.ads;

import androidx.fragment.app.Fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tellador.common.R;

import sdk.NimbusError;
import nimbus.AdRenderManager;

import nimbus.api.NimbusResponse;
import nimbus.api.NimbusAdRequest;

import ads.vast.AdController;
import ads.vast.AdEvent;

import kotlin.jvm.internal.Intrinsics;

public final class NimbusInterstitialFragment extends Fragment {
    private AdController controller;
    /**
     * Cleared by a RESUMED event; once false, neither the countdown nor the close button can
     * appear until start() sets it again.
     */
    boolean dismissEnabled;
    FrameLayout interstitial;
    private FrameLayout interstitialAd;
    private TextView interstitialCountdown;
    private ImageView interstitialClose;

    /**
     * Reset by start() and set by any ad event other than LOADED or COMPLETED; the 15 s deadline
     * uses it to tell an ad that sent nothing after LOADED from one that did.
     */
    private boolean receivedAdEvent;

    private final Handler handler = new Handler();
    private CountDownTimer countdownTimer;
    /**
     * At the 15 s deadline: if no event arrived since LOADED the overlay is hidden; otherwise the
     * close button is offered.
     */
    private final Runnable dismissRunnable = () -> {
        if (!receivedAdEvent) {
            reset();
        } else {
            showDismiss();
        }
    };
    private final Runnable countdownRunnable = this::showCountdown;

    public final void hideCountdown() {
        interstitialCountdown.setVisibility(View.GONE);
    }

    public final void hideDismiss() {
        interstitialClose.setVisibility(View.GONE);
    }

    public final void loadInterstitial() {
        // Clears timers and hides any overlay left from a previous ad before the old controller is
        // destroyed.
        reset();

        if (controller != null) controller.destroy();

        NimbusAdRequest adRequest = NimbusAds.INSTANCE.requestInterstitial("interstitial");

        NimbusAds.INSTANCE.renderAd(adRequest, interstitialAd, new AdRenderManager.Listener() {
            @Override
            public void onAdRendered(AdController adController) {
                Intrinsics.checkNotNullParameter(adController, "adController");
                controller = adController;
                interstitial.setVisibility(View.VISIBLE);

                adController.getListeners().add(new AdController.Listener() {
                    @Override
                    public void onAdEvent(AdEvent adEvent) {
                        Intrinsics.checkNotNullParameter(adEvent, "adEvent");

                        if (adEvent == AdEvent.COMPLETED) {
                            reset();

                        } else if (adEvent == AdEvent.LOADED) {
                            start();

                        } else {
                            // Any other event counts as activity. For example, RESUMED at 10 s
                            // means the 15 s deadline calls showDismiss, which hides the countdown
                            // but keeps the close button hidden because dismissEnabled is false.
                            stopTimeout();

                            if (adEvent == AdEvent.RESUMED) {
                                dismissEnabled = false;
                                hideCountdown();
                            }
                        }
                    }

                    @Override
                    public void onError(NimbusError error) {
                        Intrinsics.checkNotNullParameter(error, "error");

                        interstitial.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onAdResponse(NimbusResponse response) {
                AdRenderManager.Listener.DefaultImpls.onAdResponse(this, response);
            }

            // A request or render failure here leaves the overlay hidden, since reset() already
            // hid it and onAdRendered never ran.
            @Override
            public void onError(NimbusError error) {
                Intrinsics.checkNotNullParameter(error, "error");
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        View view = inflater.inflate(R.layout.nimbus_interstitial, container, false);

        interstitial = view.findViewById(R.id.interstitial);
        interstitialAd = view.findViewById(R.id.interstitial_ad);
        interstitialCountdown = view.findViewById(R.id.interstitial_countdown);
        interstitialClose = view.findViewById(R.id.interstitial_close);

        return view;
    }

    @Override
    public void onDestroyView() {
        if (controller != null) controller.destroy();
        // Removes both pending runnables and stops the timer so none of them touches the detached
        // views.
        handler.removeCallbacksAndMessages(null);
        if (countdownTimer != null) countdownTimer.cancel();
        interstitialClose.setOnClickListener(null);

        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        interstitialClose.setOnClickListener(v -> {
            interstitial.setVisibility(View.GONE);
            reset();
        });

        super.onViewCreated(view, savedInstanceState);
    }

    public final void reset() {
        // Passing null drops every pending callback on this handler, which here means the
        // countdown and deadline runnables.
        handler.removeCallbacksAndMessages(null);
        if (countdownTimer != null) countdownTimer.cancel();
        interstitial.setVisibility(View.GONE);
        hideDismiss();
        hideCountdown();
    }

    public final void showCountdown() {
        if (dismissEnabled) interstitialCountdown.setVisibility(View.VISIBLE);
    }

    public final void showDismiss() {
        hideCountdown();

        if (dismissEnabled) interstitialClose.setVisibility(View.VISIBLE);
    }

    public final void start() {
        receivedAdEvent = false;
        dismissEnabled = true;

        handler.postDelayed(countdownRunnable, 3000L);
        handler.postDelayed(dismissRunnable, 15000L);

        // Cancels a timer left from an earlier LOADED so two timers don't write to the same text
        // view.
        if (countdownTimer != null) countdownTimer.cancel();
        countdownTimer = new CountDownTimer(15000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The time left is rounded up. For example, 14 200 ms left shows 15, and the
                // first tick at 15 000 ms shows 15.
                int remaining = (int) Math.ceil(millisUntilFinished / 1000.0);
                interstitialCountdown.setText(String.valueOf(remaining));
            }

            @Override
            public void onFinish() {

            }
        }.start();
    }

    public final void stopTimeout() {
        receivedAdEvent = true;
    }
}
