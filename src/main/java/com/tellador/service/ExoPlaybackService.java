/*
 * Plays tracks and audio ads through one ExoPlayer as a concrete PlaybackService, sharing the base
 * class's state object. start() decides whether an ad plays first; if so it asks the repository
 * for a session, hands the shared player to it once prepared, and polls the position every 250 ms.
 * When the ad completes or fails, start() runs again with the ad flag cleared, which checks again
 * whether an ad is due and otherwise plays the current track. Player callbacks go to the ad
 * handler or the track path depending on state.isAdvertisement. onCreate must run first, since it
 * builds the player, data source factory, wifi lock and audio manager that the other methods use.
 */
package com.tellador.service;

import org.greenrobot.eventbus.EventBus;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.tellador.NowPlaying;
import com.tellador.ads.AdManager;
import com.tellador.ads.AudioAds;
import com.tellador.ads.audio.AudioAdRepository;
import com.tellador.ads.audio.AudioAdSession;
import com.tellador.utils.Analytics;
import com.tellador.utils.Config;
import com.tellador.utils.PodcastHelper;

/**
 * Uses ExoPlayer to play media.
 */
public class ExoPlaybackService extends PlaybackService implements AudioManager.OnAudioFocusChangeListener, Player.Listener {
    private final static String TAG = ExoPlaybackService.class.getName();
    /**
     * Volume applied on a duckable focus loss; gainedAudioFocus sets it back to 1f when playback
     * was not paused.
     */
    private static final float DUCK_VOLUME = 0.1f;

    private ExoPlayer player;

    /**
     * Set true once an ad session is prepared, and cleared on ad completion, ad failure and
     * whenever a real track starts.
     */
    private boolean mIsAdDisplayed;

    /**
     * Gate for the progress loop: the runnable posts itself again only while this is true.
     */
    private boolean isTracking;
    private final Handler mHandler = new Handler();
    // Feeds the playback position to the audio ad session while tracking is on
    private final Runnable mUpdateProgress = new Runnable() {
        @Override
        public void run() {
            // Progress is forwarded only during an ad and only once the session knows its
            // duration, which it reports after preparing.
            if (state.isAdvertisement && player != null) {
                AudioAdSession audioAdSession = ExoPlaybackService.this.audioAdSession;
                if (audioAdSession != null && audioAdSession.getDurationMs() != null) {
                    audioAdSession.handleProgress(player.getCurrentPosition());
                }
            }
            // Rescheduling happens after the work, so clearing isTracking ends the loop after at
            // most one more run.
            if (isTracking) {
                mHandler.postDelayed(this, 250);
            }
        }
    };

    /**
     * Created in onCreate, acquired by start and resume, released by relaxResources whenever it is
     * held.
     */
    private WifiManager.WifiLock wifiLock;
    private DataSource.Factory dataSourceFactory;

    private AudioManager audioManager;
    private AudioAdSession audioAdSession;
    private final AudioAdRepository audioAdRepository = new AudioAdRepository();
    /**
     * True only when a transient focus loss actually paused playback, so regaining focus restarts
     * playback only in that case.
     */
    private boolean transientFocusLoss;

    @Override
    protected boolean canChangeTracks() {
        // During an ad, skipping is allowed once the position reaches the minimum; with 5 seconds,
        // 4999 ms gives false and 5000 ms gives true, and a minimum of 0 or less keeps the ad
        // unskippable.
        long minSkipSeconds = AudioAds.INSTANCE.getMinSkipSeconds();
        return !state.isAdvertisement ||
                (minSkipSeconds > 0 && player.getCurrentPosition() >= minSkipSeconds * 1000);
    }

    @Override
    public boolean canPlayLocalFiles() {
        // Only API 33 and above can answer true, and only when the audio media permission is
        // granted; older versions always report false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_AUDIO)
                    == PackageManager.PERMISSION_GRANTED;
        }
        return false;
    }

    @Override
    public boolean canPlayHls() {
        return true;
    }

    public void gainedAudioFocus() {
        // Resumes only if the player is ready; the flag is cleared either way so a later gain does
        // not restart playback.
        if (transientFocusLoss) {
            transientFocusLoss = false;
            if (isReady()) {
                player.setPlayWhenReady(true);
            }
        } else if (isPlaying()) {
            // Regaining focus after a duck only restores full volume.
            player.setVolume(1f);
        }
    }


    @Override
    public long getSeekPosition() {
        // Returns 0 once the player is released in onDestroy.
        return (player == null) ? 0 : player.getCurrentPosition();
    }

    void giveUpAudioFocus() {
        audioManager.abandonAudioFocus(this);
    }

    @Override
    public boolean isPlaying() {
        return player != null && isReady() && player.getPlayWhenReady();
    }

    @Override
    public boolean isReady() {
        // Readiness means the player exists and reports playback state 3; isPlaying adds
        // playWhenReady on top.
        return player != null && player.getPlaybackState() == 3;
    }

    public void lostFocusTransient() {
        if (isPlaying()) {
            // Pausing through setPlayWhenReady keeps resources and the notification, unlike
            // pause().
            transientFocusLoss = true;
            player.setPlayWhenReady(false);
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                gainedAudioFocus();
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                // Permanent loss goes through pause(), which drops the wifi lock but keeps audio
                // focus registration and the notification.
                pause();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                lostFocusTransient();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                duck();
                break;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(this);
        DefaultLoadControl loadControl = new DefaultLoadControl();
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(this).build();
        // Shared by getMediaSource for both HLS and progressive sources, so every load uses this
        // user agent and bandwidth meter.
        dataSourceFactory = new DefaultDataSourceFactory(
                this, Util.getUserAgent(this, "TellaDor"),
                bandwidthMeter);
        player = new ExoPlayer.Builder(this)
                .setLoadControl(loadControl)
                .setTrackSelector(trackSelector).build();
        player.addListener(this);
        // Lets ExoPlayer pause by itself when audio output becomes noisy, such as a headset being
        // unplugged.
        player.setHandleAudioBecomingNoisy(true);

        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL, "TellaDor");

        audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resources are dropped before the player is released; the player is then nulled so null
        // checks elsewhere see it as gone.
        relaxResources(true);
        cleanupAudioAdSession();
        mHandler.removeCallbacks(mUpdateProgress);
        if (player != null) {
            player.release();
            player = null;
        }
        changePlayState();
    }

    public void onIsLoadingChanged(boolean isLoading) {
        Log.d(TAG, "onLoadingChanged() called with: isLoading = [" + isLoading + "]");
        changePlayState();
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        if (isPlaying) {
            state.onPlayStart();
        }
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {

    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        Log.d(TAG, "onPlayerStateChanged() called with: playWhenReady = [" + playWhenReady + "], playbackState = [" + playbackState + "]");

        // During an ad every state change goes to the ad handler, so reaching state 4 completes
        // the ad instead of skipping to the next track.
        if (state.isAdvertisement) {
            handleAdPlayerStateChanged(playWhenReady, playbackState);
        } else if (playWhenReady && playbackState == 4) {
            // State 4 with playWhenReady moves on to the next track, but only when the base class
            // reports data.
            if (hasData()) nextTrack(true);
        } else if (playWhenReady && playbackState == 3) {
            // Duration is filled in only when not already known, in whole seconds: 183500 ms from
            // the player becomes 183.
            if (state.CurrentTrackDuration <= 0) {
                state.CurrentTrackDuration = (int) (player.getDuration() / 1000);
            }
            updateMetadata();
            updateNotification();
        } else if (playWhenReady) {
            updateMetadata();
            updateNotification();
        }
        // Runs for every branch, including the ad path and the case where playWhenReady is false.
        updatePlaybackState();
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        if (playWhenReady && state.isAdvertisement) {
        }
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        Log.d(TAG, "onPlayerError() called with: error = [" + error.getMessage() + "]");
        // Ad errors go to the session, which reports back through its listener; track errors show
        // a toast and drop all resources.
        if (state.isAdvertisement && audioAdSession != null) {
            audioAdSession.playerError(error);
        } else {
            Toast.makeText(getApplicationContext(), "Playback failed. Check internet connection", Toast.LENGTH_SHORT).show();
            relaxResources(true);
            changePlayState();
        }
    }

    @Override
    public void pause() {
        if (isPlaying()) {
            player.setPlayWhenReady(false);
            // Passing false keeps the foreground notification and audio focus while still
            // releasing the wifi lock.
            relaxResources(false);
            changePlayState();
            updateNotification();
            updatePlaybackState();
        }
    }

    void relaxResources(boolean releaseMediaPlayer) {
        transientFocusLoss = false;
        stopForeground(releaseMediaPlayer);
        if (releaseMediaPlayer) {
            giveUpAudioFocus();
        }
        if (wifiLock.isHeld())
            wifiLock.release();
    }

    @Override
    public void resume() {
        // Resume needs a live player and loaded data, and is skipped if already playing, so focus
        // and locks are not requested twice.
        if (player != null && hasData() && !isPlaying()) {
            tryToGetAudioFocus();
            startMediaPlayer();
            startForegroundAndShowNotification();
            updatePlaybackState();
            acquireLocks();
        }
    }

    @Override
    public void seek(long pos) {
        // Seeking is blocked while an ad plays, and any exception from the player is logged rather
        // than thrown.
        if (player == null || state.isAdvertisement) return;
        try {
            player.seekTo(pos);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void start() {
        super.start();
        loadAlbumArt();

        try {
            tryToGetAudioFocus();
            setupMediaSession();
            AudioAds audioAds = AudioAds.INSTANCE;
            boolean shouldPlayAudioAd = audioAds.shouldPlayAudioAd();
            // An ad plays only when ads are enabled and the ad logic says one is due; the ad event
            // is tracked before the request goes out.
            if (AdManager.INSTANCE.adsAreEnabled() && shouldPlayAudioAd) {
                state.isAdvertisement = true;
                audioAds.trackAdPlayEvent();
                requestAudioAd();
            } else {
                playCurrentTrack();
            }
            // These run right after the ad request or track start, before any ad is prepared, so
            // foreground state and locks are already in place while the ad loads.
            changePlayState();
            startForegroundAndShowNotification();
            acquireLocks();
        } catch (Exception e) {
            Log.e("MusicService", "IOException playing next song: " + e.getMessage());
            e.printStackTrace();
        }
    }

    void startMediaPlayer() {
        if (player != null) {
            player.setVolume(1f);
            // Volume is always reset to 1f, undoing any earlier duck, even when already playing.
            if (!isPlaying()) player.setPlayWhenReady(true);
        }
        changePlayState();
    }

    @Override
    public void stop(boolean notify) {
        // Does nothing when paused or not ready, so neither the finished event nor stopSelf happen
        // in that case.
        if (!isPlaying()) {
            return;
        }
        if (notify) EventBus.getDefault().post(new NowPlaying.EventPlaybackFinished());
        player.setPlayWhenReady(false);
        stoppingCurrentTrack(false);

        relaxResources(true);
        stopSelf();
    }

    void tryToGetAudioFocus() {
        audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    private void acquireLocks() {
        // Acquired only when not held, which keeps repeated calls from stacking holds.
        if (!wifiLock.isHeld()) wifiLock.acquire();
    }

    private void startTracking() {
        // Guarded so repeated calls while tracking do not post a second loop.
        if (!isTracking) {
            isTracking = true;
            mHandler.postDelayed(mUpdateProgress, 250);
        }
    }

    private void stopTracking() {
        // Only the flag is cleared; a run already posted still executes once and then stops
        // rescheduling.
        isTracking = false;
    }

    private void playCurrentTrack() {
        if (player == null) return;
        // Clears both ad flags before loading, so player callbacks from here on follow the track
        // path.
        Config.INSTANCE.refreshConfig(false);
        state.isAdvertisement = false;
        mIsAdDisplayed = false;
        AudioAds.INSTANCE.trackPlayEvent();
        player.setPlayWhenReady(true);
        // The source is prepared after setPlayWhenReady(true), so playback begins as soon as the
        // player is ready.
        player.prepare(getMediaSource(state.CurrentTrackUrl));

        if (state.CurrentTrack.isPodcast()) {
            PodcastHelper podcastHelper = new PodcastHelper(this);
            Long progress = podcastHelper.getProgress(state.CurrentTrack.getId(),
                    state.CurrentTrack.getMixtapeId());
            // Podcasts resume from saved progress; a null or zero value starts from the beginning.
            if (progress != null && progress > 0) player.seekTo(progress);
        }
        updateMetadata();
        updateNotification();
    }


    private MediaSource getMediaSource(String url) {
        Uri mediaUrl = Uri.parse(url);
        // The check is a plain suffix test: a URL ending in stream.m3u8 uses HLS, while one ending
        // in .m3u8?token=x falls back to progressive.
        boolean isHls = url.endsWith("m3u8");
        if (isHls) {
            Log.i(TAG, "Using HlsMediaSource");
            return new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(mediaUrl));
        } else {
            Log.i(TAG, "Using ExtractorMediaSource");
            return new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(mediaUrl));
        }
    }

    private void handleAdPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Reads the field once, so a cleanup during this call cannot swap the session out from
        // under it.
        AudioAdSession session = audioAdSession;
        if (session == null) {
            return;
        }

        // State 4 completes the session, which calls back onCompleted and so starts the track.
        if (playbackState == 4) {
            session.complete();
        } else if (playbackState == 3 && playWhenReady) {
            updateMetadata();
            updateNotification();
        }
    }

    private void prepareAudioAdSession(AudioAdSession session) {
        // Any previous session is released and tracking stopped before the new one takes over.
        cleanupAudioAdSession();
        audioAdSession = session;
        session.setListener(new AudioAdSession.Listener() {
            @Override
            public void onPrepared(AudioAdSession audioAdSession) {
                // The player may already be released by onDestroy; in that case the ad is treated
                // as failed and start() runs again.
                ExoPlayer exoPlayer = player;
                if (exoPlayer == null) {
                    onAudioAdFailed();
                    return;
                }

                mIsAdDisplayed = true;
                audioAdSession.attachPlayer(exoPlayer);
                Long duration = audioAdSession.getDurationMs();
                if (duration != null) {
                    // Ad length replaces the shown duration in seconds: 30500 ms becomes 30.
                    state.setDuration((int) (duration / 1000));
                }
                audioAdSession.startPlayback();
                startTracking();
                updateMetadata();
                updateNotification();
            }

            @Override
            public void onError(AudioAdSession audioAdSession, String message) {
                onAudioAdFailed();
            }

            @Override
            public void onCompleted(AudioAdSession audioAdSession) {
                onAudioAdCompleted();
            }
        });
        // Preparing starts the async flow; the listener above gets onPrepared, onError or
        // onCompleted.
        session.prepare(null);
    }

    private void requestAudioAd() {
        audioAdRepository.requestSession(new AudioAdRepository.Callback() {
            @Override
            public void onSessionReady(AudioAdSession session) {
                prepareAudioAdSession(session);
            }

            @Override
            public void onFailure() {
                // A no-fill is logged to analytics and then handled like any other ad failure,
                // falling through to the track.
                Analytics.vastNoFill();
                onAudioAdFailed();
            }
        });
    }

    private void onAudioAdCompleted() {
        stopTracking();
        mIsAdDisplayed = false;
        state.isAdvertisement = false;
        cleanupAudioAdSession();
        // start() runs again after the flags are cleared, which checks again whether another ad is
        // due.
        start();
    }

    private void onAudioAdFailed() {
        mIsAdDisplayed = false;
        state.isAdvertisement = false;
        cleanupAudioAdSession();
        start();
    }

    private void cleanupAudioAdSession() {
        // Stops the progress loop before releasing, so a pending run finds no session and does not
        // reschedule.
        stopTracking();
        if (audioAdSession != null) {
            audioAdSession.release();
            audioAdSession = null;
        }
    }

    private void duck() {
        // Ducks only while playing, so a paused player keeps its volume.
        if (isPlaying()) player.setVolume(DUCK_VOLUME);
    }

    public void onSeekProcessed() {

    }

    @Override
    public void onPlaybackStateChanged(int state) {

    }
}
