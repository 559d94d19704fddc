/*
 * Plays the current NowPlaying track on a Cast receiver through the session's remote media client
 * instead of a local player. The service listens to the Cast session manager from creation to
 * destruction. When a session starts or resumes, or the service is bound, it attaches that
 * session's client and subscribes to its status. start() loads the track described by NowPlaying
 * state, and onStatusUpdated() relays player state and advances when a track finishes. shutdown()
 * is the shared exit path: it detaches the client, ends the session and stops the service.
 */
package com.tellador.service;

import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.util.Log;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.images.WebImage;
import com.tellador.NowPlaying;

/**
 * Implementation of the playback service that plays through the Chromecast
 */
public class CastPlaybackService extends PlaybackService implements SessionManagerListener<CastSession>, RemoteMediaClient.Listener {
    static final String  TAG  = CastPlaybackService.class.getCanonicalName();

    /**
     * Null until a session is connected and again after shutdown; each playback method checks it
     * first.
     */
    private RemoteMediaClient client;
    /**
     * Set once a finished-track idle status has been handled, so repeated idle-finished updates
     * advance only once; any other status clears it.
     */
    private boolean idle;
    private CastContext context;

    @Override
    public boolean canPlayLocalFiles()
    {
        // Only URL-based tracks are loaded in start(), so local files and HLS are reported
        // unsupported.
        return false;
    }

    @Override
    public boolean canPlayHls() {
        return false;
    }

    @Override
    protected boolean canChangeTracks()
    {
        // Tracks may change only while the receiver is playing or paused; a missing client or
        // status, buffering or idle blocks it.
        if(client == null)
            return false;

        MediaStatus status = client.getMediaStatus();
        if(status == null)
            return false;

        int state = status.getPlayerState();
        return (state == MediaStatus.PLAYER_STATE_PLAYING || state == MediaStatus.PLAYER_STATE_PAUSED);
    }

    @Override
    public long getSeekPosition() {
        if(client == null)
        {
            Log.e(TAG, "Cant get seek - no client");
            return 0;
        }

        return client.getApproximateStreamPosition();
    }

    @Override
    public boolean isPlaying()
    {
        if(client == null)
            return false;

        // A null status or unknown player state counts as playing, covering the gap after a load
        // before the receiver reports back.
        if(!isReady())
            return true;

        MediaStatus status = client.getMediaStatus();
        if(status == null)
            return false;

        int state = status.getPlayerState();
        return (state == MediaStatus.PLAYER_STATE_PLAYING || state == MediaStatus.PLAYER_STATE_BUFFERING);
    }

    @Override
    public boolean isReady()
    {
        if(client == null)
            return false;

        MediaStatus status = client.getMediaStatus();

        // Ready means the receiver has reported some known player state, whichever it is.
        return status != null && (status.getPlayerState() != MediaStatus.PLAYER_STATE_UNKNOWN);
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        IBinder ret = super.onBind(intent);

        // Picks up a session already running at bind time; later sessions arrive through
        // onSessionStarted. A null session leaves the client null.
        connectClient(context.getSessionManager().getCurrentCastSession());

        return ret;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();

        context = CastContext.getSharedInstance(this);
        // Registered here and removed in onDestroy, so session callbacks cover the whole service
        // lifetime; onBind relies on context being set here.
        context.getSessionManager().addSessionManagerListener(this, CastSession.class);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        context.getSessionManager().removeSessionManagerListener(this, CastSession.class);
        shutdown();
    }

    @Override
    public void onMetadataUpdated() {
        // These client callbacks only log; playback reacts solely to onStatusUpdated.
        Log.i(TAG, "onMetadataUpdated");
    }

    @Override
    public void onPreloadStatusUpdated() {
        Log.i(TAG, "onPreloadStatusUpdated");
    }

    @Override
    public void onQueueStatusUpdated() {
        Log.i(TAG, "onQueueStatusUpdated");
    }

    @Override
    public void onSendingRemoteMediaRequest() {
        Log.i(TAG, "onSendingRemoteMediaRequest");
    }

    @Override
    public void onAdBreakStatusUpdated() {
    }

    @Override
    public void onStatusUpdated()
    {
        Log.i(TAG, "onStatusUpdated");

        if(client == null)
        {
            Log.e(TAG, "Cant get status - no client");
            shutdown();
            return;
        }

        MediaStatus status = client.getMediaStatus();

        if(status == null)
        {
            Log.i(TAG, "status is null");
            return;
        }

        // A finished track leaves the receiver idle, and that status can arrive more than once.
        // The idle flag lets only the first one advance, passing true to nextTrack where the media
        // button passes false.
        if(status.getPlayerState() == MediaStatus.PLAYER_STATE_IDLE && status.getIdleReason() == MediaStatus.IDLE_REASON_FINISHED)
        {
            if(idle)
            {
                Log.i(TAG, "Already idle; ignoring");
            }
            else
            {
                Log.i(TAG, "Track finished playing. Advancing to next track");
                idle = true;
                NowPlaying.nextTrack(true);
            }

            return;
        }

        Log.i(TAG,"Remote player status changed: " + status.getPlayerState());

        idle = false;

        changePlayState();
        updateNotification();

        updateMetadata();
    }

    @Override
    public void pause() {
        // Leaves the foreground but keeps the notification (false); resume() returns to the
        // foreground.
        stopForeground(false);

        if(client == null)
        {
            Log.e(TAG, "Cant pause - no client");
            shutdown();
            return;
        }

        client.pause();
        updateNotification();
    }

    @Override
    public void resume() {
        if(client == null)
        {
            Log.e(TAG, "Cant play - no client");
            shutdown();
            return;
        }

        client.play();
        startForegroundAndShowNotification();
    }

    @Override
    public void seek(long offset) {
        if(client == null)
        {
            Log.e(TAG, "Cant seek - no client");
            // Unlike pause and resume, a seek without a client only logs and does not shut down.
            return;
        }

        client.seek(offset);
    }

    @Override
    protected void start()
    {
        super.start();

        if(client == null)
        {
            Log.e(TAG, "Cant load - no client");
            shutdown();
            return;
        }

        loadAlbumArt();
        setupMediaSession();

        // Title, artist, tape title (as album) and thumbnail from NowPlaying become the receiver's
        // display metadata.
        MediaMetadata meta = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MUSIC_TRACK);
        meta.putString(MediaMetadata.KEY_TITLE, NowPlaying.getState().CurrentTrackTitle);
        meta.putString(MediaMetadata.KEY_ARTIST, NowPlaying.getState().CurrentArtist);
        meta.putString(MediaMetadata.KEY_ALBUM_TITLE, NowPlaying.getState().CurrentTapeTitle);
        meta.addImage(new WebImage(Uri.parse(NowPlaying.getState().CurrentThumbUrl)));

        // The track URL is the content id; the stream is always declared as buffered mp3 with
        // NowPlaying's duration.
        MediaInfo info = new MediaInfo.Builder(NowPlaying.getState().CurrentTrackUrl)
                .setContentType("audio/mp3")
                .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                .setMetadata(meta)
                .setStreamDuration(NowPlaying.getState().CurrentTrackDuration)
                .build();

        state.onPlayStart();

        try {
            // Autoplay from position 0. If the client rejects the load with IllegalStateException,
            // the cast is torn down rather than left half started.
            client.load(info, true, 0);
        }
        catch(IllegalStateException ex)
        {
            ex.printStackTrace();
            shutdown();
            return;
        }

        startForegroundAndShowNotification();
    }

    @Override
    public void stop(boolean killLocalSession) {
        // killLocalSession is ignored: stopping always ends the cast session.
        shutdown();
    }

    private void connectClient(CastSession session)
    {
        if(session == null)
            return;

        client = session.getRemoteMediaClient();
        client.addListener(this);
    }

    /**
     * Removes the listener and clears the client first, so later calls see no client. It then ends
     * any connected or connecting session (true also stops receiver playback) and drops the
     * foreground and notification. Finally it stops the service and tells NowPlaying casting
     * stopped.
     */
    private void shutdown()
    {
        if(client != null)
        {
            client.removeListener(this);
        }

        client = null;

        Session session = context.getSessionManager().getCurrentCastSession();

        if(session != null && (session.isConnected() || session.isConnecting()))
            context.getSessionManager().endCurrentSession(true);

        stopForeground(true);
        stopSelf();
        NowPlaying.castingStopped();
        changePlayState();
    }

    //region SessionManagerListener

    @Override
    public void onSessionEnded(CastSession session, int i)
    {
        // Ending, or failing to start or resume, tears the cast down; suspension only logs and
        // keeps the client.
        Log.i(TAG, "onSessionEnded");
        shutdown();
    }

    @Override
    public void onSessionEnding(CastSession session)
    {
        Log.i(TAG, "onSessionEnding");
    }

    @Override
    public void onSessionResumeFailed(CastSession session, int i)
    {
        Log.i(TAG, "onSessionResumeFailed");
        shutdown();
    }

    @Override
    public void onSessionResumed(CastSession session, boolean b)
    {
        Log.i(TAG, "onSessionResumed");
        connectClient(session);
    }

    @Override
    public void onSessionResuming(CastSession session, String s)
    {
        Log.i(TAG, "onSessionResuming");
    }

    @Override
    public void onSessionStartFailed(CastSession session, int i)
    {
        Log.i(TAG, "onSessionStartFailed");
        shutdown();
    }

    @Override
    public void onSessionStarted(CastSession session, String s)
    {
        Log.i(TAG, "onSessionStarted");
        connectClient(session);
    }

    @Override
    public void onSessionStarting(CastSession session)
    {
        Log.i(TAG, "onSessionStarting");
    }

    @Override
    public void onSessionSuspended(CastSession session, int i)
    {
        Log.i(TAG, "onSessionSuspended");
    }

    //endregion
}
