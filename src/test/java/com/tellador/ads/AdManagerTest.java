/*
 * Tests AdManager's consent gate and its interstitial counters, against a local ad server where a
 * request is needed. config builds a runtime config with ads enabled and the given preroll mixtape
 * and track frequencies and minimum screen count. The first test shows that no banner request
 * reaches the server until consent is given. The second test registers itself on the default
 * EventBus and counts each interstitial event a tracked user event sets off. It sets the
 * last-shown time back to 0 wherever the gap between shows would otherwise block one.
 */
package com.tellador.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.google.android.ump.UserMessagingPlatform;
import com.tellador.model.AppRuntimeConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    /**
     * EventBus delivers on the posting thread by default, so this count is already up to date when
     * trackUserEvent returns.
     */
    private int interstitials;

    @Subscribe
    public void onShowInterstitial(AdManager.EventShowInterstitial event) {
        interstitials++;
    }

    private static AppRuntimeConfig config(int mixtapes, int tracks, int screens) {
        AppRuntimeConfig c = new AppRuntimeConfig();
        c.Preroll = new AppRuntimeConfig.Preroll();
        c.Preroll.MixtapeFrequency = mixtapes;
        c.Preroll.TrackFrequency = tracks;
        c.Interstitial = new AppRuntimeConfig.Interstitial();
        c.Interstitial.MinScreens = screens;
        c.Ads = new AppRuntimeConfig.Ads();
        c.Ads.Enabled = true;
        c.Ads.nimbus = new AppRuntimeConfig.Ads.Nimbus();
        c.Ads.nimbus.enabled = true;
        return c;
    }

    @Test
    public void noAdIsRequestedBeforeConsent() throws Exception {
        AdServerFake server = new AdServerFake(true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Clears consent stored on the device, so the test starts from the state before consent.
        UserMessagingPlatform.getConsentInformation(activity).reset();
        AdManager.INSTANCE.setReady(false);
        NimbusAds.INSTANCE.setInitialized(false);
        AdManager.INSTANCE.loadConfig(config(1, 5, 25));
        AdManager.INSTANCE.initialize(activity.getApplicationContext(), activity);

        NimbusBanner banner = new NimbusBanner(activity, new FrameLayout(activity), NimbusAds.AdType.BANNER, "test_banner", (byte) 1, 0);
        banner.load();
        Thread.sleep(300);
        assertFalse(AdManager.INSTANCE.adsAreEnabled());
        // After 300 ms of real time, the server has still received no request.
        assertEquals(0, server.requests.get());

        // The consent form answers, the networks start, and ads become ready.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(UserMessagingPlatform.getConsentInformation(activity).canRequestAds());
        assertTrue(AdManager.INSTANCE.adsAreEnabled());
        banner.load();
        // Polls for up to 50 × 50 ms, 2.5 s, for the request sent from a background thread.
        for (int i = 0; i < 50 && server.requests.get() == 0; i++) Thread.sleep(50);
        assertTrue(server.requests.get() >= 1);
        server.stop();
    }

    @Test
    public void countersFireTheInterstitialAtTheirThresholds() {
        // Thresholds: one mixtape download, three track downloads, or two screen views.
        AdManager.INSTANCE.loadConfig(config(1, 3, 2));
        AdManager.INSTANCE.setReady(true);
        AdManager.INSTANCE.resetUserEvents();
        EventBus.getDefault().register(this);

        AdManager.INSTANCE.trackUserEvent(AdManager.UserEvent.TRACK_DOWNLOAD);
        AdManager.INSTANCE.trackUserEvent(AdManager.UserEvent.TRACK_DOWNLOAD);
        assertEquals(0, interstitials);
        // Moves the last show far into the past, so only the counter decides whether the third
        // download shows an interstitial.
        AdManager.INSTANCE.setLastShow(0);
        AdManager.INSTANCE.trackUserEvent(AdManager.UserEvent.TRACK_DOWNLOAD);
        assertEquals(1, interstitials);

        AdManager.INSTANCE.setLastShow(0);
        AdManager.INSTANCE.trackUserEvent(AdManager.UserEvent.SCREEN_VIEW);
        assertEquals(1, interstitials);
        // The screen threshold is 2, so the first view shows nothing and the second shows one.
        AdManager.INSTANCE.trackUserEvent(AdManager.UserEvent.SCREEN_VIEW);
        assertEquals(2, interstitials);

        // A mixtape download reaches its threshold of 1, but within 10 s of the last one nothing shows.
        AdManager.INSTANCE.trackUserEvent(AdManager.UserEvent.MIXTAPE_DOWNLOAD);
        assertEquals(2, interstitials);

        // A config without an Interstitial section loads: the preroll thresholds change, the screen one stays.
        AppRuntimeConfig noInterstitial = config(1, 1, 0);
        noInterstitial.Interstitial = null;
        AdManager.INSTANCE.loadConfig(noInterstitial);
        AdManager.INSTANCE.setLastShow(0);
        // The screen threshold is still 2, so this single view shows nothing.
        AdManager.INSTANCE.trackUserEvent(AdManager.UserEvent.SCREEN_VIEW);
        assertEquals(2, interstitials);
        // The track threshold from the new config is 1, so one download is enough.
        AdManager.INSTANCE.trackUserEvent(AdManager.UserEvent.TRACK_DOWNLOAD);
        assertEquals(3, interstitials);
        // AdManager is a singleton, so unregistering keeps later tests' events out of this
        // instance.
        EventBus.getDefault().unregister(this);
    }
}
