package com.tellador.ui.fragment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.provider.Settings;

import com.tellador.Constants;
import com.tellador.Prefs;
import com.tellador.database.DBHelper;
import com.tellador.net.TellaDorApi;
import com.tellador.utils.Images;
import com.tellador.utils.Utils;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.server.StandInServer;

/**
 * What the screens' tests share: the stand-in server, the app's start-up set-up, and a wait that
 * runs the main looper while the server answers.
 */
public final class Screens {
    public static StandInServer server;
    private static int port;

    /**
     * True when the app talks to the server started here (the API URL is read once per class
     * loader, so an earlier test class may have pointed it at its own server).
     */
    public static boolean ownServer;

    public static void start(Application app) throws Exception {
        // As on a device: Retrofit answers on the main thread only on an Android VM, and the API's
        // device header reads ANDROID_ID.
        System.setProperty("java.vm.name", "Dalvik");
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "robolectric-device");
        if (server == null) {
            server = new StandInServer();
            port = server.start(0);
            System.setProperty("tellador.api.url", server.baseUrl());
        }
        ownServer = Constants.API_URL.equals(server.baseUrl());
        Utils.init(app);
        Prefs.INSTANCE.init(app);
        Prefs.INSTANCE.setAuthToken(null);
        DBHelper.init(app);
        TellaDorApi.init(app);
        Images.init(app);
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
