/*
 * Shows and controls the track held in the shared NowPlaying state: title, artwork, seek bar,
 * transport buttons, radio like/dislike, download, share, a banner ad slot and a Cast session
 * listener. The upcoming queue is shown in a bottom sheet, built from NowPlaying.queue without its
 * first and last entries. Context-menu, delete and click actions change that queue or restart
 * playback, then rebuild the list. The @Subscribe methods run on the main thread when NowPlaying
 * or the ad manager posts events, and each one refreshes part of the screen. A 500 ms polling
 * runnable keeps the position display current; it is posted in onStart and removed in onStop.
 */
package com.tellador.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.tellador.NowPlaying;
import com.tellador.R;
import com.tellador.adapter.QueueAdapter;
import com.tellador.ads.AdManager;
import com.tellador.ads.NimbusAds;
import com.tellador.ads.NimbusBannerFragment;
import com.tellador.databinding.NowplayingActivityBinding;
import com.tellador.downloads.Downloads;
import com.tellador.interfaces.Media;
import com.tellador.model.Track;
import com.tellador.service.PlaybackState;
import com.tellador.utils.Alerts;
import com.tellador.utils.Images;
import com.tellador.utils.PodcastHelper;
import com.tellador.utils.RadioHelper;
import com.tellador.utils.Sharing;
import com.tellador.utils.Utils;
import com.tellador.utils.console;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NowPlayingActivity extends BaseActivity implements SessionManagerListener<CastSession>, QueueAdapter.Listener

{
    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult compares against it to
     * resume a download that was waiting for storage access.
     */
    private static final int REQUEST_STORAGE_PERMISSION  = 502;
    private NowplayingActivityBinding binding;
    private QueueAdapter queueAdapter;
    private ItemTouchHelper touchHelper;
    /**
     * Set to true by a drag move in TouchCallbacks. It is cleared whenever updateQueueList
     * rebuilds the list and when edit mode is switched off.
     */
    private boolean tracksReordered;
    private PodcastHelper podcastHelper;
    private RadioHelper radioHelper;
    public static final String EXTRA_SHOW_MIXTAPE = "show_mixtape";
    /**
     * Fragment tag for the banner, so getNimbusBannerFragment can find an attached banner and
     * setupAds does not add a second one.
     */
    public static final String TAG_NIMBUS_BANNER    = "nimbus_banner";

    @Override
    public void finish() {
        // Exit transition: the incoming screen gets no animation (0) and this one leaves with
        // bottom_down.
        super.finish();
        overridePendingTransition(0, R.anim.bottom_down);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdsInitialized(AdManager.EventAdsInitialized event) {
        // Runs setupAds again after the ad manager reports it is initialized; the tag lookup in
        // setupAds stops a duplicate banner when one is already attached.
        setupAds();
    }

    private Fragment getNimbusBannerFragment() {
        // Returns null when no banner fragment is attached under the tag.
        return getSupportFragmentManager().findFragmentByTag(TAG_NIMBUS_BANNER);
    }

    /**
     * Holds the banner most recently created by setupAds.
     */
    NimbusBannerFragment nimbusBanner;

    TextView      trackTitle;
    TextView      artistTitle;
    ImageView     playListImage;
    SeekBar       seekbar;
    TextView      currentTime;
    TextView      totalTime;
    ImageView     share;
    ImageView     download;
    ImageView     playOrPause;
    ImageView     previous;
    ImageView     next;
    ImageView     shuffle;
    ImageView     repeat;
    LinearLayout  ad;
    ViewGroup     radioDisabled;
    ViewGroup     radioEnabled;
    ImageView     like;
    ImageView     dislike;
    ViewGroup     bottomSheet;
    RecyclerView  queueList;
    TextView queueTitle;
    TextView      editTitle;
    ImageView     expand;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Views are looked up by id into fields, then edge-to-edge insets, the queue list, bottom
        // sheet, click handlers and ads are set up. The result defaults to cancelled.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nowplaying_activity);
        podcastHelper = new PodcastHelper(this);
        radioHelper = new RadioHelper(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        trackTitle     = (TextView) findViewById( R.id.track_name);
        artistTitle     = (TextView) findViewById( R.id.artistName);
        playListImage     = (ImageView) findViewById( R.id.playlistImage);

        seekbar  = (SeekBar) findViewById( R.id.seekBar1);
        currentTime = (TextView) findViewById( R.id.currentTime);
        totalTime    = (TextView) findViewById( R.id.endTime);
        share = (ImageView) findViewById( R.id.share);
        download = (ImageView) findViewById( R.id.download);
        playOrPause   = (ImageView) findViewById( R.id.playOrPause);
        previous= (ImageView) findViewById( R.id.previousTrack);
        next      = (ImageView) findViewById( R.id.nextTrack);
        shuffle  = (ImageView) findViewById( R.id.shuffle);
        repeat= (ImageView) findViewById( R.id.repeat);

        ad = (LinearLayout) findViewById(R.id.ad);
        radioDisabled         = (ViewGroup) findViewById( R.id.radio_disabled);
        radioEnabled         = (ViewGroup) findViewById( R.id.radio_enabled);
        like = (ImageView) findViewById( R.id.like);
        dislike = (ImageView) findViewById( R.id.dislike);
        bottomSheet   = (ViewGroup) findViewById( R.id.bottomSheet);
        queueList   = (RecyclerView )findViewById( R.id.queue_list);
        queueTitle   = (TextView) findViewById( R.id.queue_title);
        editTitle = (TextView) findViewById( R.id.editTitle);
        expand   = (ImageView )findViewById( R.id.expand);

        // Edge-to-edge with light nav bar for Nowplaying activity
        
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
            View decorView = getWindow().getDecorView();
            // The controller is built in a post so it runs against the attached decor view. Light
            // status-bar appearance is off, which gives light icons there; the navigation bar gets
            // dark icons.
            decorView.post(() -> {
                WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(getWindow(), decorView);
                controller.setAppearanceLightStatusBars(false);
                controller.setAppearanceLightNavigationBars(true);
            });
            
            // Binds to the layout already inflated by setContentView instead of inflating a second
            // copy.
            binding = NowplayingActivityBinding.bind(findViewById(R.id.nowplaying_root));

           final View root = binding.getRoot();

           // Asks for insets again each time the root is attached, so the listener below always
           // runs against an attached view.
           root.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
               @Override
               public void onViewAttachedToWindow(View v) {
                   Log.d("InsetsDebug", "root attached, requesting insets");
                   ViewCompat.requestApplyInsets(v);
               }
               @Override
               public void onViewDetachedFromWindow(View v) {
                   // no-op
               }
           });

           ViewCompat.setOnApplyWindowInsetsListener(root, (v, windowInsets) -> {
                Insets system = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                Insets ime = windowInsets.getInsets(WindowInsetsCompat.Type.ime());

                int left   = system.left;
                int top    = system.top;
                int right  = system.right;
                // Bottom padding comes from the IME inset only, not the system bars. With the
                // keyboard hidden it is 0 and content reaches under the navigation bar; with an
                // 800 px keyboard the content is lifted by 800 px.
                int bottom = ime.bottom;

                v.setPadding(left, top, right, bottom);

                // Returning CONSUMED keeps child views from also applying these insets.
                return WindowInsetsCompat.CONSUMED;
           });

            // Kick first insets pass in case the listener attached before first layout
            root.post(() -> ViewCompat.requestApplyInsets(root));

          // Registration lets openContextMenu(queueList) in queueMoreClicked work. A long press on
          // the list also opens the menu, and then selectedTrack may be null.
          registerForContextMenu(queueList);

         updateQueueList();

        //Bottom sheet height
        final BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
        // setPeekHeight takes pixels, so the collapsed sheet shows 140 px of the queue whatever
        // the screen density.
        behavior.setPeekHeight(140);
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);


        editTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleEditMode();
            }
        });

        expand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any state other than collapsed (expanded, dragging, settling) collapses the
                // sheet. The edit button is shown only while the sheet is expanded through this
                // button.
                if (behavior.getState() == BottomSheetBehavior.STATE_COLLAPSED
                        )
                {
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    editTitle.setVisibility(View.VISIBLE);
                    expand.setImageResource(R.drawable.hideplaylist);
                }
                else
                {
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    editTitle.setVisibility(View.GONE);
                    expand.setImageResource(R.drawable.expandplaylist);
                }
            }
        });

            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) { NowPlaying.getState().CurrentTrack.onShareClicked(); }
            });

            radioEnabled .setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            //If its disabled click and start radio.
            radioDisabled .setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playRadio();
                }
            });


            like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final PlaybackState state = NowPlaying.getState();

                    // Toggles a like. A stored value of null or 0 becomes 1; any other value
                    // becomes 0. For example, a disliked track (-1) is reset to 0 rather than
                    // liked.
                    final Integer progress =  radioHelper.getProgress(state.CurrentTrack.getId() , state.CurrentTrack.getMixtapeId());
                    final Integer newProgress = (progress == null || progress == 0) ? 1 : 0;
                    if (newProgress == 1)
                    {
                        Alerts.INSTANCE.toast(NowPlayingActivity.this, getString(R.string.radio_trackliked));
                    }
                    if (newProgress == 0){
                        Alerts.INSTANCE.toast(NowPlayingActivity.this, getString(R.string.radio_trackunliked));
                    }
                    // The icon is updated before saving, from the computed value, so it changes
                    // without reading storage back.
                    updateLikeIcon(newProgress);
                    radioHelper.saveProgress(state.CurrentTrack.getId() , state.CurrentTrack.getMixtapeId() ,newProgress);
                }
            });

            dislike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Alerts.INSTANCE.toast(NowPlayingActivity.this, getString(R.string.radio_trackdisliked));
                    //Store remove from play list.
                    final PlaybackState state = NowPlaying.getState();

                     // Stores -1 for the current track, the same value playRadio passes through
                     // radioHelper.filter before the radio list is replayed.
                     radioHelper.saveProgress(state.CurrentTrack.getId() , state.CurrentTrack.getMixtapeId() , -1);
                     // The track reference is captured before nextTrack, because advancing
                     // replaces CurrentTrack. Only then is the old track removed from
                     // state.Tracks.
                     final Media skipped = state.CurrentTrack;
                    NowPlaying.nextTrack(false);

                    state.Tracks.remove(skipped);
                }
            });


            setupAds();

            setListeners();

            // Stays cancelled because nothing in this activity sets another result.
            setResult(Activity.RESULT_CANCELED);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NowPlaying.EventPlaybackFinished event)
    {
        // Closes the screen as soon as NowPlaying reports that playback has finished.
        finish();
    }

    /**
     * Set by queueMoreClicked just before the context menu opens. The menu header and every action
     * read it, and it is null if the menu opens any other way.
     */
    private Media selectedTrack = null;

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
         menu.setHeaderTitle( (selectedTrack != null) ? selectedTrack.getFullTitle() : "");
        // These item ids (0, 1, 2, 3 and 6) are the cases handled in onContextItemSelected.
        menu.add(0, 0, 0, R.string.selecttrack);
        menu.add(0, 1, 0, R.string.playafter);
        menu.add(0, 2, 0, R.string.playnext);
        menu.add(0, 3, 0, getString(R.string.clearforward,NowPlaying.queue.size()));

        final PlaybackState state = NowPlaying.getState();
        // Sharing the mixtape is offered only when the current playback has a mixtape.
        if(state.Mixtape != null)
            menu.add(0, 6, 0,  R.string.sharemixtape);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // With no selected track, returning false passes the item on to other handlers.
        if (selectedTrack == null) {
            return false;
        }
        switch (item.getItemId()) {
            case 0:
                queueAdapter.selectTrack(selectedTrack);
                break;
            case 1: //Play after
                // Index 0 is the playing entry and index 1 is the first row in the list, so the
                // track is inserted at the top of the visible queue. Queues of one item or fewer
                // are left unchanged, but the list is still rebuilt.
                if (NowPlaying.queue.size() > 1)
                    NowPlaying.queue.add(1,selectedTrack);
                updateQueueList();
                break;
            case 2: //Play next
                if (NowPlaying.queue.size() > 0)
                {
                    // Inserts queueLimit entries before the end. Example: a queue of 10 with
                    // queueLimit 3 gets the track at index 7, ahead of the last 3 entries.
                    int indexOfQueueLimit = NowPlaying.queue.size() - NowPlaying.queueLimit;
                    NowPlaying.queue.add(indexOfQueueLimit,selectedTrack);
                }
                updateQueueList();

                break;
            case 3: // Clear forward tracks
                if (NowPlaying.queue.size() > NowPlaying.queueLimit)
                {
                    // Drops entries from the tail until only queueLimit remain. Example: size 10
                    // with limit 3 removes 7 entries and keeps indices 0 to 2.
                    while (NowPlaying.queue.size() > NowPlaying.queueLimit)
                        NowPlaying.queue.remove(NowPlaying.queue.size() - 1);
                }
                updateQueueList();
                break;
            case 6: // Share mixtape clicked
                final PlaybackState state = NowPlaying.getState();
                new Sharing(this, state.Mixtape, selectedTrack).shareAny();
                break;

        }
        // Any item id, matched or not, counts as handled once a track is selected.
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_nowplaying, menu);
        
        try {
            // Any exception from Cast setup is swallowed, so the rest of the menu still appears.
            CastButtonFactory.setUpMediaRouteButton(getApplicationContext(), menu, R.id.mediaRouteButton);
        } catch (Exception ex)
        {
            
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.showMixtape)
        {
               // showMixtape finishes this activity, so true is returned without calling the
               // superclass.
               showMixtape();
               return true;
        }

        return super.onOptionsItemSelected(item);
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQueueUpdate(NowPlaying.QueueUpdate event)
    {
        // Rebuilds the visible queue whenever NowPlaying posts a queue change.
        updateQueueList();
    }

    // Download helpers
    private void checkPermissionsAndDownloadTrack() {
        // From Android Q (API 29) on, the download starts without asking for
        // WRITE_EXTERNAL_STORAGE. On older versions it waits for the permission result when the
        // permission is not yet granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            downloadTrackWithPermissions();
        } else {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, REQUEST_STORAGE_PERMISSION);
            } else {
                downloadTrackWithPermissions();
            }
        }
    }

    private void downloadTrackWithPermissions() {
        NowPlaying.getState().CurrentTrack.onDownloadClicked();
        // Hides the button after the tap so the same download cannot be started twice; updateUI
        // recalculates its visibility on the next play-state change.
        download.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_STORAGE_PERMISSION) {
            // An empty result array (for example a dismissed dialog) or a denial does nothing, so
            // no download starts.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                downloadTrackWithPermissions();
            }
        }
    }

    @Override
    public void onResume() {

        super.onResume();

    }


    @Override
    protected void onStart() {

        super.onStart();

        console.log("onStart");
        try {
      
            // The session listener is added here and removed in onStop, so Cast callbacks only
            // arrive while the activity is started; exceptions are ignored.
            CastContext.getSharedInstance(this).getSessionManager().addSessionManagerListener(this, CastSession.class);
        } catch (Exception ex)
        {
            
        }
        // Without playback data, updateUI would read a current track, so the controls are hidden
        // instead.
        if (NowPlaying.hasData())
            updateUI();
        else
            hideViews();

        // Starts the position loop. The runnable posts itself again, and onStop removes the
        // pending post.
        handler.postDelayed(UpdatePositionRunnable, 500);
    }

    @Override
    protected void onStop() {

        super.onStop();
        try {
      
            CastContext.getSharedInstance(this).getSessionManager().removeSessionManagerListener(this, CastSession.class);
        } catch (Exception ex)
        {
            
        }
        console.log("onStop");


        // Removes the pending post so position polling stops while the screen is not visible.
        handler.removeCallbacks(UpdatePositionRunnable);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NowPlaying.EventPlayStateChange event)
    {
        updateUI();
    }

    private void updateUI() {

        // Reads the state fresh each time, so the screen always shows the current NowPlaying
        // values.
        PlaybackState state = NowPlaying.getState();

        // Radio playback shows the current track's title; other playback uses the state's title.
        if (state.IsRadio)
            trackTitle.setText(state.CurrentTrackTitle);
        else
            trackTitle.setText(state.getTitle());
        artistTitle.setText(state.getSubTitle());

        if (state.CurrentThumbUrl != null) {
            playListImage.setVisibility(View.VISIBLE);
            Images.loadFit(state.CurrentThumbUrl,  playListImage);
        }
        else
        {
            playListImage.setVisibility(View.GONE);
        }

        shuffle.setImageResource(NowPlaying.getShuffleStatus() ? R.drawable.shuffle_active : R.drawable.shuffle);
        repeat.setImageResource(NowPlaying.getRepeatStatus() ?  R.drawable.repeat_active : R.drawable.repeat);
        // While playing, the button shows the button_loading drawable; otherwise it shows the play
        // button.
        playOrPause.setImageResource(NowPlaying.isPlaying() ? R.drawable.button_loading : R.drawable.playbutton);
        final PlaybackState playbackState = NowPlaying.getState();
        boolean isdownloaded = Downloads.INSTANCE.isDownloadedToLibrary(state.Mixtape, state.CurrentTrack);
        final boolean islocalPlayback = state.CurrentTrack.hasLocalPlayback();
        final boolean hasDownload = playbackState.CurrentTrack.hasDownload();
        // The button appears only when all four hold: not an ad, not local playback, not already
        // in the library, and a download exists. INVISIBLE keeps its layout space.
        download.setVisibility((!playbackState.isAdvertisement && !islocalPlayback && !isdownloaded && hasDownload) ? View.VISIBLE : View.INVISIBLE);
        // formatDuration gets seconds here, matching updatePosition, which divides the millisecond
        // seek position by 1000.
        totalTime.setText( Utils.formatDuration(playbackState.CurrentTrackDuration));

        share.setVisibility( View.VISIBLE);


        // In radio mode, like/dislike replace shuffle and repeat, and the radio toggle shows its
        // enabled view.
        if (playbackState.IsRadio)
        {
            radioDisabled.setVisibility(View.INVISIBLE);
            radioEnabled.setVisibility(View.VISIBLE);
            like.setVisibility(View.VISIBLE);
            dislike.setVisibility(View.VISIBLE);
            repeat.setVisibility(View.INVISIBLE);
            shuffle.setVisibility(View.INVISIBLE);

            final Integer progress =  radioHelper.getProgress(playbackState.CurrentTrack.getId() , playbackState.CurrentTrack.getMixtapeId());
                // Restores the like icon from the stored value for this track, so switching tracks
                // shows that track's own like state.
                updateLikeIcon(progress);
        }
        else
        {
            radioDisabled.setVisibility(View.VISIBLE);
            radioEnabled.setVisibility(View.INVISIBLE);
            like.setVisibility(View.INVISIBLE);
            dislike.setVisibility(View.INVISIBLE);
            repeat.setVisibility(View.VISIBLE);
            shuffle.setVisibility(View.VISIBLE);
        }
    }

    private void playRadio()
    {
        // Does nothing without a radio playlist. Otherwise the shared Tracks list is filtered and
        // shuffled in place, then played from index 0.
        if (NowPlaying.radioPlaylist != null) {
          
            radioHelper.filter(NowPlaying.radioPlaylist.Tracks);
            Collections.shuffle(NowPlaying.radioPlaylist.Tracks);
            NowPlaying.playPlaylist(NowPlaying.radioPlaylist, 0);
        }
    }

    private void hideViews()
    {
        // Used when there is no playback data. It hides controls that need a current track; the
        // seek bar and texts are left as they are.
        radioDisabled.setVisibility( View.INVISIBLE);
        radioEnabled.setVisibility( View.INVISIBLE);

        like.setVisibility( View.INVISIBLE);
        dislike.setVisibility( View.INVISIBLE);
        repeat.setVisibility( View.INVISIBLE);
        shuffle.setVisibility( View.INVISIBLE);
        download.setVisibility( View.INVISIBLE);
        share.setVisibility( View.INVISIBLE);
    }

    private void setupAds() {
        // When ads are on, the container is shown, and a banner is added only if Nimbus is enabled
        // and none is attached. The container can stay visible but empty when Nimbus is off.
        if (AdManager.INSTANCE.adsAreEnabled("now_playing_banner")) {
            ad.setVisibility(View.VISIBLE);

            NimbusAds nimbusAdsManager = NimbusAds.INSTANCE;
            if (nimbusAdsManager.getEnabled() && getNimbusBannerFragment() == null) {
                nimbusBanner = NimbusBannerFragment.Companion.newInstance(NimbusAds.AdType.BANNER, "now_playing_banner", (byte) 5, nimbusAdsManager.getRefreshIntervalFooter());
                // commitAllowingStateLoss lets this run even after state is saved, which can
                // happen when the call comes from the ads-initialized event.
                getSupportFragmentManager().beginTransaction().replace(R.id.ad, nimbusBanner, TAG_NIMBUS_BANNER).commitAllowingStateLoss();
                nimbusBanner.show();
            }
        } else {
            // When ads are off, the slot is collapsed and any banner already attached is removed.
            ad.setVisibility(View.GONE);
            Fragment nimbusBannerFragment = getNimbusBannerFragment();
            if (nimbusBannerFragment != null) {
                getSupportFragmentManager().beginTransaction().remove(nimbusBannerFragment).commit();
            }
        }
    }

    private void showMixtape() {

        Media media = NowPlaying.getState().CurrentTrack;
        if (media != null)
        {
            // Sends an action intent limited to this app's package. REORDER_TO_FRONT brings a
            // running instance forward instead of stacking a new one, and the extra carries the
            // track's mixtape id.
            Intent intent = new Intent("com.tellador.action.action_open_main").setPackage(getApplicationContext().getPackageName());
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra("mixtapeId", media.getMixtapeId());
            startActivity(intent);
        }

        // Finishes the activity even when there is no current track.
        finish();
    }

    /**
     * True while the user drags the seek bar. It stops the poll from moving the thumb and allows
     * seekTo calls.
     */
    boolean touchtracking = false;
    /**
     * Created during construction on the main thread, so its posts run on the main looper and may
     * touch views.
     */
    Handler handler = new Handler();



    private Runnable UpdatePositionRunnable =  new Runnable() {
        public void run() {
            // It re-posts every 500 ms even while the user is dragging; it only skips the display
            // update.
            if (!touchtracking)
                updatePosition();

            handler.postDelayed(UpdatePositionRunnable, 500);
        }
    };

    public void updatePosition() {
        // The seek position is in milliseconds: 83500 ms becomes 83.5 s. The seek bar uses the
        // getPercentageComplete scale, truncated to an int.
        currentTime.setText(Utils.formatDuration((NowPlaying.getSeekPosition()/1000.0f)));
        seekbar.setProgress((int) NowPlaying.getPercentageComplete());
        // Called on each 500 ms tick, so podcast progress is saved about twice a second while the
        // screen is started.
        updatePodcastProgress();
    }

    private void updatePodcastProgress()
    {

        if (!NowPlaying.hasData())
            return;

        PlaybackState state = NowPlaying.getState();
        long currentPlaytime = NowPlaying.getSeekPosition();

        if (state.CurrentTrack.isPodcast() && podcastHelper != null) {
            // The duration is converted from seconds to milliseconds to match the seek position
            // (1800 s becomes 1800000). Math.max turns a zero duration into 1 so it is never zero.
            podcastHelper.saveProgress(state.CurrentTrack.getId(), state.CurrentTrack.getMixtapeId(), currentPlaytime, Math.max(1L, state.CurrentTrackDuration * 1000L));
        }

    }

    private void setListeners() {
          next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NowPlaying.nextTrack(false);
                }
          });


          previous.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NowPlaying.previousTrack();
                }
          });


          playOrPause.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {

                  // With no playback loaded, the play button starts radio instead.
                  if (NowPlaying.hasData())
                      NowPlaying.togglePlay();
                  else
                      playRadio();
              }
          });


          shuffle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NowPlaying.toggleShuffle();
                    // Refreshes right away so the toggled icon shows without waiting for a
                    // play-state event.
                    updateUI();
                }
          });

          repeat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                      NowPlaying.toggleRepeat();
                      updateUI();
                }
          });



          seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar arg0, int progress, boolean fromUser) {
                    // Only user drags seek. The poll's setProgress calls arrive with fromUser
                    // false and are ignored here.
                    if (touchtracking && fromUser)
                    {
                        NowPlaying.seekTo(progress);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar arg0) {
                    touchtracking = true;
                }

                @Override
                public void onStopTrackingTouch(SeekBar arg0) {
                    touchtracking = false;
                }
          });

            download.setOnClickListener(new View.OnClickListener() {
                @Override
                @SuppressLint("NewApi")
                public void onClick(View v) {
                    checkPermissionsAndDownloadTrack();
                }
            });
    }

    @Override
    public void onSessionEnded(CastSession session, int error) {
        
    }

    @Override
    public void onSessionResumed(CastSession session, boolean wasSuspended) {
        
    }

    @Override
    public void onSessionResumeFailed(CastSession session, int error) {
        
    }

    @Override
    public void onSessionStarted(CastSession session, String sessionId) {

        // Only a started session is acted on, by handing playback to Cast; the other session
        // callbacks are empty.
        NowPlaying.startCasting();
    }

    
    @Override
    public void onSessionStarting(CastSession session) {

    }

    @Override
    public void onSessionStartFailed(CastSession session, int error) {

    }

    @Override
    public void onSessionEnding(CastSession session) {

    }

    @Override
    public void onSessionResuming(CastSession session, String sessionId) {

    }

    @Override
    public void onSessionSuspended(CastSession session, int reason) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTrackShare(Track.TrackSharedEvent event)
    {
        // Opens sharing for the track and mixtape carried by the event.
        new Sharing(this, event.mixtape, event.track).shareAny();
    }

    private void updateLikeIcon(Integer newProgress) {
        // Null or 0 shows the unliked icon and 1 the liked icon. Any other value, such as -1,
        // leaves the current icon unchanged.
        if (newProgress == null || newProgress == 0){
            like.setImageResource(R.drawable.noticonlike);
        }
        else if (newProgress == 1) {
            like.setImageResource(R.drawable.iconlike);
        }
    }

    private void updateQueueList() {
         // With one item or none, the existing list and title are left as they are. Example: a
         // queue of 5 shows indices 1 to 3, and a queue of 2 shows an empty list.
         if (NowPlaying.queue.size() > 1) {
             if ( queueAdapter == null ){
                 queueAdapter = new QueueAdapter(this, this);
             }
             // Show the queue without its first ("PLAYING") and its last item.
             queueAdapter.setItems(NowPlaying.queue.subList(1, NowPlaying.queue.size() - 1));
             // Marks the row whose id matches the playing entry at queue index 0.
             queueAdapter.selectItemById(NowPlaying.queue.get(0).getId());
             queueList.setAdapter(queueAdapter);
             queueList.setLayoutManager(new LinearLayoutManager(this));
             // The divider and drag helper are attached only once, guarded by touchHelper, so
             // repeated rebuilds do not stack decorations.
             if (touchHelper == null) {
                 queueList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
                 touchHelper = new ItemTouchHelper(TouchCallbacks);
                 touchHelper.attachToRecyclerView(queueList);
             }
             // Each rebuild leaves edit mode and clears the reorder flag.
             queueAdapter.setEditMode(false);
             tracksReordered = false;
             queueTitle.setText(getString(R.string.queueplayingreserved, NowPlaying.queue.get(1).getFullTitle() ));
         }
    }

    private void toggleEditMode(){
              // Does nothing before the first queue build. Otherwise it flips edit mode, clears
              // the reorder flag when leaving it, and rebinds every row so drag handles appear or
              // disappear.
              if (queueAdapter!= null) {

                  queueAdapter.setEditMode(!queueAdapter.isEditMode());
                  if (!queueAdapter.isEditMode() && tracksReordered) {
                      tracksReordered = false;
                  }
                  // Asks the system to rebuild the options menu after the mode change.
                  invalidateOptionsMenu();
                  queueAdapter.notifyDataSetChanged();
              }
    }
    
    @Override
    public void onTrackDelete(int adapterPosition, Media track) {
            // Refuses the delete when the adapter holds exactly queueLimit + 1 rows; any other
            // count allows it.
            if (queueAdapter.getItemCount() == NowPlaying.queueLimit + 1)
            {
                Toast.makeText(this, "Cant delete more tracks", Toast.LENGTH_SHORT).show();
            }
            else
            {
                queueAdapter.removeItem(adapterPosition);
                // Adapter row n is queue index n + 1 because the playing entry is not shown: row 2
                // removes queue index 3.
                NowPlaying.queue.remove(adapterPosition + 1);
           }
    }

    @Override
    public void onTrackStartDrag(QueueAdapter.ViewHolder viewHolder) {
        // Drags start only through this callback from the adapter, because long-press drag is
        // disabled in TouchCallbacks.
        if (touchHelper != null) {
            touchHelper.startDrag(viewHolder);
        }
    }
    
    @Override
    public void queueItemClicked(List<? extends Media> queue, int position) {
        final PlaybackState state = NowPlaying.getState();
        // Finds the clicked track in the full Tracks list with indexOf, then restarts playback
        // there with the same type, mixtape and radio flag.
        final int indexOfTrackInRealQueueList =state.Tracks.indexOf(queue.get(position));
        NowPlaying.play(state.Type, state.Mixtape, state.Tracks, indexOfTrackInRealQueueList, state.IsRadio);
    }

    @Override
    public void queueMoreClicked(List<? extends Media> queue, int position) {

        // The selection has to be stored before the menu opens, because onCreateContextMenu and
        // onContextItemSelected both read it.
        selectedTrack = queue.get(position);

        openContextMenu(queueList);
    }

    private ItemTouchHelper.Callback TouchCallbacks = new ItemTouchHelper.Callback() {
        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
            // Moves rows within the adapter and records that the order changed.
            queueAdapter.moveItem(source.getAdapterPosition(), target.getAdapterPosition());
            tracksReordered = true;
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Returns drag flags in all four directions only in edit mode; 0 blocks every movement
            // otherwise.
            return queueAdapter.isEditMode() ? ItemTouchHelper.Callback.makeFlag(ItemTouchHelper.ACTION_STATE_DRAG,
                    ItemTouchHelper.UP | ItemTouchHelper.DOWN |
                            ItemTouchHelper.START | ItemTouchHelper.END) : 0;
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return false;
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            // Swiping is off, so onSwiped is never reached.
            return false;
        }
    };

}
