package com.tellador.appsvc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.tellador.Constants;
import com.tellador.Prefs;
import com.tellador.R;
import com.tellador.net.TellaDorApi;
import com.tellador.TellaDorApp;
import com.tellador.fcm.MessagingListenerService;
import com.tellador.ui.activity.CommentsActivity;
import com.tellador.utils.Config;
import com.tellador.utils.Events;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Assume;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StandInServer;

/**
 * The app's services against the stand-in server at the app's API setting: the start through
 * TellaDorApp, the comments screen, push messages, the event batch and the runtime config.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(instrumentedPackages = "appsvc.sandbox")
public class AppServicesTest {
    private static StandInServer server;
    private static int port;

    /**
     * Runs in a sandbox of its own (the instrumented-packages entry only sets it apart), so the
     * app's API setting is read after it points at this test's server.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = new StandInServer();
            port = server.start(0);
            System.setProperty("tellador.api.url", server.baseUrl());
        }
    }

    /**
     * A load started by an earlier test's app start may have had its answer dropped with that
     * test's main looper; the process-wide Config would then wait for it for good.
     */
    @Before
    public void forgetDroppedLoad() {
        Config.INSTANCE.setLoading(false);
    }

    @Test
    public void startFillsFieldsAndCreatesChannels() throws Exception {
        TellaDorApp app = (TellaDorApp) RuntimeEnvironment.getApplication();
        assertTrue(app.nimbusManager.isInitialized());
        assertNotNull(app.nimbusManager.getState().getValue());
        assertNotNull(app.workManager);
        assertNotNull(app.remoteConfig);
        assertTrue(app.rewardedLifecycleTracker.isRegistered());
        assertNotNull(app.settingsProvider.get());
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        for (String id : new String[] {"push_general", "music", "release_alerts"}) {
            assertNotNull(id, nm.getNotificationChannel(id));
        }
        for (String work : new String[] {"legacy_download_migration", "db_prune"}) {
            assertEquals(work, 1, app.workManager.getWorkInfosForUniqueWork(work).get(10, TimeUnit.SECONDS).size());
        }
        // The runtime config is fetched at start.
        waitFor(() -> Config.INSTANCE.getConfig() != null);
    }

    @Test
    public void commentsPageByDateCursor() {
        requireServer();
        CommentsActivity activity = openComments();
        RecyclerView list = activity.findViewById(R.id.recycler);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        activity.scrolledToEnd();
        // Mixtape 1000 has 14 comments: the second page holds the 4 older than the first page's last.
        waitFor(() -> list.getAdapter().getItemCount() == 14);
        activity.onRefresh();
        waitFor(() -> list.getAdapter().getItemCount() == 10);
    }

    @Test
    public void postingLoggedOutPromptsLogin() {
        CommentsActivity activity = openComments();
        ((TextView) activity.findViewById(R.id.edit)).setText("Great tape");
        activity.findViewById(R.id.send_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no login prompt", dialog);
        assertTrue(dialog.isShowing());
        assertEquals("Please login to post a comment",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void loggedInCommentAppearsAfterPosting() throws Exception {
        requireServer();
        RuntimeEnvironment.getApplication();
        Prefs.INSTANCE.setAuthToken(TellaDorApi.api().login("demo", "demo1234", 0).execute().body().AuthToken);
        // Mixtape 1001 has 3 comments.
        CommentsActivity activity = openComments(1001);
        RecyclerView list = activity.findViewById(R.id.recycler);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        ((TextView) activity.findViewById(R.id.edit)).setText("Played it twice today");
        activity.findViewById(R.id.send_button).performClick();
        // The answer is the first page again, newest first, with the new comment on top.
        waitFor(() -> list.getAdapter().getItemCount() == 4
                && list.getChildCount() > 0
                && "Played it twice today".contentEquals(((TextView) list.getChildAt(0).findViewById(R.id.comment)).getText()));
        Prefs.INSTANCE.setAuthToken(null);
    }

    @Test
    public void pushMessageOpensItsMixtape() {
        MessagingListenerService service = Robolectric.buildService(MessagingListenerService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("title", "New tape")
                .addData("message", "Out now")
                .addData("mixtape_id", "1000")
                .build());
        Application app = RuntimeEnvironment.getApplication();
        List<Notification> posted = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, posted.size());
        Notification n = posted.get(0);
        assertEquals("push_general", n.getChannelId());
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals("com.tellador.action.action_open_main", open.getAction());
        assertEquals(1000, open.getIntExtra(com.tellador.ui.activity.MainActivity.EXTRA_MIXTAPE_ID, 0));
    }

    @Test
    public void eventBatchSendsAtItsThresholdsAndKeepsFailedOnes() throws Exception {
        requireServer();
        RuntimeEnvironment.getApplication();
        Events.INSTANCE.startSendEvents();

        // Size: a full debug channel (30) goes on the next one-second tick, before the 5 s throttle.
        for (int i = 0; i < 30; i++) Events.INSTANCE.postCustomEvent("appsvc_full", null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> count("appsvc_full") == 30);

        // Time: one event waits out the 5 s throttle since that send.
        Events.INSTANCE.postCustomEvent("appsvc_timed", null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Thread.sleep(300);
        assertEquals(0, count("appsvc_timed"));
        waitFor(() -> count("appsvc_timed") == 1);

        // Error: with the server down the batch is put back, and sent once the server is back.
        server.stop();
        Events.INSTANCE.postCustomEvent("appsvc_retry", null);
        long until = System.currentTimeMillis() + 6500;
        waitFor(() -> System.currentTimeMillis() > until);
        server.start(port);
        waitFor(() -> count("appsvc_retry") == 1);
    }

    @Test
    public void configRefreshIsSpacedAndRetriedAfterFailure() throws Exception {
        requireServer();
        RuntimeEnvironment.getApplication();
        Config.INSTANCE.refreshConfig(true);
        waitFor(() -> !Config.INSTANCE.getLoading());
        long loadedAt = Config.INSTANCE.getConfigLoadedAt();
        assertTrue(loadedAt > 0);

        // Within 10 minutes of the last load nothing is fetched.
        Config.INSTANCE.setConfigLoadedAt(loadedAt - 9 * 60_000);
        Config.INSTANCE.refreshConfig(false);
        assertFalse(Config.INSTANCE.getLoading());

        // Past 10 minutes it is; a failed fetch does not stop later ones.
        long stale = loadedAt - 11 * 60_000;
        Config.INSTANCE.setConfigLoadedAt(stale);
        server.stop();
        Config.INSTANCE.refreshConfig(false);
        assertTrue(Config.INSTANCE.getLoading());
        waitFor(() -> !Config.INSTANCE.getLoading());
        assertEquals(stale, Config.INSTANCE.getConfigLoadedAt());
        server.start(port);
        Config.INSTANCE.refreshConfig(false);
        waitFor(() -> Config.INSTANCE.getConfigLoadedAt() > stale);
    }

    private static CommentsActivity openComments() {
        return openComments(1000);
    }

    private static CommentsActivity openComments(int mixtapeId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentsActivity.class)
                .putExtra(CommentsActivity.EXTRA_MIXTAPE_ID, mixtapeId)
                .putExtra(CommentsActivity.EXTRA_TITLE, "Comments");
        return Robolectric.buildActivity(CommentsActivity.class, intent).setup().visible().get();
    }

    private static void requireServer() {
        Assume.assumeTrue("the app's API setting was read before this test set it",
                Constants.API_URL.equals(server.baseUrl()));
    }

    private static int count(String name) {
        int n = 0;
        for (JsonObject e : server.store().events()) {
            if (e.has("event") && name.equals(e.get("event").getAsString())) n++;
        }
        return n;
    }

    /** Runs the main looper (its clock too) while the HTTP calls finish on their threads, up to 15 s. */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.nanoTime() + 15_000_000_000L;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.nanoTime() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
