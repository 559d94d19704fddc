/*
 * Robolectric tests of the world tab: its news list, the toolbar switcher between news and
 * podcasts, and podcast episodes and their playback, followed by two standalone SwitcherView
 * checks. Setup taps the world tab and keeps the second of the activity's fragments as the
 * TabRootFragment. worldSection reaches one level further in, to the child of the content fragment
 * in tab_world_content_layout, which is the news or podcasts list. Opening a mixtape or an episode
 * list shows up as a new content fragment of that tab root, and the tests poll for it with
 * waitFor. row returns null until a row is bound, so it can sit inside those waits.
 */
package com.tellador.ui.fragment;

import static com.tellador.ui.fragment.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.fragment.app.Fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.tellador.Constants;
import com.tellador.NowPlaying;
import com.tellador.R;
import com.tellador.service.ExoPlaybackService;
import com.tellador.model.NewsFeedItem;
import com.tellador.ui.activity.MainActivity;
import com.tellador.ui.widgets.SwitcherView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WorldTabTest {
    private ActivityController<MainActivity> controller;
    private TabRootFragment tab;

    @BeforeClass
    public static void startServer() throws Exception {
        Screens.startServer();
    }

    @Before
    public void openWorldTab() throws Exception {
        Screens.start(RuntimeEnvironment.getApplication());
        controller = Robolectric.buildActivity(MainActivity.class).setup().visible();
        shadowOf(Looper.getMainLooper()).idle();
        controller.get().findViewById(R.id.tab_world).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tab = (TabRootFragment) controller.get().getSupportFragmentManager().getFragments().get(1);
    }

    @After
    public void close() throws Exception {
        controller.pause().stop().destroy();
        Screens.settle();
    }

    /**
     * Returns null when the container holds no fragment; callers test the result with instanceof,
     * which is false for null.
     */
    private Fragment worldSection() {
        return tab.getContentFragment().getChildFragmentManager().findFragmentById(R.id.tab_world_content_layout);
    }

    /**
     * Only Title and Url are set; the tests vary only the URL between clicks.
     */
    private static NewsFeedItem item(String url) {
        NewsFeedItem item = new NewsFeedItem();
        item.Title = "news";
        item.Url = url;
        return item;
    }

    @Test
    public void aWebLinkOpensTheBrowserAndAnAppLinkTheMixtape() throws Exception {
        NewsFragment news = (NewsFragment) worldSection();
        news.newsItemClicked(item("https://example.com/story"));
        // getNextStartedActivity removes the intent it returns, so the later null check sees only
        // what the app-link click started.
        Intent browser = shadowOf(controller.get()).getNextStartedActivity();
        assertNotNull(browser);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.com/story", browser.getDataString());

        // An app link to something the app doesn't open is ignored.
        news.newsItemClicked(item("tellador://artist/nova"));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());

        // A mixtape link opens inside the tab instead of starting an activity; the wait covers
        // both the fragment swap and the mixtape load.
        news.newsItemClicked(item("tellador://mixtape/1003"));
        waitFor("the mixtape", () -> tab.getContentFragment() instanceof MixtapeFragment
                && ((MixtapeFragment) tab.getContentFragment()).getMixtape() != null);
        // The ID at the end of the link path, 1003, is the one the fragment loaded.
        assertEquals(1003, ((MixtapeFragment) tab.getContentFragment()).getMixtape().ID);
    }

    @Test
    public void theToolbarSwitcherSwapsNewsAndPodcasts() throws Exception {
        assertTrue(worldSection() instanceof NewsFragment);
        SwitcherView switcher = controller.get().findViewById(R.id.main_switcher);
        // Switch 1 is podcasts and switch 0 is news, as the checks after each click show.
        switcher.getSwitch(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(worldSection() instanceof PodcastsFragment);

        // A podcast's episodes put its title in the toolbar in place of the switcher; back brings
        // the switcher back.
        waitFor("a podcast", () -> row(worldSection(), 0) != null);
        // The title is read before the click so it can be compared with the toolbar title on the
        // episodes screen.
        CharSequence podcast = ((TextView) row(worldSection(), 0).findViewById(R.id.title)).getText();
        row(worldSection(), 0).performClick();
        waitFor("the episodes", () -> tab.getContentFragment() instanceof PodcastEpisodesFragment);
        Toolbar toolbar = controller.get().findViewById(R.id.toolbar);
        assertEquals(podcast, toolbar.getTitle());
        assertEquals(View.GONE, switcher.getVisibility());
        // Back leaves the episodes screen; the toolbar title is cleared and the switcher is shown
        // again.
        controller.get().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, switcher.getVisibility());
        assertNull(toolbar.getTitle());
        switcher.getSwitch(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(worldSection() instanceof NewsFragment);
    }

    private static View row(Fragment f, int position) {
        // Looks in the fragment's R.id.recycler list and gives null while that position has no
        // bound view holder, which is what lets waitFor poll it.
        RecyclerView.ViewHolder holder = ((RecyclerView) f.requireView().findViewById(R.id.recycler)).findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    @Test
    public void aPodcastOpensItsEpisodesAndOnePlays() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A real ExoPlaybackService created through Robolectric; its binder is returned to any
        // bindService for that component, so the app's playback connection reaches it.
        ExoPlaybackService exo = Robolectric.buildService(ExoPlaybackService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ExoPlaybackService.class), exo.onBind(new Intent()));
        ((SwitcherView) controller.get().findViewById(R.id.main_switcher)).getSwitch(1).performClick();
        waitFor("a podcast", () -> worldSection() instanceof PodcastsFragment && row(worldSection(), 0) != null);
        row(worldSection(), 0).performClick();
        // Waits for the episodes fragment and for its row at position 1, the row tapped next.
        waitFor("an episode", () -> tab.getContentFragment() instanceof PodcastEpisodesFragment && row(tab.getContentFragment(), 1) != null);
        row(tab.getContentFragment(), 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The tapped episode becomes NowPlaying's current track, and its URL is built on the API
        // base under media/episode/.
        assertTrue(NowPlaying.getState().CurrentTrack.isPodcast());
        assertTrue(NowPlaying.getState().CurrentTrackUrl.startsWith(Constants.API_URL + "media/episode/"));
    }

    @Test
    public void aSwitchWithNoListenerSelectsWhenTapped() throws Exception {
        // A switcher created in code with no listener set; a tap must still change its selected
        // index.
        SwitcherView switcher = new SwitcherView(controller.get());
        switcher.getSwitch(1).performClick();
        assertEquals(1, switcher.getSelectedIndex());
    }

    @Test
    public void newOptionsReplaceTheSwitchRow() throws Exception {
        SwitcherView switcher = new SwitcherView(controller.get());
        // After options are set on a fresh switcher it has exactly one child, the switch row,
        // rather than a new row beside an existing one.
        switcher.setOptionsArray(new String[]{"News", "Podcasts"});
        assertEquals(1, switcher.getChildCount());
    }
}
