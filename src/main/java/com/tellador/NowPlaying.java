package com.tellador;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.tellador.interfaces.Media;
import com.tellador.model.Mixtape;
import com.tellador.model.Playlist;
import com.tellador.model.RadioPlaylist;
import com.tellador.model.RadioPlaylistsResponse;
import com.tellador.model.Track;
import com.tellador.net.BaseCallback;
import com.tellador.net.TellaDorApi;
import com.tellador.service.CastPlaybackService;
import com.tellador.service.ExoPlaybackService;
import com.tellador.service.PlaybackService;
import com.tellador.service.PlaybackState;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Static playback façade. Holds the play queue and drives the running PlaybackService: the local
 * ExoPlaybackService, or the CastPlaybackService while a cast session is on.
 *
 * The queue is the play list rotated so that its head is the track playing now; the services
 * rotate it on next and previous, so its last entry is the track that played before. The last
 * queueLimit entries are kept behind the head.
 */
public class NowPlaying {
    private static final String TAG = NowPlaying.class.getName();

    public static List<Media> queue = new ArrayList<>();
    public static int queueLimit = 1;
    public static Playlist radioPlaylist;

    private static Context context;
    private static PlaybackService service;
    /** The service class bound now, Exo or Cast. */
    private static Class<? extends PlaybackService> boundClass;
    private static boolean casting;
    /** Last loaded state; kept while no service is bound, so the screens still show it. */
    private static PlaybackState state = new PlaybackState();
    /** A state that waits for the service to bind. */
    private static PlaybackState pending;
    private static boolean shuffle = false;
    private static boolean repeat = true;

    public static class EventPlayStateChange {
    }

    public static class EventPlaybackFinished {
    }

    public static class QueueUpdate {
    }

    private static final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            service = ((PlaybackService.LocalBinder) binder).getService();

            if (pending != null) {
                PlaybackState data = pending;
                pending = null;
                load(data);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
        }
    };

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
        loadRadioPlaylist();
    }

    private static void loadRadioPlaylist() {
        // The radio plays the server's default radio playlist.
        TellaDorApi.api().getRadioPlaylists().enqueue(new BaseCallback<RadioPlaylistsResponse>() {
            @Override
            protected void handleResponse(RadioPlaylistsResponse playlists) {
                for (Map.Entry<String, Integer> entry : playlists.entrySet()) {
                    if (new RadioPlaylist(entry.getValue(), entry.getKey()).isDefault()) {
                        TellaDorApi.api().getPlaylist(entry.getValue()).enqueue(new BaseCallback<Playlist>() {
                            @Override
                            protected void handleResponse(Playlist playlist) {
                                playlist.IsRadio = true;
                                radioPlaylist = playlist;
                            }
                        });
                        return;
                    }
                }
            }
        });
    }

    public static PlaybackState getState() {
        return service != null ? service.getState() : state;
    }

    public static boolean hasData() {
        PlaybackState current = getState();
        return current != null && current.CurrentTrack != null;
    }

    public static boolean isPlaying() {
        return service != null && service.isPlaying();
    }

    public static long getSeekPosition() {
        return service != null ? service.getSeekPosition() : 0;
    }

    public static float getPercentageComplete() {
        return service != null ? service.getPercentageComplete() : 0;
    }

    public static boolean getShuffleStatus() {
        return service != null ? service.getShuffleStatus() : shuffle;
    }

    public static boolean getRepeatStatus() {
        return service != null ? service.getRepeatStatus() : repeat;
    }

    public static boolean playMixtape(Mixtape mixtape) {
        return play(PlaybackState.TYPE_MIXTAPE, mixtape, mixtape.Tracks, 0, false);
    }

    public static boolean playPlaylist(Playlist playlist, int position) {
        return play(PlaybackState.TYPE_PLAYLIST, null, playlist.Tracks, position, playlist.IsRadio);
    }

    public static boolean playTracks(List<? extends Media> tracks, int position) {
        return play(PlaybackState.TYPE_PLAYLIST, null, tracks, position, false);
    }

    public static boolean playSearchResult(Mixtape mixtape, Track track) {
        if (mixtape != null && mixtape.Tracks != null) {
            for (int i = 0; i < mixtape.Tracks.size(); i++) {
                if (mixtape.Tracks.get(i).ID == track.ID) {
                    return play(PlaybackState.TYPE_SEARCH, mixtape, mixtape.Tracks, i, false);
                }
            }
        }

        // The track's mixtape is not known: the track plays on its own.
        List<Track> tracks = new ArrayList<>();
        tracks.add(track);
        return play(PlaybackState.TYPE_PLAYLIST, null, tracks, 0, false);
    }

    /**
     * Plays tracks from position on. False when there is nothing to play at that position.
     */
    public static boolean play(int type, Mixtape mixtape, List<? extends Media> tracks, int position, boolean isRadio) {
        if (tracks == null || position < 0 || position >= tracks.size()) {
            return false;
        }

        PlaybackState data = new PlaybackState();
        data.Type = type;
        data.Mixtape = mixtape;
        data.Tracks = tracks;
        data.Position = position;
        data.IsRadio = isRadio;

        // The queue starts at the chosen track and wraps around to the ones before it.
        List<Media> newQueue = new ArrayList<>(tracks.subList(position, tracks.size()));
        newQueue.addAll(tracks.subList(0, position));
        queue = newQueue;
        EventBus.getDefault().post(new QueueUpdate());

        load(data);
        return true;
    }

    private static void load(PlaybackState data) {
        state = data;

        Class<? extends PlaybackService> serviceClass = casting ? CastPlaybackService.class : ExoPlaybackService.class;

        if (service == null || boundClass != serviceClass) {
            // Bound first; the state is loaded once the service is connected.
            pending = data;
            bind(serviceClass);
            return;
        }

        service.load(data);

        // A new service starts with its own shuffle and repeat settings; the ones in use carry
        // over.
        if (service.getShuffleStatus() != shuffle) {
            service.toggleShuffle();
        }
        if (service.getRepeatStatus() != repeat) {
            service.toggleRepeat();
        }
    }

    private static void bind(Class<? extends PlaybackService> serviceClass) {
        if (service != null) {
            unbind();
        }

        boundClass = serviceClass;
        Intent intent = new Intent(context, serviceClass);
        context.startService(intent);
        context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    private static void unbind() {
        try {
            context.unbindService(connection);
        } catch (IllegalArgumentException e) {
            Log.w(TAG, "Service was not bound", e);
        }
        service = null;
    }

    public static void play() {
        if (service != null) {
            service.resume();
        } else if (hasData()) {
            // The service has gone (casting ended, or it was stopped): start the track again.
            load(state);
        }
    }

    public static void pause() {
        if (service != null) {
            service.pause();
        }
    }

    public static void togglePlay() {
        if (service != null) {
            service.togglePlayPause();
        } else {
            play();
        }
    }

    public static void stop(boolean notify) {
        if (service != null) {
            service.stop(notify);
        }
    }

    public static void nextTrack(boolean completed) {
        if (service != null) {
            service.nextTrack(completed);
        }
    }

    public static void previousTrack() {
        if (service != null) {
            service.previousTrack();
        }
    }

    /**
     * @param percentage position within the track, 0 to 100
     */
    public static void seekTo(int percentage) {
        if (service != null && hasData()) {
            long durationMs = getState().CurrentTrackDuration * 1000L;
            service.seek(durationMs * percentage / 100);
        }
    }

    public static void toggleShuffle() {
        shuffle = !getShuffleStatus();
        if (service != null && hasData()) {
            service.toggleShuffle();
        }
    }

    public static void toggleRepeat() {
        repeat = !getRepeatStatus();
        if (service != null) {
            service.toggleRepeat();
        }
    }

    /**
     * A cast session has started: what plays now moves to the cast device.
     */
    public static void startCasting() {
        if (casting) {
            return;
        }

        casting = true;
        if (service != null) {
            PlaybackState current = service.getState();
            service.stop(false);
            unbind();
            context.stopService(new Intent(context, ExoPlaybackService.class));
            if (current.CurrentTrack != null) {
                load(current);
            }
        }
    }

    /**
     * Casting has ended; later playback is local again.
     */
    public static void castingStopped() {
        if (!casting) {
            return;
        }

        casting = false;
        if (service != null) {
            state = service.getState();
            unbind();
        }
    }
}
