/*
 * Plays a queue of tracks as an Android media browser service, keeping a media session, a
 * notification and an event bus in step with a PlaybackState object. Actual audio control is left
 * to subclasses through abstract methods such as resume, pause, seek and isPlaying. Commands
 * arrive by three paths: notification PendingIntents handled in onStartCommand, media session
 * callbacks from headsets and cars, and direct calls from in-process clients bound through
 * LocalBinder. Track changes rotate the shared NowPlaying.queue, take the playlist position from
 * its head, load that track into the state and call start, which skips unplayable tracks and
 * fetches album art. updatePlaybackState, updateMetadata and updateNotification then publish the
 * current state to outside controllers.
 */
package com.tellador.service;

import org.greenrobot.eventbus.EventBus;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.media.MediaBrowserServiceCompat;

import com.tellador.NowPlaying;
import com.tellador.common.R;
import com.tellador.downloads.Downloads;
import com.tellador.interfaces.Media;
import com.tellador.model.Mixtape;
import com.tellador.model.MixtapeResult;
import com.tellador.model.Playlist;
import com.tellador.model.SearchResult;
import com.tellador.net.BaseCallback;
import com.tellador.net.TellaDorApi;
import com.tellador.receiver.MusicIntentReceiver;
import com.tellador.utils.CarHelper;
import com.tellador.utils.Images;
import com.tellador.utils.NotificationChannels;
import com.tellador.viewmodel.Mixtapes;

import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * This is the abstract base class for all the classes that provide the
 * playback functionality. All the playback is handled in this base
 * class so it is consistent, with only play/pause/seek/stop/isplaying
 * functionality overridden in the sub classes.
 */
public abstract class PlaybackService extends MediaBrowserServiceCompat {
    /**
     * Shared by startForeground and updateNotification, so each later notify replaces the
     * foreground notification instead of adding a second one.
     */
    private static final int NOTIFICATION_ID = 1;
    /**
     * Intent actions that onStartCommand dispatches on; the notification buttons and its stop and
     * delete intents send the last five back to this service.
     */
    public static final String ACTION_TOGGLE_PLAYBACK = "com.tellador.action.TOGGLE_PLAYBACK";
    public static final String ACTION_PLAY = "com.tellador.action.PLAY";
    public static final String ACTION_PAUSE = "com.tellador.action.PAUSE";
    public static final String ACTION_STOP = "com.tellador.action.STOP";
    public static final String ACTION_SKIP = "com.tellador.action.SKIP";
    public static final String ACTION_REWIND = "com.tellador.action.REWIND";

    private static final String TAG = PlaybackService.class.getName();

    /**
     * Carries NowPlaying.EventPlayStateChange and NowPlaying.QueueUpdate events to whatever code
     * subscribes to the default bus.
     */
    private EventBus eventBus = EventBus.getDefault();

    private IBinder binder = new LocalBinder();

    private NotificationManager notificationManager;
    private MediaSessionCompat mediaSession;
    /**
     * Replaced with a fresh Bundle whenever a new media session is created, then handed to that
     * session as its extras.
     */
    private Bundle sessionExtras = new Bundle();

    /**
     * Protected so subclasses can read track details and positions; load replaces it wholesale, so
     * references to the old object stop reflecting playback.
     */
    protected PlaybackState state = new PlaybackState();

    protected boolean shuffleStatus = false;
    /**
     * Repeat starts on, so by default nextTrack keeps rotating the queue past the last track
     * instead of stopping there.
     */
    protected boolean repeatStatus = true;

    private BroadcastReceiver carConnectionReceiver;
    private boolean isConnectedToCar;

    private Bitmap defaultAlbumArt;
    private Bitmap currentAlbumArt;

    /**
     * Browse root ids: car packages get the full root, every other client gets the empty root, for
     * which onLoadChildren returns no items.
     */
    private static final String MEDIA_ID_ROOT = "__ROOT__";
    private static final String MEDIA_ID_EMPTY_ROOT = "__EMPTY__";

    /**
     * Gives in-process clients a direct reference to this service instance, so they can call its
     * public methods without going through the media session.
     */
    public class LocalBinder extends Binder {
        public PlaybackService getService() {
            return PlaybackService.this;
        }
    }

    /**
     * Media browser clients bind with SERVICE_INTERFACE and need the framework binder; any other
     * bind intent gets the local binder instead.
     */
    @Override
    public IBinder onBind(Intent intent) {
        if (MediaBrowserServiceCompat.SERVICE_INTERFACE.equals(intent.getAction())) {
            return super.onBind(intent);
        }

        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Log.i(TAG, "debug: Creating service");

        allowEdgeCastHostName();

        // Needed by updateNotification, which pushes notifications outside the foreground start.
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Fallback artwork, used by the notification and metadata whenever no track art has loaded
        // or the loaded bitmap was recycled.
        defaultAlbumArt = BitmapFactory.decodeResource(getResources(), R.drawable.default_album_art);

        // The session must exist before its token can be published; the browser framework needs
        // that token before clients connect.
        createMediaSessionIfNecessary();
        setSessionToken(this.mediaSession.getSessionToken());

        registerCarConnectionReceiver();
    }

    private void allowEdgeCastHostName() {
        // Accept the streaming host name, otherwise fall back to the default verifier

        final HostnameVerifier defaultVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
        HttpsURLConnection.setDefaultHostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    if (hostname != null && hostname.equals("media-host.example")) {
                        return true;
                    }

                    return defaultVerifier.verify(hostname, session);
                }
            });
    }

    /**
     * Releases the session and nulls it, so a later createMediaSessionIfNecessary would build a
     * new one rather than reuse a released session.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (this.mediaSession != null) {
            this.mediaSession.release();
            this.mediaSession = null;
        }

        unregisterCarConnectionReceiver();
    }

    @Override
    public MediaBrowserServiceCompat.BrowserRoot onGetRoot(String clientPackageName,
        int clientUid,
        Bundle rootHints) {
        Log.d(TAG, "OnGetRoot");

        // Only packages that CarHelper accepts get the browsable root; a phone app asking for
        // children of the empty root receives an empty list.
        if (!CarHelper.isValidCarPackage(clientPackageName)) {
            return new MediaBrowserServiceCompat.BrowserRoot(MEDIA_ID_EMPTY_ROOT, null);
        }

        return new MediaBrowserServiceCompat.BrowserRoot(MEDIA_ID_ROOT, null);
    }

    @Override
    public void onLoadChildren(String parentId,
        MediaBrowserServiceCompat.Result<List<MediaBrowserCompat.MediaItem>> result) {
        if (MEDIA_ID_EMPTY_ROOT.equals(parentId)) {
            result.sendResult(new ArrayList<>());

            return;
        }

        // The root id returns the top-level items, and any other id is treated as a child node id
        // and resolved by MediaBrowsing.
        if (MEDIA_ID_ROOT.equals(parentId)) {
            result.sendResult(MediaBrowsing.INSTANCE.getRootItems());
        } else {
            result.sendResult(MediaBrowsing.INSTANCE.getChildItems(parentId));
        }

        // Runs after the result is sent, so the browser gets the current items at once while stale
        // mixtape data refreshes for later requests.
        Mixtapes.INSTANCE.refreshStaleScopes();
    }

    private void registerCarConnectionReceiver() {
        IntentFilter filter = new IntentFilter("com.google.android.gms.car.media.STATUS");

        // Only the connected status acts; a disconnect broadcast is logged and otherwise ignored.
        this.carConnectionReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.i(TAG, "Connection event to Android Auto");

                String status = intent.getStringExtra("media_connection_status");

                if ("media_connected".equals(status)) {
                    carConnected();
                }
            }
        };

        // On Android 13 and later a runtime receiver must declare whether it is exported; not
        // exported keeps it limited to broadcasts allowed to reach non-exported receivers.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(this.carConnectionReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(this.carConnectionReceiver, filter);
        }
    }

    private void carConnected() {
        Mixtapes.INSTANCE.refreshStaleScopes();
    }

    /**
     * Unregistering a receiver that was never registered throws IllegalArgumentException; the
     * catch logs it so onDestroy still completes.
     */
    private void unregisterCarConnectionReceiver() {
        try {
            unregisterReceiver(this.carConnectionReceiver);
        } catch (Exception e) {
            Log.e(TAG, "Failed to unregister car connection receiver", e);
        }
    }

    /**
     * Activates the session and pushes the current play state and metadata in one step, recreating
     * the session first if onDestroy released it.
     */
    protected void setupMediaSession() {
        createMediaSessionIfNecessary();

        this.mediaSession.setActive(true);

        updatePlaybackState();
        updateMetadata();
    }

    private void createMediaSessionIfNecessary() {
        if (this.mediaSession == null) {
            ComponentName eventReceiver = new ComponentName(this, MusicIntentReceiver.class);
            // The MusicIntentReceiver component is passed as the media button receiver, so button
            // presses can reach the app through it.
            this.mediaSession = new MediaSessionCompat(this, "LMT", eventReceiver, null);

            this.mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS |
                    MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);

            // MediaSessionCallback is a field initializer, so it is already set when onCreate runs
            // this, even though its declaration comes later in the class.
            this.mediaSession.setCallback(this.MediaSessionCallback);

            // Set extras with the car slot reservation flags.

            this.sessionExtras = new Bundle();

            CarHelper.setSlotReservationFlags(this.sessionExtras, true, true, true);

            this.mediaSession.setExtras(this.sessionExtras);
        }
    }

    /**
     * From Android Q the foreground start names the media playback type; if the start throws, the
     * notification is still posted through the notification manager.
     */
    protected void startForegroundAndShowNotification() {
        try {
            // Call new version of startForeground for later Android versions.

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                startForeground(NOTIFICATION_ID, buildNotification(), ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
            } else {
                startForeground(NOTIFICATION_ID, buildNotification());
            }
        } catch (Exception e) {
            updateNotification();
        }
    }

    void updateNotification() {
        this.notificationManager.notify(NOTIFICATION_ID, buildNotification());
    }

    /**
     * Built fresh on each call from the current state, album art and isPlaying, so the play or
     * pause button always matches the moment it is built.
     */
    private Notification buildNotification() {
        Intent notificationIntent = new Intent("com.tellador.action.action_now_playing");
        notificationIntent.setPackage(getApplicationContext().getPackageName());

        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent,
                getPendingIntentFlags());

        // A recycled bitmap cannot be drawn, so it is dropped and the default art is shown
        // instead.
        if (this.currentAlbumArt != null && this.currentAlbumArt.isRecycled()) {
            this.currentAlbumArt = null;
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this,
                       NotificationChannels.INSTANCE.getCHANNEL_MUSIC()).setAutoCancel(false)
            .setOngoing(false)
            .setShowWhen(false).setOnlyAlertOnce(true)
            .setPriority(-1)
            .setStyle(new androidx.media.app.NotificationCompat.MediaStyle()
                       .setMediaSession(this.mediaSession.getSessionToken())
                       .setShowCancelButton(true)
                       .setCancelButtonIntent(getPlaybackIntent(ACTION_STOP))
                       .setShowActionsInCompactView(0, 1, 2))

            .setColor(0xff00457f)

            .setLargeIcon(this.currentAlbumArt == null ? this.defaultAlbumArt : this.currentAlbumArt)

            .setSmallIcon(R.drawable.notification_icon)
            .setDeleteIntent(getPlaybackIntent(ACTION_STOP))

            .setContentIntent(contentIntent)
             .addAction(R.drawable.ic_fast_rewind_black_24dp, "prev", getPlaybackIntent(ACTION_REWIND))
             .addAction((isPlaying() ? R.drawable.ic_pause_black_24dp : R.drawable.ic_play_arrow_black_24dp),
                   (isPlaying() ? "pause" : "play"),
                   getPlaybackIntent(isPlaying() ? ACTION_PAUSE : ACTION_PLAY))
             .addAction(R.drawable.ic_fast_forward_black_24dp, "next", getPlaybackIntent(ACTION_SKIP));

        // Advertisements show only a fixed title and no artist, matching getCurrentTrackTitle and
        // getCurrentArtist used for the session metadata.
        if (this.state.isAdvertisement) {
            builder.setContentTitle("Advertisement");
        } else {
            builder.setContentTitle(this.state.CurrentTrackTitle)
                .setContentText(this.state.CurrentArtist);
        }

        return builder.build();
    }

    /**
     * FLAG_IMMUTABLE is required for PendingIntents when targeting Android 12 and later; all
     * intents here use it.
     */
    private int getPendingIntentFlags() {
        return PendingIntent.FLAG_IMMUTABLE;
    }

    /**
     * Every playback intent uses request code 0, but PendingIntents with different actions do not
     * match each other, so each button keeps its own intent.
     */
    private PendingIntent getPlaybackIntent(String action) {
        Intent intent = new Intent(this, getClass());
        intent.setAction(action);

        // Deliver the action to this service.

        return PendingIntent.getService(this, 0, intent, getPendingIntentFlags());
    }

    @Override
    public int onStartCommand(Intent intent,
        int flags,
        int startId) {
        // A null intent or one without an action is ignored; unknown actions fall through the
        // chain without effect.
        if (intent != null && intent.getAction() != null) {
            String action = intent.getAction();
            Log.i(TAG, "ACTION: " + action);

            if (action.equals(ACTION_TOGGLE_PLAYBACK)) {
                togglePlayPause();
            } else if (action.equals(ACTION_PLAY)) {
                resume();
            } else if (action.equals(ACTION_PAUSE)) {
                pause();
            } else if (action.equals(ACTION_SKIP)) {
                nextTrackIfPossible();
            } else if (action.equals(ACTION_STOP)) {
                stop(true);
            } else if (action.equals(ACTION_REWIND)) {
                previousTrackIfPossible();
            }
        }

        // START_NOT_STICKY means the system will not recreate the service on its own after killing
        // it.
        return START_NOT_STICKY;
    }

    protected void updateMetadata() {
        Bitmap albumArt = this.currentAlbumArt;

        if (albumArt == null) {
            albumArt = this.defaultAlbumArt;
        }

        // The duration is stored in seconds and the session expects milliseconds, so a 215 second
        // track is published as 215000.
        MediaMetadataCompat metadata = new MediaMetadataCompat.Builder()
                                           .putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, albumArt)
                                           .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, getCurrentArtist())
                                           .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, getCurrentMixtapeTitle())
                                           .putString(MediaMetadataCompat.METADATA_KEY_TITLE, getCurrentTrackTitle())
                                           .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, getCurrentDuration() * 1000L)
                                           .build();

        this.mediaSession.setMetadata(metadata);
    }

    /**
     * Decides from isPlaying, so a paused or stopped track resumes and a playing one pauses.
     */
    public void togglePlayPause() {
        if (isPlaying()) {
            pause();
        } else {
            resume();
        }
    }

    protected void updatePlaybackState() {
        // The advertised actions are the same on every call; only the state flag and the position
        // from getSeekPosition change between updates.
        PlaybackStateCompat playbackState = new PlaybackStateCompat.Builder().setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE |
                        PlaybackStateCompat.ACTION_PLAY |
                        PlaybackStateCompat.ACTION_PAUSE |
                        PlaybackStateCompat.ACTION_STOP |
                        PlaybackStateCompat.ACTION_SKIP_TO_NEXT |
                        PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS |
                        PlaybackStateCompat.ACTION_SEEK_TO)
                                                  .setState(isPlaying() ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED, getSeekPosition(), 1.0F)

                                                  .build();

        this.mediaSession.setPlaybackState(playbackState);
    }

    protected void changePlayState() {
        this.eventBus.post(new NowPlaying.EventPlayStateChange());
    }

    /**
     * completed is true only when a track reached its end; skips pass false, which lets the last
     * track roll over to the first even with repeat off.
     */
    public void nextTrack(boolean completed) {
        if (!hasData() || !canChangeTracks()) {
            return;
        }

        // Without repeat the list plays once: a track that played to its end in the last place
        // ends playback there.
        if (completed && !this.repeatStatus && this.state.Position == this.state.Tracks.size() - 1) {
            // With five tracks, repeat off and Position 4, a completed track is reported as fully
            // played, playback stops and subscribers are told the play state changed.
            stoppingCurrentTrack(true);
            stop(true);
            changePlayState();
            return;
        }

        boolean canPlayLocalFiles = canPlayLocalFiles();
        boolean canPlayHls = canPlayHls();

        // Finish the current track

        stoppingCurrentTrack(completed);
        // Counts failed attempts to find a playable track so that a queue with no playable entries
        // does not loop forever.
        int i = 0;

        do {
            // The queue is rotated left: [A, B, C] becomes [B, C, A], and the new head B is the
            // next track.
            Media next = NowPlaying.queue.get(0);

            // Rotate the queue.

            NowPlaying.queue.add(next);
            NowPlaying.queue.remove(0);

            // Posted on each rotation, including attempts that end up skipped, so queue views
            // follow every step.
            this.eventBus.post(new NowPlaying.QueueUpdate());

            // Move to the next track (or go back to the start)

            setPositionFromQueue();

            // Load the current track's information

            this.state.loadCurrentTrack(canPlayLocalFiles, canPlayHls);

            // Can we play the track? If not, try the next one.

            if (canPlay(this.state.CurrentTrack)) {
                // Start new track

                start();

                // start runs canPlay again on the loaded track; it succeeds here, so start does
                // not call back into nextTrack.
                return;
            }

            // Limit the number of attempts.

            i++;
        } while (i < Math.min(NowPlaying.queue.size(), 10));

        // Reached only when no attempt found a playable track; playback is stopped with discard.
        stop(true);
    }

    public void previousTrack() {
        if (!hasData() || !canChangeTracks()) {
            return;
        }

        // Stop anything that is going on

        stoppingCurrentTrack(false);

        // The queue is rotated right: [A, B, C] becomes [C, A, B], making the former tail the
        // head. No playability check happens here; start handles an unplayable track by moving
        // forward.
        Media prevTrack = NowPlaying.queue.get(NowPlaying.queue.size() - 1);

        // Rotate the queue backwards.

        NowPlaying.queue.add(0, prevTrack);
        NowPlaying.queue.remove(NowPlaying.queue.size() - 1);

        this.eventBus.post(new NowPlaying.QueueUpdate());

        // Move to the track at the head of the queue

        setPositionFromQueue();

        // Start new track

        start();
    }

    /**
     * Both wrappers check canChangeTracks first; nextTrack and previousTrack check it again, so
     * the outer check just skips the call.
     */
    protected void nextTrackIfPossible() {
        if (canChangeTracks()) {
            nextTrack(false);
        }
    }

    protected void previousTrackIfPossible() {
        if (canChangeTracks()) {
            previousTrack();
        }
    }

    /**
     * Matches tracks by id against the queue head; if several tracks share that id the last match
     * wins, and if none matches Position keeps its old value.
     */
    private void setPositionFromQueue() {
        for (Media media : this.state.Tracks) {
            Media nowPlaying = NowPlaying.queue.get(0);
            int queuedId = nowPlaying.getId();
            int playlistId = media.getId();

            if (playlistId == queuedId) {
                this.state.Position = this.state.Tracks.indexOf(media);
            }
        }
    }

    /**
     * True only once a track has been loaded into the state; both track-change methods return
     * early without it.
     */
    public boolean hasData() {
        return this.state != null && this.state.CurrentTrack != null;
    }

    /**
     * Rounds the played share to two decimals. A 200 second track seeked to 33333 ms gives 16.6665
     * percent, which becomes 16.67; a zero duration is treated as 1 ms so the division cannot be
     * by zero.
     */
    public float getPercentageComplete() {
        float durationMs = Math.max(1f, this.state.CurrentTrackDuration * 1000f);
        float seekPosition = getSeekPosition();

        return Math.round(seekPosition / durationMs * 100f * 100f) / 100f;
    }

    public boolean getRepeatStatus() {
        return this.repeatStatus;
    }

    public boolean getShuffleStatus() {
        return this.shuffleStatus;
    }

    /**
     * The flag is mirrored into the state so code reading PlaybackState sees it; switching shuffle
     * off only clears the flag and does not call any method to rebuild an order.
     */
    public void toggleShuffle() {
        boolean newShuffleStatus = !this.shuffleStatus;
        this.shuffleStatus = newShuffleStatus;

        this.state.Shuffle = newShuffleStatus;

        // Shuffled order.

        if (this.shuffleStatus) {
            this.state.createShuffled();
        }
    }

    public void toggleRepeat() {
        boolean newRepeatStatus = !this.repeatStatus;
        this.repeatStatus = newRepeatStatus;
    }

    public PlaybackState getState() {
        return this.state;
    }

    /**
     * A Position at or past the track count is rejected and returns false before anything is
     * stopped, so current playback continues untouched.
     */
    public boolean load(PlaybackState data) {
        if (data.Position >= data.Tracks.size()) {
            return false;
        }

        // Stop the current track, if not stopped already

        stoppingCurrentTrack(false);

        // The old track is reported as stopped first, because after this line stoppingCurrentTrack
        // would act on the new state.
        this.state = data;

        // Keep the shuffle status.

        if (this.shuffleStatus) {
            // The new state is shuffled when shuffle is on, so loading a new list does not
            // silently switch shuffle off.
            data.Shuffle = true;
            data.createShuffled();
        }

        // Start the new track

        start();

        return true;
    }

    /**
     * Loads the track at the state's current position; an unplayable track hands over to
     * nextTrack, which tries later queue entries and calls start again for the first playable one.
     */
    protected void start() {
        boolean canPlayLocalFiles = canPlayLocalFiles();
        boolean canPlayHls = canPlayHls();

        // Load the current track's information

        this.state.loadCurrentTrack(canPlayLocalFiles, canPlayHls);

        // Can we play the track? If not, try the next one.

        if (!canPlay(this.state.CurrentTrack)) {
            nextTrack(false);

            return;
        }

        // Load album art if possible

        if (this.state.CurrentThumbUrl == null) {
            // Art is only fetched when the state has no thumbnail URL yet. If the state's mixtape
            // matches the track's mixtape id its cover is reused; otherwise the mixtape is
            // requested over the network.
            if (this.state.Mixtape != null && this.state.Mixtape.ID == this.state.CurrentTrack.getMixtapeId()) {
                // We already have the mixtape data populated so use that.

                this.state.CurrentThumbUrl = this.state.Mixtape.Cover;
                loadAlbumArt();
                changePlayState();
            } else {
                // Need to retrieve the mixtape data over the network.

                TellaDorApi.api().getMixtape(this.state.CurrentTrack.getMixtapeId())
                               .enqueue(new BaseCallback<MixtapeResult>() {
                    protected void handleResponse(MixtapeResult result) {
                        // Runs after the request returns, possibly after another track has
                        // started; updateMixtape is relied on to supply the thumbnail URL that
                        // loadAlbumArt reads.
                        PlaybackService.this.state.updateMixtape(result.Mixtape);
                        loadAlbumArt();
                        changePlayState();
                    }

                    // A failed mixtape request leaves the default art and sends no play-state
                    // event.
                    protected void onError(String errorMessage) {
                    }
                });
            }
        }
    }

    /**
     * A track is playable if it has a streaming URL for the current HLS support, a local URL, or a
     * downloaded file; the last two count only when the subclass can play local files.
     */
    private boolean canPlay(Media currentTrack) {
        boolean canUseLocal = canPlayLocalFiles() && currentTrack.getLocalPlaybackUrl() != null;

        boolean canUseOffline = canPlayLocalFiles() &&
                                    (Downloads.INSTANCE.getOfflinePlaybackFile(this.state.Mixtape, currentTrack) != null);

        boolean canPlay = currentTrack.getPlaybackUrl(canPlayHls()) != null || canUseLocal || canUseOffline;

        if (!canPlay) {
            Log.w(TAG, "Cannot play this track - no URL");
        }

        return canPlay;
    }

    /**
     * Loading is asynchronous; the result lands in ThumbnailLoadCallback, not in this method. With
     * no URL nothing is requested and the current art stays.
     */
    protected void loadAlbumArt() {
        String currentThumbnailUrl = this.state.CurrentThumbUrl;

        if (currentThumbnailUrl != null) {
            // Load the thumbnail picture

            Images.load(currentThumbnailUrl, this.ThumbnailLoadCallback);
        }
    }

    /**
     * Pairs a Media track with an event object; it is an inner class, so each instance also holds
     * a reference to its service.
     */
    public class TrackChangeEvent {
        public Media track;

        TrackChangeEvent(Media m) {
            this.track = m;
        }
    }

    /**
     * Stores each loaded image; the notification and metadata are rebuilt at once only while
     * playing, otherwise the art appears at the next update.
     */
    private Images.ImageCallback ThumbnailLoadCallback = new Images.ImageCallback() {
            public void imageLoaded(Bitmap image) {
                PlaybackService.this.currentAlbumArt = image;

                if (PlaybackService.this.isPlaying()) {
                    updateNotification();
                    updateMetadata();
                }
            }
        };

    /**
     * Returns the first mixtape among the search result's track mixtapes with a matching id, or
     * null when none matches.
     */
    public Mixtape findMixtape(SearchResult searchResult,
        int mixtapeId) {
        for (Mixtape mixtape : searchResult.MixtapesForTracks) {
            if (mixtape.ID == mixtapeId) {
                return mixtape;
            }
        }

        return null;
    }

    /**
     * Reports a stop at most once per track: after a report Stopped is true and further calls do
     * nothing. A completed track counts as 100 percent, otherwise the current percentage is used.
     */
    public void stoppingCurrentTrack(boolean completed) {
        if (!this.state.Stopped) {
            stoppingCurrentTrack(completed ? 100f : getPercentageComplete());
        }
    }

    private void stoppingCurrentTrack(float completed) {
        // A zero percentage, such as a track that never advanced, reports nothing and leaves
        // Stopped false.
        if (completed > 0) {
            // Report the finished play and mark the track as stopped.

            this.state.CurrentTrack.onPlayFinish(completed >= 100, completed);
            this.state.Stopped = true;
        }
    }

    private String getCurrentTrackTitle() {
        return this.state.isAdvertisement ? "Advertisement" : this.state.CurrentTrackTitle;
    }

    /**
     * Seconds, as read from the state; updateMetadata converts it to milliseconds.
     */
    private int getCurrentDuration() {
        return this.state.CurrentTrackDuration;
    }

    private String getCurrentArtist() {
        return this.state.isAdvertisement ? null : this.state.CurrentArtist;
    }

    private String getCurrentMixtapeTitle() {
        return this.state.CurrentTapeTitle;
    }

    /**
     * Translates session transport commands from headsets, cars and system controls into this
     * service's track, play and seek methods.
     */
    private MediaSessionCompat.Callback MediaSessionCallback = new MediaSessionCompat.Callback() {
            public void onSkipToNext() {
                super.onSkipToNext();
                nextTrack(false);
            }

            public void onSkipToPrevious() {
                super.onSkipToPrevious();
                previousTrack();
            }

            public void onSeekTo(long position) {
                PlaybackService.this.seek(position);
            }

            public void onPlayFromSearch(String query,
                Bundle extras) {
                // An empty query or the exact text SoundShelf plays any mixtape; any other text is
                // sent to the search API.
                if (TextUtils.isEmpty(query) || query.equals("SoundShelf")) {
                    playAnything();
                } else {
                    playSearchResult(query);
                }
            }

            public void onPlay() {
                super.onPlay();
                PlaybackService.this.resume();
            }

            public void onPause() {
                super.onPause();
                PlaybackService.this.pause();
            }

            public void onStop() {
                super.onStop();

                stop(true);
            }

            public void onPlayFromMediaId(String mediaId,
                Bundle extras) {
                super.onPlayFromMediaId(mediaId, extras);

                // Media ids are resolved through MediaBrowsing; a mixtape id plays that mixtape,
                // anything else is treated as a playlist and started from its first entry. An id
                // that resolves to null is ignored.
                if (MediaBrowsing.INSTANCE.isMixtape(mediaId)) {
                    Mixtape mixtape = MediaBrowsing.INSTANCE.getMixtape(mediaId);

                    if (mixtape != null) {
                        NowPlaying.playMixtape(mixtape);
                    }
                } else {
                    Playlist playlist = MediaBrowsing.INSTANCE.getPlaylist(mediaId);

                    if (playlist != null) {
                        NowPlaying.playPlaylist(playlist, 0);
                    }
                }
            }
        };

    /**
     * Fails over to a session error state when MediaBrowsing has no mixtape to offer, so car and
     * voice clients see a message instead of silence.
     */
    private void playAnything() {
        // The user specified nothing, so play any mixtape

        Mixtape anyMixtape = MediaBrowsing.INSTANCE.getAnyMixtape();

        if (anyMixtape != null) {
            NowPlaying.playMixtape(anyMixtape);
        } else {
            setErrorState(R.string.playback_failed);
        }
    }

    /**
     * The search runs asynchronously starting at offset 0; success hands the result to the
     * overloaded playSearchResult and failure sets a search error state.
     */
    private void playSearchResult(String query) {
        // Play a mix specified by the user

        TellaDorApi.api().search(query, 0)
                       .enqueue(new BaseCallback<SearchResult>() {
            protected void handleResponse(SearchResult data) {
                playSearchResult(data);
            }

            protected void onError(String errorMessage) {
                super.onError(errorMessage);

                setErrorState(R.string.playback_failed_search);
            }
        });
    }

    /**
     * Replaces the session's playback state with an error state, unknown position and localized
     * message, so connected controllers show the failure text.
     */
    private void setErrorState(int errorMessageId) {
        int newState = PlaybackStateCompat.STATE_ERROR;

        PlaybackStateCompat newPlaybackState = new PlaybackStateCompat.Builder().setState(newState,
                        PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 1)
                                                   .setErrorMessage(0, getString(errorMessageId))
                                                   .build();

        this.mediaSession.setPlaybackState(newPlaybackState);
    }

    /**
     * Mixtape matches win over track matches: the first mixtape plays from its first track,
     * otherwise the first track plays with its mixtape looked up by id. A null or empty result
     * sets the search error.
     */
    private void playSearchResult(SearchResult data) {
        if (data != null) {
            if (data.Mixtapes.size() > 0) {
                NowPlaying.playSearchResult(data.Mixtapes.get(0), data.Mixtapes.get(0)
                                                                    .Tracks.get(0));

                return;
            } else if (data.Tracks.size() > 0) {
                NowPlaying.playSearchResult(findMixtape(data, data.Tracks.get(0).MixtapeID), data.Tracks.get(0));

                return;
            }
        }

        setErrorState(R.string.playback_failed_search);
    }

    /**
     * The subclass implements these to drive the actual player; stop receives withDiscard, passed
     * as true at every call site in this class.
     */
    public abstract void resume();

    public abstract void pause();

    public abstract void stop(boolean withDiscard);

    protected abstract boolean canChangeTracks();

    /**
     * getPercentageComplete divides this value by the duration in milliseconds, so it is treated
     * as milliseconds.
     */
    public abstract long getSeekPosition();

    public abstract boolean isPlaying();

    public abstract boolean isReady();

    public abstract void seek(long position);

    /**
     * Together with canPlayHls, decides which URLs count as playable in canPlay and which source
     * loadCurrentTrack picks.
     */
    public abstract boolean canPlayLocalFiles();

    public abstract boolean canPlayHls();
}
