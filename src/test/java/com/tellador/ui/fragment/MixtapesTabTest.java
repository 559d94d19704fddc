/*
 * Drives the main screen's mixtapes tab under Robolectric against the local server that Screens
 * starts for this class, checking paging, the offline cache, the detail screen (tracks, view
 * event, comments, playback, audio ad, DJ badges), the grid/list toggle, interstitials, the header
 * layout, and the adapter's paging and ad rows on their own. Each @Before builds a fresh
 * MainActivity and waits until the start's list shows. Each @After tears the activity down and
 * lets Screens.settle drain late answers. Tests share the process-wide Mixtapes.INSTANCE lists, so
 * the letter prefixes on the test names fix the order they run in.
 */
package com.tellador.ui.fragment;

import static com.tellador.ui.fragment.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaFormat;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tellador.NowPlaying;
import com.tellador.R;
import com.tellador.ads.AdManager;
import com.tellador.service.ExoPlaybackService;
import com.tellador.adapter.MixtapeAdapter;
import com.tellador.database.DBHelper;
import com.tellador.model.Mixtape;
import com.tellador.utils.Events;
import com.tellador.ui.activity.LandazoCommentsActivity;
import com.tellador.ui.activity.MainActivity;
import com.tellador.viewmodel.Mixtapes;

import java.time.Duration;
import java.util.ArrayList;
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
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodecList;

// The mixtape lists are process-wide (Mixtapes.INSTANCE), so the order is fixed.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner.class)
// A sandbox of its own, so that the app reads the API setting of the server this class starts (and
// stops, for the cache fallback).
@Config(qualifiers = "w360dp-h640dp-xhdpi", instrumentedPackages = "mixtapes.sandbox")
public class MixtapesTabTest {
    private static final Mixtapes.Scope ALL = Mixtapes.Scope.ALL;
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @BeforeClass
    public static void startServer() throws Exception {
        // Screens.startServer starts a server only while this property is unset (and none is
        // held), so clearing it lets this class point the app at a server of its own, which the
        // cache test stops and restarts.
        System.clearProperty("tellador.api.url");
        Screens.startServer();
    }

    @Before
    public void startMainScreen() throws Exception {
        // Sets ANDROID_ID for the API's device header, records whether the app talks to this
        // server, and clears the auth token so the tab loads as a guest.
        Screens.start(RuntimeEnvironment.getApplication());
        // The event batches' send loop runs for the process's life, but each test clears the main looper.
        Events.INSTANCE.startSendEvents();
        // visible() attaches the window so views are laid out and the RecyclerView binds rows;
        // findViewHolderForAdapterPosition returns null for rows never bound.
        controller = Robolectric.buildActivity(MainActivity.class).setup().visible();
        main = controller.get();
        // Runs the posted fragment transactions, so tabContent finds the tab's content fragment.
        shadowOf(Looper.getMainLooper()).idle();
        // The lists the app's start and the tab asked for land before a test changes them.
        waitFor("the start's list", () -> shownMixtapes() > 0);
        Screens.settle();
    }

    @After
    public void closeMainScreen() throws Exception {
        // Tearing down first, then settling, keeps a LiveData post still in flight from being
        // dropped by the next test's looper reset.
        controller.pause().stop().destroy();
        Screens.settle();
    }

    /**
     * The first fragment in the manager is taken as the mixtapes tab root; its content changes as
     * screens are pushed, so every call reads it afresh.
     */
    private BaseFragment tabContent() {
        return ((TabRootFragment) main.getSupportFragmentManager().getFragments().get(0)).getContentFragment();
    }

    private RecyclerView list() {
        return tabContent().requireView().findViewById(R.id.recycler);
    }

    /**
     * Counts only mixtape rows, skipping the featured header and ad rows, so the result compares
     * with the list's size; a header, 10 mixtapes and one ad give 12 rows and a result of 10.
     */
    private int shownMixtapes() {
        int n = 0;
        RecyclerView.Adapter<?> adapter = list().getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItemViewType(i) != MixtapeAdapter.TYPE_HEADER && adapter.getItemViewType(i) != MixtapeAdapter.TYPE_AD) n++;
        }
        return n;
    }

    @Test
    public void cScrollingToTheEndLoadsTheNextPages() throws Exception {
        // Page 1 is loaded by the app's start; each scroll to the end asks for the next.
        waitFor("every page", () -> {
            // Each pass of waitFor scrolls to the last row and then idles the looper for 50 ms, so
            // the next page's answer can land and the pass after it scrolls further; it stops once
            // every mixtape Mixtapes reports for ALL is shown.
            list().scrollToPosition(list().getAdapter().getItemCount() - 1);
            return shownMixtapes() == Mixtapes.INSTANCE.getCount(ALL);
        });
        // More than 20 shows that pages past the first were appended, not only the start's page.
        assertTrue(shownMixtapes() > 20);

        // A set drops duplicate IDs, so equal sizes mean no ID occurs twice across pages.
        Set<Integer> ids = new HashSet<>();
        for (Mixtape m : Mixtapes.INSTANCE.get(ALL)) ids.add(m.ID);
        assertEquals("a later page repeats no mixtape", Mixtapes.INSTANCE.get(ALL).size(), ids.size());
    }

    @Test
    public void aCachedListShowsWithTheServerDown() throws Exception {
        // The app's start loaded the list from the server and cached it.
        waitFor("the cache write", () -> DBHelper.getInstance().getAllMixtapeData("all").size() == 10);
        // Kept from before the stop so the cached list's first ID can be compared with it.
        List<Mixtape> fromServer = Mixtapes.INSTANCE.get(ALL);

        // With the server down the refresh cannot reach it, so anything shown afterwards must come
        // from the database cache.
        Screens.server.stop();
        try {
            // Waiting for zero rows first ensures the 10 counted next come from the refresh, not
            // from rows left over.
            Mixtapes.INSTANCE.clear(ALL);
            waitFor("the list to empty", () -> shownMixtapes() == 0);
            Mixtapes.INSTANCE.refreshMixtapes(ALL);
            waitFor("the cached list", () -> shownMixtapes() == 10);
            assertEquals(fromServer.get(0).ID, Mixtapes.INSTANCE.get(ALL).get(0).ID);
        } finally {
            // In finally so later tests find the server on its old port even when an assertion
            // above fails.
            Screens.restartServer();
        }
    }

    @Test
    public void bTappingAMixtapeOpensItWithItsTracksAndPlaysThem() throws Exception {
        // Position 0 holds the featured header when there is one, which moves the first mixtape to
        // position 1.
        int row = list().getAdapter().getItemViewType(0) == MixtapeAdapter.TYPE_HEADER ? 1 : 0;
        waitFor("the row", () -> list().findViewHolderForAdapterPosition(row) != null);
        list().findViewHolderForAdapterPosition(row).itemView.performClick();

        // Tracks stays null until the detail answer arrives, so the screen alone is not enough to
        // read them.
        waitFor("the mixtape screen", () -> tabContent() instanceof MixtapeFragment
                && ((MixtapeFragment) tabContent()).getMixtape() != null
                && ((MixtapeFragment) tabContent()).getMixtape().Tracks != null);
        MixtapeFragment detail = (MixtapeFragment) tabContent();
        RecyclerView tracks = detail.requireView().findViewById(R.id.tracks);
        waitFor("the tracks", () -> tracks.getAdapter().getItemCount() == detail.getMixtape().Tracks.size());
        assertTrue(tracks.getAdapter().getItemCount() > 0);
        // The tapped row was the first mixtape row, so the detail must show the list's first
        // mixtape.
        assertEquals(Mixtapes.INSTANCE.get(ALL).get(0).ID, detail.getMixtape().ID);
        // Shown: the view goes to the server with the batched events.
        waitFor("the view event", () -> Screens.server.store().events().stream().anyMatch(e -> e.get("event").getAsString().equals("mixtape_view")
                && e.get("album_id").getAsInt() == detail.getMixtape().ID));
        waitFor("a track row", () -> tracks.findViewHolderForAdapterPosition(0) != null);
        TextView title = tracks.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.title);
        assertTrue(title.getText().toString().contains(detail.getMixtape().Tracks.get(0).Title));
        // The runtime config names a comments-SDK site, so the comments button opens the SDK's screen.
        detail.requireView().findViewById(R.id.comments).performClick();
        // The shadow records started activities instead of launching them; this reads the intent
        // the comments button sent.
        Intent comments = shadowOf(detail.requireActivity()).getNextStartedActivity();
        assertEquals(LandazoCommentsActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals(detail.getMixtape().ID, comments.getIntExtra(LandazoCommentsActivity.MIXTAPE_ID_EXTRA, 0));

        // Play all starts the player service with the first track from the stand-in.
        Application app = RuntimeEnvironment.getApplication();
        // Built directly so the test holds the instance whose state it asserts on.
        ExoPlaybackService exo = Robolectric.buildService(ExoPlaybackService.class).create().get();
        // Registers this service's binder, so when the app binds to ExoPlaybackService it receives
        // this instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ExoPlaybackService.class), exo.onBind(new Intent()));
        detail.requireView().findViewById(R.id.playall).performClick();
        // Runs the bind callback and the service start posted by the play-all click.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ExoPlaybackService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(detail.getMixtape().Tracks.size(), NowPlaying.queue.size());
        assertEquals(detail.getMixtape().Tracks.get(0).ID, exo.getState().CurrentTrack.getId());
        // The track is streamed from this server's media path.
        assertTrue(exo.getState().CurrentTrackUrl.startsWith(Screens.server.baseUrl() + "media/"));

        // Once the ads are ready, the next track waits for an audio ad: fetched, parsed, and its
        // media file (MPEG audio, which the device decodes) played, which fires its impression.
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("c2.android.mp3.decoder")
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                        .setMediaFormat(MediaFormat.createAudioFormat("audio/mpeg", 32000, 1)).build()).build());
        waitFor("the ads", AdManager.INSTANCE::adsAreEnabled);
        NowPlaying.nextTrack(false);
        assertTrue(exo.getState().isAdvertisement);
        waitFor("the ad's impression", () -> Screens.server.store().events().stream()
                .anyMatch(e -> e.get("event").getAsString().equals("ad_impression")));

        // A DJ badge opens that DJ's mixtapes.
        ViewGroup badges = detail.requireView().findViewById(R.id.dj_badges);
        // The first badge; waiting for a non-empty DJ list shows that DJ's mixtapes were fetched.
        badges.getChildAt(0).performClick();
        waitFor("the DJ's list", () -> tabContent() instanceof DjListFragment
                && ((RecyclerView) tabContent().requireView().findViewById(R.id.recycler)).getAdapter().getItemCount() > 0);
    }

    @Test
    public void dTheToggleSwitchesGridAndList() throws Exception {
        waitFor("the list", () -> shownMixtapes() > 0);
        GridLayoutManager layout = (GridLayoutManager) list().getLayoutManager();
        // The tab opens as a two-column grid.
        assertEquals(2, layout.getSpanCount());
        tabContent().requireView().findViewById(R.id.modeSwitch).performClick();
        // The span count and the adapter mode are separate state, so both are checked after the
        // toggle.
        assertEquals(1, layout.getSpanCount());
        assertEquals(MixtapeAdapter.MODE_LIST, ((MixtapeAdapter) list().getAdapter()).getMode());
    }

    @Test
    public void eAnInterstitialTheCountersAskForShowsOverTheMainScreen() throws Exception {
        waitFor("the ads", AdManager.INSTANCE::adsAreEnabled);
        ViewGroup content = main.findViewById(android.R.id.content);
        // Taken before the call, so the interstitial shows as exactly one extra child of the
        // content view.
        int layers = content.getChildCount();
        AdManager.INSTANCE.setLastShow(0);
        AdManager.INSTANCE.showInterstitial();
        waitFor("the interstitial", () -> content.getChildCount() == layers + 1);
    }

    @Test
    public void fTheFeaturedPagesTitlesShowBelowTheHeaderOnceItsBannerIsIn() throws Exception {
        View header = tabContent().requireView().findViewById(R.id.mixtapes_header);
        ViewGroup banner = header.findViewById(R.id.topAd);
        // A non-zero height means the banner is laid out inside the header, which is the case the
        // test targets.
        waitFor("the header's banner", () -> banner.getHeight() > 0);
        int[] title = new int[2], below = new int[2];
        waitFor("the featured title below the header", () -> {
            list().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.artist).getLocationInWindow(title);
            header.getLocationInWindow(below);
            // Index 1 of getLocationInWindow is y; with the header at y 0 and 300 pixels tall, the
            // title's top must be at 300 or below.
            return title[1] >= below[1] + header.getHeight();
        });
    }

    /**
     * Builds mixtapes with only ID set, enough for the adapter's row bookkeeping.
     */
    private static List<Mixtape> page(int... ids) {
        List<Mixtape> page = new ArrayList<>();
        for (int id : ids) {
            Mixtape m = new Mixtape();
            m.ID = id;
            page.add(m);
        }
        return page;
    }

    @Test
    public void gALaterPageIsAnnouncedToTheList() throws Exception {
        MixtapeAdapter adapter = new MixtapeAdapter(main, null, false);
        adapter.appendItems(page(1, 2));
        int[] inserted = {0};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                inserted[0] += count;
            }
        });
        // The observer is registered after the first page, so only the second page's inserts are
        // counted and must come to its two rows.
        adapter.appendItems(page(3, 4));
        assertEquals(2, inserted[0]);
    }

    @Test
    public void hPagesAppendedWithAdsOnKeepOneAdRow() throws Exception {
        MixtapeAdapter adapter = new MixtapeAdapter(main, null, true);
        // With the ad placed at position 1, two appends must still leave a single ad row.
        adapter.setAdPosition(1);
        adapter.appendItems(page(1, 2));
        adapter.appendItems(page(3, 4));
        int ads = 0;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItemViewType(i) == MixtapeAdapter.TYPE_AD) ads++;
        }
        assertEquals(1, ads);
    }

    @Test
    public void iTheFeaturedPagesStopFlippingAtDestroy() throws Exception {
        // Waits until position 0 is bound as the featured header, whose pager is read below.
        waitFor("the featured pages", () -> list().findViewHolderForAdapterPosition(0) instanceof MixtapeAdapter.HeaderViewHolder);
        ViewPager pager = list().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.pager);
        ((MixtapeAdapter) list().getAdapter()).onDestroy();
        // The page after onDestroy; seven seconds of looper time run any flips that were still
        // scheduled, and the page must not change.
        int shown = pager.getCurrentItem();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertEquals(shown, pager.getCurrentItem());
    }
}
