package app.res;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import java.util.List;

import kotlinx.coroutines.Deferred;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import preferences.SharedPreferencesProvider;
import stubs.server.StandInServer;

/** TellaDorApp's start starts the comments SDK against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SdkStartTest {

    /** Before the Application starts, which points the SDK at this URL. */
    @BeforeClass
    public static void startStandInServer() throws Exception {
        StandInServer server = new StandInServer();
        server.start(0);
        System.setProperty("landazo.sdk.url", server.baseUrl() + "sdk/");
    }

    @Test
    public void theSpotIsActivatedItsConfigCachedAndTheDeviceIdWritten() throws Exception {
        // A device's network reaches the internet; Robolectric's has no capabilities until set.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), internet);
        SdkManager sdk = SdkManager.getInstance();
        // The spot's config loads off the main thread once the launched spot change has run there.
        for (int i = 0; i < 100 && !loaded(sdk.getCoroutineScope().getSsoJob()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("the SDK is enabled", Boolean.TRUE, sdk.getCoroutineScope().getSsoJob().getCompleted());

        SharedPreferencesProvider prefs = sdk.getSharedPreferencesProvider();
        assertEquals("sp_YOUR_SPOT_ID", prefs.getSpotId());
        assertTrue(prefs.getConfigJson(), prefs.getConfigJson().contains("Keep it about the music"));
        assertFalse(prefs.getDeviceId().isEmpty());
        // Crash reporting is set up and stays inert with its placeholder DSN.
        assertFalse(io.sentry.Sentry.isEnabled());
        List<WorkInfo> fetch = WorkManager.getInstance(RuntimeEnvironment.getApplication())
                .getWorkInfosForUniqueWork("landaZo.core.notifications.fetch").get();
        assertEquals(WorkInfo.State.ENQUEUED, fetch.get(0).getState());
    }

    private static boolean loaded(Deferred<Boolean> job) {
        return job != null && job.isCompleted();
    }
}
