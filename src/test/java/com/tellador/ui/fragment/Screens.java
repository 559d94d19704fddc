package com.tellador.ui.fragment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.provider.Settings;

import com.tellador.Constants;
import com.tellador.Prefs;

import java.io.IOException;
import java.net.URI;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.server.StandInServer;

/**
 * What the screens' tests share: the stand-in server on the port the app calls, and a wait that
 * runs the main looper while the server answers.
 */
public final class Screens {
    public static StandInServer server;
    private static int port;

    /**
     * True when the server the app talks to was started here (and so can be stopped).
     */
    public static boolean ownServer;

    public static void start(Application app) throws Exception {
        // As on a device: the API's device header reads ANDROID_ID.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "robolectric-device");
        if (server == null) {
            // The app read its API URL at start (TellaDorApp); the server takes that port unless
            // another test class's server already answers there.
            port = URI.create(Constants.API_URL).getPort();
            server = new StandInServer();
            try {
                server.start(port);
                ownServer = true;
            } catch (IOException e) {
                ownServer = false;
            }
        }
        Prefs.INSTANCE.setAuthToken(null);
    }

    public static void restartServer() throws Exception {
        server.stop();
        server.start(port);
    }

    /**
     * Lets answers still on their way land before the next test resets the main looper (a
     * LiveData post dropped by that reset blocks every later post of the same LiveData).
     */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }
}
