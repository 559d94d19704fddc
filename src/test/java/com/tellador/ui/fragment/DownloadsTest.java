/*
 * Runs mixtape downloads end to end on a MainActivity against the server Screens starts: a guest's
 * refusal, a download into the database and onto disk, deletion from the downloads list, the
 * server's list of prior downloads, and two adapter edge cases. The tests run in name order, which
 * their letter prefixes fix. Before each test Screens.start prepares the application and
 * MediaProvider is registered under the "media" authority so downloads can be written as files;
 * each test builds its screen through main, and close tears that screen down and calls
 * Screens.settle.
 */
package com.tellador.ui.fragment;

import static com.tellador.ui.fragment.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.tellador.Prefs;
import com.tellador.R;
import com.tellador.User;
import com.tellador.adapter.DownloadsAdapter;
import com.tellador.adapter.TracksAdapter;
import com.tellador.database.DBHelper;
import com.tellador.downloads.DownloadRequest;
import com.tellador.downloads.Downloads;
import com.tellador.downloads.PriorDownloads;
import com.tellador.model.DownloadMixtape;
import com.tellador.model.LoginResult;
import com.tellador.model.Mixtape;
import com.tellador.model.Track;
import com.tellador.net.TellaDorApi;
import com.tellador.ui.activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DownloadsTest {
    /**
     * A mixtape that guests may not download, used by the download tests.
     */
    private static final int MEMBERS_ONLY = 1001;
    /**
     * Set by main, which every test calls; close relies on it being set.
     */
    private ActivityController<MainActivity> controller;

    /**
     * The device's media provider, which Robolectric has not: a Downloads row is its file under
     * the public Download folder, written through the resolver's output stream.
     */
    public static class MediaProvider extends ContentProvider {
        /**
         * A row's ID is its index in this list; nothing is ever removed, and delete and update
         * report zero rows.
         */
        private final List<File> files = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }

        @Override
        public Uri insert(Uri uri, ContentValues v) {
            // The file is the parent of the public Download folder plus RELATIVE_PATH and
            // DISPLAY_NAME, so a relative path beginning with the Download folder lands inside it.
            File f = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile(), v.getAsString(MediaStore.MediaColumns.RELATIVE_PATH)
                    + "/" + v.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
            files.add(f);
            // The first insert gets row ID 0, the second 1, and so on.
            Uri row = ContentUris.withAppendedId(uri, files.size() - 1);
            // Robolectric's resolver opens this supplier for the row, so the downloaded bytes go
            // into the real file, which exists only once written.
            shadowOf(getContext().getContentResolver()).registerOutputStreamSupplier(row, () -> {
                try {
                    return new FileOutputStream(f);
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            });
            return row;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Only _ID and DISPLAY_NAME are returned; the selection is ignored and args[0] is
            // taken as the display name to match.
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME});
            for (int i = 0; i < files.size(); i++) {
                // Rows whose file was never written or is gone are left out, so an inserted but
                // unwritten download is not found.
                if (files.get(i).exists() && files.get(i).getName().equals(args[0])) c.addRow(new Object[]{i, args[0]});
            }
            return c;
        }
    }

    @BeforeClass
    public static void startServer() throws Exception {
        Screens.startServer();
    }

    @Before
    public void start() {
        Screens.start(RuntimeEnvironment.getApplication());
        Robolectric.setupContentProvider(MediaProvider.class, "media");
    }

    @After
    public void close() throws Exception {
        // Each test's screen is taken through pause, stop and destroy, then Screens.settle lets
        // leftover work finish before the next test.
        controller.pause().stop().destroy();
        Screens.settle();
    }

    private MainActivity main(boolean signedIn) throws Exception {
        // The token and user data are set before the activity is built, so it starts already
        // signed in.
        if (signedIn) {
            LoginResult user = TellaDorApi.api().login("demo", "demo1234", 1).execute().body();
            Prefs.INSTANCE.setAuthToken(user.AuthToken);
            User.setData(user);
        }
        controller = Robolectric.buildActivity(MainActivity.class).setup().visible();
        // Idling runs the work the screen posted while starting.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static BaseFragment tabContent(MainActivity main) {
        // Assumes the first fragment is the TabRootFragment that hosts the tab's content.
        return ((TabRootFragment) main.getSupportFragmentManager().getFragments().get(0)).getContentFragment();
    }

    private static List<Integer> serverDownloads() throws Exception {
        List<Integer> ids = new ArrayList<>();
        // Reads the server's list of prior downloads for the current token, which the download and
        // delete steps are checked against.
        for (Track t : TellaDorApi.api().getPriorDownloads(Prefs.INSTANCE.getAuthToken()).execute().body().Tracks) ids.add(t.ID);
        return ids;
    }

    @Test
    public void aAGuestIsToldDownloadsAreForMembers() throws Exception {
        main(false);
        Downloads.INSTANCE.downloadMixtape(TellaDorApi.api().getMixtape(MEMBERS_ONLY).execute().body().Mixtape);
        // The refusal dialog is shown through the main looper, so it is idled before the dialog is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Login or create an account to download this mixtape!", message.getText().toString());
        // A refused download leaves nothing queued for the mixtape.
        assertFalse(Downloads.INSTANCE.isDownloadingFromMixtape(MEMBERS_ONLY));
    }

    @Test
    public void bAMixtapeDownloadsIntoTheDatabaseAndOntoDiskAndIsDeleted() throws Exception {
        MainActivity main = main(true);
        Mixtape mixtape = TellaDorApi.api().getMixtape(MEMBERS_ONLY).execute().body().Mixtape;
        Downloads.INSTANCE.downloadMixtape(mixtape);
        // Asked again while queued, then once on disk: the main screen says so each time.
        Downloads.INSTANCE.downloadMixtape(mixtape);
        // The second call comes while the first is still queued, so only the toast is expected.
        assertTrue(ShadowToast.showedToast("Already downloading"));
        // Done when the stored track IDs for the mixtape number as many as its tracks.
        waitFor("the downloads", () -> DBHelper.getInstance().getDownloadTrackIDsForMixtape(MEMBERS_ONLY).split(",").length == mixtape.Tracks.size());
        Downloads.INSTANCE.downloadMixtape(mixtape);
        shadowOf(Looper.getMainLooper()).idle();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // Asked once more after every track is on disk, the screen answers with a dialog instead.
        assertTrue(message.getText().toString().startsWith("These tracks are already downloaded to "));
        for (Track t : mixtape.Tracks) {
            assertTrue(new DownloadRequest(mixtape, t).exists());
            // Each track must be both on disk and recorded by the server.
            assertTrue(serverDownloads().contains(t.ID));
        }

        // Deleted from the downloads list: server, database and files.
        main.loadTab(new AllDownloadsFragment());
        RecyclerView[] rows = new RecyclerView[1];
        // The loop waits until the tab shows the new fragment and its first row is bound; the
        // array lets the lambda hand the recycler out.
        waitFor("the downloads list", () -> tabContent(main) instanceof AllDownloadsFragment
                && (rows[0] = tabContent(main).requireView().findViewById(R.id.recycler)).findViewHolderForAdapterPosition(0) != null);
        rows[0].findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the delete", () -> !new DownloadRequest(mixtape, mixtape.Tracks.get(0)).exists());
        // An empty string means the database holds no track IDs for the mixtape.
        assertEquals("", DBHelper.getInstance().getDownloadTrackIDsForMixtape(MEMBERS_ONLY));
        for (Track t : mixtape.Tracks) {
            assertFalse(new DownloadRequest(mixtape, t).exists());
            assertFalse(serverDownloads().contains(t.ID));
        }
    }

    @Test
    public void cPriorDownloadsAreTheServersListLessTheDevicesAndGetAllFetchesThem() throws Exception {
        MainActivity main = main(true);
        int onServer = serverDownloads().size();
        assertTrue(onServer > 0);
        // None of the server's listed tracks is on this device, so the prior count must match the
        // whole server list.
        waitFor("the prior downloads", () -> PriorDownloads.INSTANCE.getPriorWithoutLocalCount() == onServer);

        main.loadTab(new PriorDownloadsFragment());
        shadowOf(Looper.getMainLooper()).idle();
        ((PriorDownloadsFragment) tabContent(main)).downloadAll();
        waitFor("every prior download", () -> PriorDownloads.INSTANCE.getPriorWithoutLocalCount() == 0);
    }

    @Test
    public void dRemovingAHiddenMixtapeFromACappedListReportsNoRemovedRow() throws Exception {
        DownloadsAdapter adapter = new DownloadsAdapter(main(false), null, false);
        // With a cap of two, only the first two of the three mixtapes are shown, so the third is
        // hidden.
        adapter.setMaxItems(2);
        DownloadMixtape hidden = new DownloadMixtape(3, "c", null, 60, 1);
        adapter.load(Arrays.asList(new DownloadMixtape(1, "a", null, 60, 1), new DownloadMixtape(2, "b", null, 60, 1), hidden));
        int[] removed = {0};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int start, int count) {
                removed[0] += count;
            }
        });
        adapter.remove(hidden);
        assertEquals(2, adapter.getItemCount());
        // Removing the hidden mixtape changes no visible row, so no removal is reported and two
        // items stay shown.
        assertEquals(0, removed[0]);
    }

    @Test
    public void eAFinishedTrackIsMarkedOnATrackListBuiltWithoutDownloads() throws Exception {
        // Passes as long as marking track 7 as finished does not throw on an adapter built with no
        // downloads.
        new TracksAdapter(main(false), null).notifyTrackChanged(7, true);
    }
}
