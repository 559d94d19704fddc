/*
 * Exercises TellaDorApi against StandInServer on the port of the app's configured API URL: a first
 * page of mixtapes, the certificate pins on the OkHttp client for that host, and a download the
 * server answers with 404. Each test first calls initWithStandIn, which starts the server if the
 * port is free, sets a fixed ANDROID_ID, then initialises Prefs, Utils and TellaDorApi in that
 * order on the Robolectric application.
 */
package com.tellador.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.provider.Settings;

import com.tellador.Constants;
import com.tellador.Prefs;
import com.tellador.model.Mixtape;
import com.tellador.model.MixtapesResult;
import com.tellador.utils.Utils;

import java.io.File;
import java.net.BindException;
import java.net.URI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Response;
import stubs.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TellaDorApiTest {

    private static void initWithStandIn() throws Exception {
        // The stand-in at the URL the app is set to (a running one from another test is the same).
        try {
            new StandInServer().start(URI.create(Constants.API_URL).getPort());
        } catch (BindException alreadyRunning) {
        }
        // The server is started before the inits, so anything they send finds it listening.
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "test-device");
        Prefs.INSTANCE.init(app);
        Utils.init(app);
        TellaDorApi.init(app);
    }

    @Test
    public void firstPageOfAllComesFromTheStandIn() throws Exception {
        initWithStandIn();

        // A synchronous call on the test thread for page 0 of the "all" scope, so no looper has to
        // run.
        Response<MixtapesResult> response = TellaDorApi.api().getMixtapes("all", 0).execute();

        assertEquals(200, response.code());
        // Every returned mixtape must carry a positive ID and a non-empty title.
        assertFalse(response.body().Mixtapes.isEmpty());
        for (Mixtape m : response.body().Mixtapes) {
            assertTrue(m.ID > 0);
            assertFalse(m.Title.isEmpty());
        }
    }

    @Test
    public void clientPinsTheApiHost() throws Exception {
        initWithStandIn();
        // A non-empty result means the client holds at least one pin pattern for the API host;
        // nothing is connected here.
        assertFalse(TellaDorApi.getClient().certificatePinner().findMatchingPins(URI.create(Constants.API_URL).getHost()).isEmpty());
    }

    @Test
    public void downloadAnsweredWith404IsNoSuccess() throws Exception {
        initWithStandIn();
        // A one-element array lets the anonymous callback store its answer; null means no answer
        // has arrived yet.
        final Boolean[] result = new Boolean[1];
        TellaDorApi.downloadFile(Constants.API_URL + "no-such-file.jpg", File.createTempFile("download", ".jpg"), new BaseCallback<Boolean>() {
            @Override
            protected void handleResponse(Boolean response) {
                result[0] = response;
            }
        });
        // Up to 200 rounds of 50 ms (about 10 s), idling the main looper each round because the
        // callback may be delivered there.
        for (int i = 0; i < 200 && result[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // FALSE rather than null: a 404 reaches handleResponse as a false result instead of being
        // left unanswered.
        assertEquals(Boolean.FALSE, result[0]);
    }
}
