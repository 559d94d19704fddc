/*
 * Drives the profile tab's playlist screens under Robolectric against the server Screens starts,
 * signing a demo user in through the API before each test so the profile opens with that user's
 * playlists. Tests rename then delete a playlist, create one from a mixtape's tracks and reorder
 * it, log out, and open a shared playlist link. Each change is checked both in the app's User data
 * or views and, where the server holds it, by asking the server through TellaDorApi.
 */
package com.tellador.ui.fragment;

import static com.tellador.ui.fragment.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.tellador.Prefs;
import com.tellador.R;
import com.tellador.User;
import com.tellador.model.LoginResult;
import com.tellador.model.Playlist;
import com.tellador.model.Track;
import com.tellador.net.TellaDorApi;
import com.tellador.ui.activity.MainActivity;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

/**
 * The server is started once per class and keeps its playlists between tests, so the name order
 * fixes what each test finds.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PlaylistsTest {
    private ActivityController<MainActivity> controller;
    private TabRootFragment profileTab;

    @BeforeClass
    public static void startServer() throws Exception {
        Screens.startServer();
    }

    @Before
    public void signInAndOpenProfile() throws Exception {
        Screens.start(RuntimeEnvironment.getApplication());
        // Signed in synchronously on the test thread, and the token and user data stored before
        // the activity is built, so the profile opens signed in.
        LoginResult user = TellaDorApi.api().login("demo", "demo1234", 1).execute().body();
        Prefs.INSTANCE.setAuthToken(user.AuthToken);
        User.setData(user);
        controller = Robolectric.buildActivity(MainActivity.class).setup().visible();
        shadowOf(Looper.getMainLooper()).idle();
        controller.get().findViewById(R.id.tab_user).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Index 3 is taken as the profile tab's root, following the order the tab fragments were
        // added in.
        profileTab = (TabRootFragment) controller.get().getSupportFragmentManager().getFragments().get(3);
    }

    @After
    public void close() throws Exception {
        controller.pause().stop().destroy();
        Screens.settle();
    }

    /**
     * Depth-first search returning the first EditText under v, or null when there is none; used
     * because the rename dialog's field is reached through its window.
     */
    private static EditText findEditText(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = findEditText(((ViewGroup) v).getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    @Test
    public void aPlaylistIsRenamedThenDeleted() throws Exception {
        Playlist roadTrip = User.getData().Playlists.get(0);
        // loadTab pushes the screen into the current tab, which is the profile tab opened in
        // @Before.
        controller.get().loadTab(PlaylistFragment.newInstance(roadTrip.ID));
        waitFor("the playlist", () -> profileTab.getContentFragment() instanceof PlaylistFragment
                && profileTab.getContentFragment().getTitle(controller.get()).equals(roadTrip.Title));

        // The menu handler is called with a fake item instead of through the toolbar.
        profileTab.getContentFragment().onOptionsItemSelected(new RoboMenuItem(R.id.menu_rename));
        Dialog dialog = ShadowDialog.getLatestDialog();
        findEditText(dialog.getWindow().getDecorView()).setText("Renamed trip");
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The app's User copy changes first; the server is then asked to confirm the new title.
        waitFor("the rename", () -> "Renamed trip".equals(User.findPlaylist(roadTrip.ID).Title));
        assertEquals("Renamed trip", TellaDorApi.api().getPlaylist(roadTrip.ID).execute().body().Title);

        controller.get().loadTab(new PlaylistsFragment());
        waitFor("the playlists", () -> profileTab.getContentFragment() instanceof PlaylistsFragment
                && ((RecyclerView) profileTab.getContentFragment().requireView().findViewById(R.id.recycler)).getAdapter().getItemCount() > 0);
        ((PlaylistsFragment) profileTab.getContentFragment()).playlistDelete(0, User.findPlaylist(roadTrip.ID));
        // After the local removal, the server's list of the user's playlists must not hold the ID
        // either.
        waitFor("the delete", () -> User.findPlaylist(roadTrip.ID) == null);
        for (Playlist p : TellaDorApi.api().getUserPlaylists(Prefs.INSTANCE.getAuthToken(), 0).execute().body().Playlists) {
            assertFalse(p.ID == roadTrip.ID);
        }
    }

    @Test
    public void bAPlaylistIsCreatedFromTracksAndReordered() throws Exception {
        int mixtapeId = TellaDorApi.api().getMixtapes("all", 0).execute().body().Mixtapes.get(0).ID;
        // The first three tracks of the first mixtape; subList throws if that mixtape has fewer
        // than three.
        List<Track> tracks = TellaDorApi.api().getMixtape(mixtapeId).execute().body().Mixtape.Tracks.subList(0, 3);
        // IDs taken before creating, so the new playlist is the one whose ID is not in this set.
        Set<Integer> before = new HashSet<>();
        for (Playlist p : User.getData().Playlists) before.add(p.ID);
        controller.get().loadTab(SelectPlaylistFragment.newInstance(tracks));
        waitFor("the chooser", () -> profileTab.getContentFragment() instanceof SelectPlaylistFragment);
        profileTab.getContentFragment().onOptionsItemSelected(new RoboMenuItem(R.id.menu_create_playlist));
        waitFor("the new playlist", () -> User.getData().Playlists.size() == before.size() + 1);
        Playlist created = null;
        for (Playlist p : User.getData().Playlists) if (!before.contains(p.ID)) created = p;

        // Its first track dragged below the second, then saved by leaving edit mode.
        controller.get().loadTab(PlaylistFragment.newInstance(created.ID));
        waitFor("its tracks", () -> profileTab.getContentFragment() instanceof PlaylistFragment
                && ((RecyclerView) profileTab.getContentFragment().requireView().findViewById(R.id.recycler)).findViewHolderForAdapterPosition(1) != null);
        PlaylistFragment playlist = (PlaylistFragment) profileTab.getContentFragment();
        RecyclerView list = playlist.requireView().findViewById(R.id.recycler);
        playlist.onOptionsItemSelected(new RoboMenuItem(R.id.menu_edit));
        waitFor("the rows in edit mode", () -> list.findViewHolderForAdapterPosition(1) != null);
        // The drag callback is private, so it is read by reflection and its onMove is called
        // directly, moving row 0 onto row 1 as a drag would.
        Field drag = PlaylistFragment.class.getDeclaredField("TouchCallbacks");
        drag.setAccessible(true);
        ((ItemTouchHelper.Callback) drag.get(playlist)).onMove(list, list.findViewHolderForAdapterPosition(0), list.findViewHolderForAdapterPosition(1));
        // Leaving edit mode is what sends the new order to the server.
        playlist.onOptionsItemSelected(new RoboMenuItem(R.id.menu_done));
        int id = created.ID;
        waitFor("the saved order", () -> {
            try {
                List<Track> saved = TellaDorApi.api().getPlaylist(id).execute().body().Tracks;
                // Tracks A, B, C saved as B, A, C: the server's first two entries must be the
                // original second and first.
                return saved.get(0).ID == tracks.get(1).ID && saved.get(1).ID == tracks.get(0).ID;
            } catch (Exception e) {
                // BooleanSupplier cannot throw checked exceptions, so the network call's exception
                // is wrapped.
                throw new RuntimeException(e);
            }
        });
    }

    @Test
    public void cLoggingOutReturnsTheProfileToItsGuestState() throws Exception {
        ProfileFragment profile = (ProfileFragment) profileTab.getContentFragment();
        // The playlists section shows only while signed in; logging out must clear the auth state
        // and hide it.
        assertEquals(View.VISIBLE, profile.requireView().findViewById(R.id.playlists_section).getVisibility());
        profile.onOptionsItemSelected(new RoboMenuItem(R.id.menu_logout));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(Prefs.INSTANCE.isAuthenticated());
        assertEquals(View.GONE, profile.requireView().findViewById(R.id.playlists_section).getVisibility());
    }

    @Test
    public void dASharedPlaylistLinkOpensThatPlaylistInTheMixtapesTab() throws Exception {
        Playlist playlist = User.getData().Playlists.get(0);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.audio.example/share?list=" + playlist.ID));
        // The link must resolve to MainActivity through the manifest's filters before it is
        // delivered.
        assertEquals(MainActivity.class.getName(), link.resolveActivity(controller.get().getPackageManager()).getClassName());
        controller.newIntent(link);
        // Index 0 is the mixtapes tab root, where the shared playlist is expected to open even
        // though the profile tab was active.
        TabRootFragment mixtapesTab = (TabRootFragment) controller.get().getSupportFragmentManager().getFragments().get(0);
        waitFor("the playlist", () -> mixtapesTab.getContentFragment() instanceof PlaylistFragment
                && playlist.Title.equals(mixtapesTab.getContentFragment().getTitle(controller.get())));
        assertTrue(controller.get().findViewById(R.id.tab_explore).isSelected());
    }
}
