/*
 * Tests NowPlaying's static playback queue, next and previous, repeat, shuffle and media-button
 * handling against PlayerService. PlayerService is a PlaybackService that Robolectric hands back
 * whenever ExoPlaybackService is bound. setUp clears NowPlaying's static fields by reflection,
 * registers the service's binder and builds a five-track mixtape with ids 100 to 104. play()
 * starts a track and then drains the main looper, so the bind callbacks and any posted work finish
 * before the asserts run. Further tests drive the queue adapter, the now-playing screen and the
 * media-browser roots against that same shared state.
 */
package com.tellador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.media.MediaBrowserCompat;
import android.view.KeyEvent;
import android.widget.SeekBar;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.tellador.adapter.QueueAdapter;
import com.tellador.ads.AdManager;
import com.tellador.interfaces.Media;
import com.tellador.model.Mixtape;
import com.tellador.model.Track;
import com.tellador.receiver.MusicIntentReceiver;
import com.tellador.service.ExoPlaybackService;
import com.tellador.service.MediaBrowsing;
import com.tellador.service.PlaybackService;
import com.tellador.service.PlaybackState;
import com.tellador.ui.activity.NowPlayingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * NowPlaying and PlaybackService's queue rules, with the service bound the way NowPlaying binds
 * it. Only the player is replaced: PlayerService answers for it with a flag.
 */
@RunWith(RobolectricTestRunner.class)
public class NowPlayingTest {

    /**
     * Keeps PlaybackService's own logic and replaces only the player with the playing flag and
     * position fields, which the tests read and set directly.
     */
    public static class PlayerService extends PlaybackService {
        boolean playing;
        long position;

        @Override public void resume() { playing = true; }
        @Override public void pause() { playing = false; }
        @Override public void stop(boolean withDiscard) { playing = false; }
        @Override protected boolean canChangeTracks() { return true; }
        @Override public long getSeekPosition() { return position; }
        @Override public boolean isPlaying() { return playing; }
        @Override public boolean isReady() { return true; }
        /**
         * seek stores its position for getSeekPosition to return, so a test can also set position
         * directly to place playback at a given time.
         */
        @Override public void seek(long p) { position = p; }
        @Override public boolean canPlayLocalFiles() { return false; }
        @Override public boolean canPlayHls() { return false; }
        // As the real players do once a track is loaded.
        @Override protected void start() { super.start(); changePlayState(); }
    }

    private PlayerService service;
    private Mixtape mixtape;

    @Before
    public void setUp() throws ReflectiveOperationException {
        Application app = RuntimeEnvironment.getApplication();
        // The app's start (TellaDorApp) has run NowPlaying.init and the helpers it needs.
        resetNowPlaying();
        // Built through Robolectric so its onCreate runs; its binder is then registered for the
        // ExoPlaybackService component, so NowPlaying's bind reaches this instance.
        service = Robolectric.buildService(PlayerService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, ExoPlaybackService.class), service.onBind(new Intent()));

        mixtape = new Mixtape();
        mixtape.ID = 7;
        mixtape.Title = "Tape";
        mixtape.Cover = "http://localhost/cover.jpg";
        mixtape.Thumbnail = "http://localhost/thumb.jpg";
        mixtape.Tracks = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            Track t = new Track();
            t.ID = 100 + i;
            t.MixtapeID = 7;
            t.Title = "Track " + i;
            t.Mp3Url = "http://localhost/" + i + ".mp3";
            t.Duration = "120";
            mixtape.Tracks.add(t);
        }
    }

    /** NowPlaying is static: what one test bound must not reach the next. */
    private static void resetNowPlaying() throws ReflectiveOperationException {
        // Each pair is a field name and the value it gets; renaming any of these fields makes
        // getDeclaredField throw and setUp fail. Repeat starts out true here.
        Object[][] fields = {{"service", null}, {"boundClass", null}, {"pending", null}, {"casting", false},
                {"state", new PlaybackState()}, {"shuffle", false}, {"repeat", true}};
        for (Object[] f : fields) {
            Field field = NowPlaying.class.getDeclaredField((String) f[0]);
            field.setAccessible(true);
            field.set(null, f[1]);
        }
        NowPlaying.queue = new ArrayList<>();
        // Nor the ads an earlier main screen started: these plays come before any audio ad.
        AdManager.INSTANCE.setReady(false);
    }

    private void play(int position) {
        // Asserts that NowPlaying accepted the request; the idle then runs whatever that request
        // posted to the main looper.
        assertTrue(NowPlaying.play(PlaybackState.TYPE_MIXTAPE, mixtape, mixtape.Tracks, position, false));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int playingId() {
        // Throws NullPointerException when nothing is playing, so call it only after play().
        return NowPlaying.getState().CurrentTrack.getId();
    }

    @Test
    public void playRequestStartsTheServiceWithTheTrack() {
        // The real local player service this time.
        Application app = RuntimeEnvironment.getApplication();
        ExoPlaybackService exo = Robolectric.buildService(ExoPlaybackService.class).create().get();
        // Overwrites setUp's registration for this one test, so the bind reaches the real local
        // player service instead of PlayerService.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, ExoPlaybackService.class), exo.onBind(new Intent()));
        mixtape.Tracks.get(2).Artist = "Artist";
        play(2);

        PlaybackState state = exo.getState();
        // NowPlaying exposes the very state object held by the bound service, not a separate copy
        // of it.
        assertSame(state, NowPlaying.getState());
        assertEquals(2, state.Position);
        assertEquals(102, state.CurrentTrack.getId());
        assertEquals("http://localhost/2.mp3", state.CurrentTrackUrl);
        assertEquals("Tape", state.CurrentTapeTitle);
        List<Integer> ids = new ArrayList<>();
        for (Media m : NowPlaying.queue) ids.add(m.getId());
        // The queue is rotated so that the chosen track comes first: starting at position 2 of ids
        // 100 to 104 gives 102, 103, 104, 100, 101.
        assertEquals(List.of(102, 103, 104, 100, 101), ids);

        Notification notification = shadowOf(exo).getLastForegroundNotification();
        assertEquals("Track 2", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Artist", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Position 5 lies past the last of the five tracks, so the request is refused.
        assertFalse(NowPlaying.play(PlaybackState.TYPE_MIXTAPE, mixtape, mixtape.Tracks, 5, false));
    }

    @Test
    public void aTopTrackWhoseTapeIsNotStoredPlays() {
        // Search's top tracks play with no mixtape, and their tape need not be in the database.
        for (Track t : mixtape.Tracks) t.MixtapeID = 999;
        // A search play passes a null mixtape and tracks whose MixtapeID is 999.
        assertTrue(NowPlaying.play(PlaybackState.TYPE_SEARCH, null, mixtape.Tracks, 1, false));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(101, playingId());
        assertEquals("http://localhost/1.mp3", NowPlaying.getState().CurrentTrackUrl);
    }

    @Test
    public void nextAndPreviousWrapAtTheEnds() {
        play(4);
        // From the last place, next wraps round to 100, and previous then returns to 104.
        NowPlaying.nextTrack(false);
        assertEquals(100, playingId());
        NowPlaying.previousTrack();
        assertEquals(104, playingId());

        play(0);
        // From the first place, previous wraps to the last track, and that track becomes the head
        // of the queue.
        NowPlaying.previousTrack();
        assertEquals(104, playingId());
        assertEquals(104, NowPlaying.queue.get(0).getId());
    }

    @Test
    public void withoutRepeatTheLastTrackEndsPlayback() {
        play(4);
        NowPlaying.togglePlay();
        // Repeat was reset to true, so one toggle turns it off.
        NowPlaying.toggleRepeat();
        assertFalse(NowPlaying.getRepeatStatus());

        // Passing true marks a track that ended on its own; at the last place with repeat off,
        // playback stops and 104 stays the current track.
        NowPlaying.nextTrack(true);
        assertFalse(service.playing);
        assertEquals(104, playingId());

        // A track that ends before the last place still moves on.
        play(3);
        // From place 3, the track's end still moves playback on to 104.
        NowPlaying.nextTrack(true);
        assertEquals(104, playingId());
    }

    @Test
    public void shufflePlaysEveryTrackOnceStartingWithTheCurrent() {
        play(0);
        NowPlaying.toggleShuffle();
        assertTrue(NowPlaying.getState().Shuffle);
        assertEquals(100, playingId());

        Set<Integer> played = new HashSet<>();
        played.add(playingId());
        // The current track plus four nexts gives five ids, and all five must differ for shuffle
        // to count as visiting each track once.
        for (int i = 0; i < 4; i++) {
            NowPlaying.nextTrack(false);
            played.add(playingId());
        }
        assertEquals(5, played.size());
    }

    @Test
    public void queueReorderKeepsThePlayingHead() {
        play(0);
        QueueAdapter adapter = new QueueAdapter(RuntimeEnvironment.getApplication(), new QueueAdapter.Listener() {
            @Override public void onTrackDelete(int i, Media media) { }
            @Override public void onTrackStartDrag(QueueAdapter.ViewHolder viewHolder) { }
            @Override public void queueItemClicked(List<? extends Media> list, int i) { }
            @Override public void queueMoreClicked(List<? extends Media> list, int i) { }
        });
        // subList(1, 4) of the five entries holds 101, 102 and 103; it leaves out both the playing
        // head and the last entry, 104.
        adapter.setItems(NowPlaying.queue.subList(1, NowPlaying.queue.size() - 1));

        // Rows are queue entries 1..3: moving row 0 down swaps queue entries 1 and 2.
        adapter.moveItem(0, 1);
        assertEquals(100, NowPlaying.queue.get(0).getId());
        assertEquals(102, NowPlaying.queue.get(1).getId());
        assertEquals(101, NowPlaying.queue.get(2).getId());

        NowPlaying.nextTrack(false);
        // Next follows the reordered queue, so 102 now plays before 101.
        assertEquals(102, playingId());
    }

    @Test
    public void mediaButtonTogglesPlayAndPause() {
        MusicIntentReceiver receiver = new MusicIntentReceiver();
        // A key-down of the play/pause media key, sent the way the system delivers a media button
        // press.
        Intent press = new Intent(Intent.ACTION_MEDIA_BUTTON)
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE));

        // Nothing loaded: the button is ignored.
        receiver.onReceive(RuntimeEnvironment.getApplication(), press);
        assertFalse(service.playing);

        play(1);
        // With a track loaded, two presses play and then pause, and the queue is kept.
        receiver.onReceive(RuntimeEnvironment.getApplication(), press);
        assertTrue(NowPlaying.isPlaying());
        receiver.onReceive(RuntimeEnvironment.getApplication(), press);
        assertFalse(NowPlaying.isPlaying());
        assertNotEquals(0, NowPlaying.queue.size());
    }

    @Test
    public void screenShowsTheTrackAndItsControlsAct() {
        play(1);
        // 30 000 ms into a track of 120 seconds is a quarter of the way, which shows as "0:30" and
        // as a bar progress of 25.
        service.position = 30_000;
        NowPlayingActivity activity = Robolectric.buildActivity(NowPlayingActivity.class).setup().get();
        // Advances the paused looper clock by 600 ms, so the screen's delayed updates run.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));

        assertEquals("Track 1", ((TextView) activity.findViewById(R.id.track_name)).getText().toString());
        assertEquals("0:30", ((TextView) activity.findViewById(R.id.currentTime)).getText().toString());
        assertEquals(25, ((SeekBar) activity.findViewById(R.id.seekBar1)).getProgress());

        activity.findViewById(R.id.nextTrack).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Track 2", ((TextView) activity.findViewById(R.id.track_name)).getText().toString());

        activity.findViewById(R.id.playOrPause).performClick();
        assertTrue(service.playing);
        activity.findViewById(R.id.shuffle).performClick();
        assertTrue(NowPlaying.getShuffleStatus());

        // Queue rows start after the playing head: deleting row 0 drops queue entry 1.
        activity.onTrackDelete(0, NowPlaying.queue.get(1));
        List<Integer> ids = new ArrayList<>();
        for (Media m : NowPlaying.queue) ids.add(m.getId());
        assertEquals(List.of(102, 104, 100, 101), ids);
    }

    @Test
    public void carBrowserListsTheRootsAndAScopesMixtapes() {
        // An unknown client gets one root id and that package gets the other.
        assertEquals("__EMPTY__", service.onGetRoot("com.example.other", 0, null).getRootId());
        assertEquals("__ROOT__", service.onGetRoot("com.google.android.projection.gearhead", 0, null).getRootId());

        MediaBrowsing.INSTANCE.setupForMixtapes();
        MediaBrowsing.INSTANCE.loadMixtapes("all", List.of(mixtape));
        List<String> roots = new ArrayList<>();
        for (MediaBrowserCompat.MediaItem item : MediaBrowsing.INSTANCE.getRootItems()) roots.add(item.getMediaId());
        // The root items appear in this fixed order, whatever mixtapes were loaded into them.
        assertEquals(List.of("all", "thisweek", "today", "playlists"), roots);

        MediaBrowserCompat.MediaItem item = MediaBrowsing.INSTANCE.getChildItems("all").get(0);
        // A mixtape's media id is "m:" followed by its ID, 7 here, and getMixtape turns that id
        // back into the same object.
        assertEquals("m:7", item.getMediaId());
        assertTrue(item.isPlayable());
        assertSame(mixtape, MediaBrowsing.INSTANCE.getMixtape(item.getMediaId()));
    }
}
