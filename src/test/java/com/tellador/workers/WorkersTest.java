/*
 * Runs the three background workers directly on the app's database, shared preferences and
 * Hilt-provided repository, without any WorkManager scheduling. A local HTTP server, started once
 * for the class, answers the mixtape requests. Its address replaces the tellador.api.url system
 * property for the class, and the old value is restored afterwards. run builds WorkerParameters by
 * hand around a single-thread executor, creates the worker reflectively and blocks on its result.
 * Each test seeds data, runs a worker, and checks what it left in the database, preferences or
 * notification manager.
 */
package com.tellador.workers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.sun.net.httpserver.HttpServer;
import com.tellador.data.migration.LegacyDownloadMigrationWorker;
import com.tellador.data.prune.DbPruneWorker;
import com.tellador.database.DBHelper;
import com.tellador.release.MixtapeReleaseReminderWorker;
import com.tellador.ui.activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import dagger.hilt.android.EntryPointAccessors;
import plays.LegacyPlayDatabase;
import reminder.ReminderEntryPoint;
import repository.ReleaseReminderRepository;

/**
 * The three background workers run on the app's own data, built with the component the app's start
 * creates. The API is a local server answering GET mixtape/{id}.
 */
// Own sandbox (own instrumentation set), so the API base URL set below is the one the app reads.
@Config(instrumentedPackages = {"com.tellador.workers"})
@RunWith(RobolectricTestRunner.class)
public class WorkersTest {
    // Epoch seconds equal to the releasedate every server response carries; the reminder worker
    // should store this value for an unreleased mixtape.
    private static final long RELEASE_AT = 4070908800L; // 2099-01-01T00:00:00Z
    private static HttpServer server;
    private static String previousUrl;
    // One background thread per test instance serves as both the worker's executor and its task
    // executor.
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    @BeforeClass
    public static void startApi() throws Exception {
        // Port 0 lets the system pick a free port on the loopback address; a backlog of 0 means
        // the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/mixtape/", exchange -> {
            // Keeps only the last path segment, so "/mixtape/7" gives "7".
            String id = exchange.getRequestURI().getPath().replaceAll(".*/", "");
            // Mixtape 7 is still unreleased; any other is out.
            String state = id.equals("7") ? "unreleased" : "live";
            // The id goes in unquoted, as a JSON number, and also into the title; every response
            // has the same releasedate, and only state differs.
            byte[] body = ("{\"mixtape\":{\"id\":" + id + ",\"title\":\"Tape " + id + "\",\"artist\":\"DJ\","
                    + "\"state\":\"" + state + "\",\"releasedate\":\"2099-01-01T00:00:00Z\"}}")
                    .getBytes(StandardCharsets.UTF_8);
            // Sends status 200 and the exact body length as the content length before writing the
            // body.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // Saved so stopApi can restore the value from before the class, or clear the property if
        // there was none.
        previousUrl = System.getProperty("tellador.api.url");
        // The base URL ends in a slash; the app's mixtape/{id} requests land under the /mixtape/
        // context above.
        System.setProperty("tellador.api.url", "http://localhost:" + server.getAddress().getPort() + "/");
    }

    @AfterClass
    public static void stopApi() {
        // Stops at once, without waiting for open exchanges.
        server.stop(0);
        if (previousUrl != null) System.setProperty("tellador.api.url", previousUrl);
        else System.clearProperty("tellador.api.url");
    }

    // Works for any worker class with a public (Context, WorkerParameters) constructor; without
    // one, getConstructor throws NoSuchMethodException.
    private ListenableWorker.Result run(Class<? extends ListenableWorker> type, Data input) throws Exception {
        // A fresh id, the given input, no tags, zeros for the two counters, and no progress or
        // foreground updater.
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), input, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, 0, executor, new WorkManagerTaskExecutor(executor),
                WorkerFactory.getDefaultWorkerFactory(), null, null);
        ListenableWorker worker = type.getConstructor(Context.class, WorkerParameters.class)
                .newInstance(RuntimeEnvironment.getApplication(), params);
        // startWork returns a future; the 20-second limit turns a hung worker into a
        // TimeoutException instead of a stuck test.
        return worker.startWork().get(20, TimeUnit.SECONDS);
    }

    @Test
    public void pruneRemovesPlaysOlderThanTheCutoffAndKeepsTheRest() throws Exception {
        // The app's singleton helper; the rows below go straight into its plays table.
        SQLiteDatabase db = DBHelper.getInstance().getWritableDatabase();
        // Constructed on the same database before any row is inserted into plays.
        new LegacyPlayDatabase(db);
        // played_at is stored in seconds, hence the division.
        long now = System.currentTimeMillis() / 1000L;
        // With 30 retention days the cutoff is now minus 2,592,000 s. This row, 3,456,000 s back
        // (40 days), is older and must go; the next one, 86,400 s back (1 day), must stay.
        db.execSQL("INSERT INTO plays (track_id, mixtape_id, played_at) VALUES (?, ?, ?)", new Object[]{1, 10, now - 40 * 86400L});
        db.execSQL("INSERT INTO plays (track_id, mixtape_id, played_at) VALUES (?, ?, ?)", new Object[]{2, 10, now - 86400L});

        // Vacuum is requested as well, and the worker must still report success.
        ListenableWorker.Result result = run(DbPruneWorker.class, new Data.Builder()
                .putLong(DbPruneWorker.KEY_RETENTION_DAYS, 30L).putBoolean(DbPruneWorker.KEY_VACUUM, true).build());

        assertEquals(ListenableWorker.Result.success(), result);
        // Only track 2 should remain.
        try (Cursor c = db.rawQuery("SELECT track_id FROM plays", null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals(2, c.getInt(0));
        }
    }

    @Test
    public void migrationMovesLegacyRecordsOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Record 21 points at this real three-byte file, while record 22 points at a path that
        // doesn't exist.
        File file = new File(app.getFilesDir(), "t21.mp3");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        // Legacy records are keyed by track id and stored as JSON strings; commit writes them
        // synchronously, so they are in place before the worker reads them.
        app.getSharedPreferences("downloads", Context.MODE_PRIVATE).edit()
                .putString("21", "{\"track_id\":21,\"mixtape_id\":5,\"mixtape_title\":\"Tape\",\"duration\":60,"
                        + "\"path\":\"" + file.getAbsolutePath() + "\"}")
                .putString("22", "{\"track_id\":22,\"mixtape_id\":5,\"path\":\"/gone/t22.mp3\"}")
                .commit();

        assertEquals(ListenableWorker.Result.success(), run(LegacyDownloadMigrationWorker.class, Data.EMPTY));

        DBHelper db = DBHelper.getInstance();
        // Record 21 moves over with its file path; record 22 is left out because its file is
        // absent.
        assertEquals(file.getAbsolutePath(), db.getDownload(21));
        assertNull(db.getDownload(22));
        // The mixtape title comes from record 21, the only record that carries one.
        assertEquals("Tape", db.getDownloadMixtapeTitle(5));
        // Every legacy entry is removed, including the one that was not migrated.
        assertTrue(app.getSharedPreferences("downloads", Context.MODE_PRIVATE).getAll().isEmpty());
        // This completion flag is what the later run below finds set.
        assertTrue(app.getSharedPreferences("legacy_download_migration", Context.MODE_PRIVATE).getBoolean("completed", false));

        // A record appearing later is not migrated: the migration has run on this install.
        app.getSharedPreferences("downloads", Context.MODE_PRIVATE).edit()
                .putString("23", "{\"track_id\":23,\"mixtape_id\":5,\"path\":\"" + file.getAbsolutePath() + "\"}").commit();
        // The second run still reports success but migrates nothing.
        assertEquals(ListenableWorker.Result.success(), run(LegacyDownloadMigrationWorker.class, Data.EMPTY));
        assertNull(db.getDownload(23));
    }

    @Test
    public void reminderReschedulesBeforeTheReleaseAndNotifiesAfterIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granting notification permission lets the released case post its notification.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // The repository comes through the Hilt entry point on the application, the component the
        // app's start creates.
        ReleaseReminderRepository repository =
                EntryPointAccessors.fromApplication(app, ReminderEntryPoint.class).repository().get();
        // Ten minutes ahead, in seconds.
        long soon = System.currentTimeMillis() / 1000L + 600;
        // Both reminders start with the same expected time; only the server's state for each id
        // differs.
        repository.saveReminder(7, "Tape 7", "DJ", soon);
        repository.saveReminder(8, "Tape 8", "DJ", soon);

        // Mixtape 7 is not out yet: the reminder moves to the release time the server gives.
        assertEquals(ListenableWorker.Result.success(), run(MixtapeReleaseReminderWorker.class,
                new Data.Builder().putInt("mixtape_id", 7).putLong("expected_release_at", soon).build()));
        // The stored expected time now equals the server's releasedate instead of the saved value.
        assertEquals(RELEASE_AT, repository.queries().selectById(7).executeAsOneOrNull().getExpectedReleaseAt());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // No notification is posted for the unreleased mixtape.
        assertEquals(0, shadowOf(nm).size());

        // Mixtape 8 is live: a notification opening it, and the reminder is gone.
        assertEquals(ListenableWorker.Result.success(), run(MixtapeReleaseReminderWorker.class,
                new Data.Builder().putInt("mixtape_id", 8).putLong("expected_release_at", soon).build()));
        // The notification's id is the mixtape id.
        Notification n = shadowOf(nm).getNotification(8);
        assertNotNull(n);
        assertEquals("release_alerts", n.getChannelId());
        // The content intent's saved Intent shows where a tap leads: the main activity's open
        // action, carrying mixtape 8.
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MainActivity.ACTION_OPEN_MAIN, open.getAction());
        assertEquals(8, open.getIntExtra(MainActivity.EXTRA_MIXTAPE_ID, 0));
        // The reminder row for mixtape 8 is deleted once the notification is posted.
        assertNull(repository.queries().selectById(8).executeAsOneOrNull());
    }
}
