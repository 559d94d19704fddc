/*
 * Checks the banner fallback path. The local server answers with no fill, and the flags put the
 * primary network first and the DTBAdView network as the fallback. The banner makes one request,
 * gets a 404 and reaches ERROR. Once its error time is set back to 0, the next poll on the main
 * looper loads the fallback, which shows a DTBAdView in the container.
 */
package com.tellador.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.amazon.device.ads.DTBAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class NimbusBannerTest {
    @Test
    public void fallsBackToAmazonWhenNimbusHasNoFill() throws Exception {
        AdServerFake server = new AdServerFake(false);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdManager.INSTANCE.setConfigLoaded(true);
        AdManager.INSTANCE.setAmazonEnabled(true);
        AdManager.INSTANCE.setAmazonPrimary(false);
        AmazonAds.INSTANCE.initialize(activity);
        NimbusAds.INSTANCE.initializeNimbus(activity);

        FrameLayout container = new FrameLayout(activity);
        NimbusBanner banner = new NimbusBanner(activity, container, NimbusAds.AdType.SQUARE, "list_square", (byte) 3, 30);
        banner.load();
        // Polls for up to 50 × 50 ms, running the main looper each time so that callbacks posted
        // from the network thread are handled.
        for (int i = 0; i < 50 && banner.getState() != NimbusBanner.State.ERROR; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Exactly one request: the banner did not ask the primary network again while it waited in
        // ERROR.
        assertEquals(1, server.requests.get());
        assertEquals(NimbusBanner.State.ERROR, banner.getState());

        // Once the retry wait is over, the next poll loads the second network.
        banner.setErroredAt(0);
        // 1100 ms of looper time is enough for the next poll to fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(NimbusBanner.Channel.FALLBACK, banner.getChannel());
        assertEquals(NimbusBanner.State.IMPRESSION, banner.getState());
        assertTrue(container.getChildAt(0) instanceof DTBAdView);
        banner.destroy();
        server.stop();
    }
}
