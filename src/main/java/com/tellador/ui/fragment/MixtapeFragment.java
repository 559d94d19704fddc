/*
 * Shows one mixtape's page and keeps it current. newInstance stores the id, the offset and an
 * optional mixtape from a list. onCreateView draws that mixtape at once, and loadMixtape then
 * fetches the full mixtape, its stats and its related mixtapes in parallel. The full-mixtape
 * response replaces the shared mixtape field and calls show(), which redraws the header and wires
 * the buttons from that field, so show() must only run once mixtape is non-null. Account actions
 * pass through requireAccount first. Playlist mode collects taps into selectedTracks, which
 * TracksAdapter shares, until clickTracks hands a copy to the playlist chooser; EventBus handlers
 * on the main thread refresh download state and leave playlist mode.
 */
package com.tellador.ui.fragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.tellador.NowPlaying;
import com.tellador.Prefs;
import com.tellador.R;
import com.tellador.User;
import com.tellador.adapter.MixtapeAdapter;
import com.tellador.adapter.TracksAdapter;
import com.tellador.databinding.MixtapeFragmentBinding;
import com.tellador.downloads.Downloads;
import com.tellador.model.AppRuntimeConfig;
import com.tellador.model.FavoriteMixtape;
import com.tellador.model.Mixtape;
import com.tellador.model.MixtapeResult;
import com.tellador.model.MixtapeStats;
import com.tellador.model.RelatedMixtapesResponse;
import com.tellador.model.Track;
import com.tellador.net.BaseCallback;
import com.tellador.net.TellaDorApi;
import com.tellador.service.PlaybackState;
import com.tellador.ui.activity.CommentsActivity;
import com.tellador.ui.activity.LandazoCommentsActivity;
import com.tellador.ui.widgets.DividerItemDecoration;
import com.tellador.ui.widgets.MixtapeCountdown;
import com.tellador.utils.Alerts;
import com.tellador.utils.Analytics;
import com.tellador.utils.Config;
import com.tellador.utils.Events;
import com.tellador.utils.Images;
import com.tellador.utils.Utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * One mixtape: cover, DJ badges, stats, votes, favorite, tracks (play, download, add to playlist)
 * and related mixtapes. In playlist mode taps select tracks for SelectPlaylistFragment.
 */
public class MixtapeFragment extends MoreFragment implements TracksAdapter.Callbacks, MixtapeAdapter.Listener {
    /**
     * Keys of the argument Bundle built in newInstance.
     */
    private static final String ARG_ARTIST = "artist";
    private static final String ARG_ID = "mixtape_id";
    private static final String ARG_OFFSET = "offset";

    /**
     * Offsets from the featured pager: 1 opens at the tracks, 2 starts the mixtape download.
     */
    private static final int OFFSET_TRACKS = 1;
    /**
     * Any other offset, including 0, triggers nothing in show().
     */
    private static final int OFFSET_DOWNLOAD = 2;

    /**
     * Set in onCreateView and nulled in onDestroyView. Async callbacks check it for null because
     * responses can arrive after the view is gone.
     */
    private MixtapeFragmentBinding binding;
    /**
     * Starts as the copy passed to newInstance, which may be null, and is replaced by each
     * successful full fetch.
     */
    private Mixtape mixtape;
    /**
     * Created together with tracksAdapter on the first view and kept across view recreations.
     */
    private MixtapeAdapter relatedAdapter;
    /**
     * Passed by reference to TracksAdapter, so changes here are what the adapter shows as
     * selected. It is cleared whenever playlist mode is toggled or exited.
     */
    private final List<Track> selectedTracks = new ArrayList<>();
    /**
     * Makes the offset action run once per fragment instance, the first time show() sees tracks.
     * Later refetches after a vote or a finished countdown therefore neither scroll nor download
     * again.
     */
    private boolean offsetHandled;

    /**
     * Event whose handler, onEvent below, clears the selection and leaves playlist mode.
     */
    public static class EventExitPlaylistMode {
    }

    /**
     * The id argument is only read while no mixtape is set; once mixtape is known, getMixtapeId
     * uses mixtape.ID.
     */
    public static MixtapeFragment newInstance(String artist, int id, Mixtape mixtape, int offset) {
        MixtapeFragment fragment = new MixtapeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ARTIST, artist);
        args.putInt(ARG_ID, id);
        args.putInt(ARG_OFFSET, offset);
        fragment.setArguments(args);
        // A mixtape from a list shows at once; the full one (with tracks) is fetched in any case.
        fragment.mixtape = mixtape;
        return fragment;
    }

    public Mixtape getMixtape() {
        return mixtape;
    }

    /**
     * Shares whatever mixtape is current, which is null before any load when none was passed.
     */
    @Override
    Object getSharingMediaSource() {
        return mixtape;
    }

    @Override
    public String getTitle(Context context) {
        // Falls back from the mixtape to the artist argument to a generic label. For example,
        // opened with artist "X" and no mixtape, the title stays "X" until the fetch succeeds and
        // refreshTitle runs.
        if (mixtape != null) return mixtape.getArtistAndTitle();
        String artist = getArguments() != null ? getArguments().getString(ARG_ARTIST) : null;
        return artist != null ? artist : context.getString(R.string.mx_label_mixtape);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = MixtapeFragmentBinding.inflate(inflater, container, false);

        // Adapters are built only once per fragment, so returning from the back stack keeps the
        // tracks and related list already loaded.
        if (tracksAdapter == null) {
            tracksAdapter = new TracksAdapter(getActivity(), this, selectedTracks);
            relatedAdapter = new MixtapeAdapter(getContext(), this, false);
            relatedAdapter.setMode(MixtapeAdapter.MODE_LIST);
        }
        // The track list's context menu is opened programmatically by onMore.
        registerForContextMenu(binding.tracks);
        binding.tracks.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.tracks.setAdapter(tracksAdapter);
        // Each onCreateView inflates fresh views, so every RecyclerView gets exactly one divider.
        binding.tracks.addItemDecoration(new DividerItemDecoration(getContext(), 1));
        binding.related.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.related.setAdapter(relatedAdapter);

        // The passed copy shows immediately. Tracks load only if that copy carries them; otherwise
        // show() keeps the spinner visible until the fetch brings them.
        if (mixtape != null) {
            if (mixtape.Tracks != null) tracksAdapter.load(mixtape);
            show();
        }
        // The fetch runs even when a mixtape was passed, because a list copy may lack tracks.
        loadMixtape();
        // Runs on every view creation, so coming back to this page from the back stack counts
        // another view.
        Events.INSTANCE.postMixtapeView(getMixtapeId());
        Analytics.mixtapeView(getMixtapeId());
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Stops the countdown timer so it does not keep running after the view is dropped.
        binding.mixtapeCountdownLayout.cancelCountdown();
        // Detaches the retained adapters from the RecyclerViews that are about to be discarded.
        binding.tracks.setAdapter(null);
        binding.related.setAdapter(null);
        super.onDestroyView();
        binding = null;
    }

    private int getMixtapeId() {
        // Reads the argument only while mixtape is null; the arguments come from newInstance.
        return mixtape != null ? mixtape.ID : getArguments().getInt(ARG_ID);
    }

    /**
     * Sends three independent requests for the same id, which may finish in any order. Only the
     * mixtape response replaces the field and calls show(); stats and related responses write
     * straight into views or the related adapter. This is also called again after a successful
     * vote and when the countdown ends.
     */
    private void loadMixtape() {
        final int id = getMixtapeId();
        TellaDorApi.api().getMixtape(id).enqueue(new BaseCallback<MixtapeResult>() {
            @Override
            protected void handleResponse(MixtapeResult result) {
                // An empty answer leaves whatever is currently shown.
                if (result == null || result.Mixtape == null) return;
                mixtape = result.Mixtape;
                // The adapter outlives the view, so it is filled even when binding is null; show()
                // then returns early.
                tracksAdapter.load(mixtape);
                // Brings download state in line with the new track list; its result arrives
                // through the EventDownloadSyncComplete handler below.
                Downloads.INSTANCE.syncMixtapeDownloads(mixtape);
                show();
                refreshTitle();
            }
        });
        TellaDorApi.api().getMixtapeStats(id).enqueue(new BaseCallback<MixtapeStats>() {
            @Override
            protected void handleResponse(MixtapeStats stats) {
                // Overwrites the score and views that show() took from the mixtape. For example,
                // Votes 12 and Views 300 become "12 votes" and "300 views".
                if (binding == null || stats == null) return;
                binding.score.setText(stats.Score);
                binding.scorelabel.setText(stats.Votes + " votes");
                binding.views.setText(stats.Views + " views");
            }
        });
        TellaDorApi.api().getRelatedMixtapes(id).enqueue(new BaseCallback<RelatedMixtapesResponse>() {
            @Override
            protected void handleResponse(RelatedMixtapesResponse related) {
                if (related == null || related.Related == null) return;
                relatedAdapter.setItems(related.Related, null);
                if (binding != null) {
                    // The header is hidden for an empty list. Without a response, it keeps its
                    // layout default.
                    binding.relatedHeader.setVisibility(related.Related.isEmpty() ? View.GONE : View.VISIBLE);
                }
            }
        });
    }

    private void show() {
        // The precondition is a non-null mixtape. Listeners are set again on each call, replacing
        // the previous ones.
        if (binding == null) return;
        // The spinner shows until tracks are known, so a list copy without tracks keeps it
        // visible.
        binding.viewLoading.loading.setVisibility(mixtape.Tracks == null ? View.VISIBLE : View.GONE);

        binding.title.setText(mixtape.getArtistAndTitle());
        if (mixtape.Date != null) binding.date.setText(Utils.formatDateShort(mixtape.Date));
        if (mixtape.Score != null) binding.score.setText(mixtape.Score);
        if (mixtape.Views != null) binding.views.setText(mixtape.Views + " views");
        Images.load(mixtape.Cover, binding.cover);
        // DJ is a comma-separated string. For example, "A, B" splits into "A" and " B", and the
        // badges view trims each piece.
        binding.djBadges.loadDjs(mixtape.DJ != null ? mixtape.DJ.split(",") : null, false);

        binding.downloadall.setVisibility(mixtape.showDownloadButton() ? View.VISIBLE : View.GONE);
        binding.purchase.setVisibility(mixtape.showPurchaseButton() ? View.VISIBLE : View.GONE);
        binding.favorite.setImageResource(isFavorite() ? R.drawable.mixtape_favorited : R.drawable.mixtape_favorite);

        // When the countdown finishes, the mixtape and its stats are fetched again so the page
        // redraws from the server's current data.
        binding.mixtapeCountdownLayout.load(mixtape, new MixtapeCountdown.Callbacks() {
            @Override
            public void onCountdownFinished() {
                loadMixtape();
            }
        });
        // Hidden when the load found no countdown for this mixtape.
        binding.mixtapeCountdownLayout.setVisibility(binding.mixtapeCountdownLayout.hasCountdown() ? View.VISIBLE : View.GONE);
        // Selection mode lives in the retained adapter, so the send button is resynced after each
        // redraw.
        binding.tapTracksButton.setVisibility(tracksAdapter.isSelectionMode() ? View.VISIBLE : View.GONE);

        binding.purchase.setOnClickListener(v -> clickPurchase());
        binding.playall.setOnClickListener(v -> clickPlayAll());
        binding.downloadall.setOnClickListener(v -> clickDownload());
        binding.favorite.setOnClickListener(v -> clickFavorite());
        binding.playlist.setOnClickListener(v -> clickPlaylist());
        binding.like.setOnClickListener(v -> clickLike());
        binding.dislike.setOnClickListener(v -> clickDislike());
        binding.tapTracksButton.setOnClickListener(v -> clickTracks());
        binding.comments.setOnClickListener(v -> clickComments());

        // The offset action waits for tracks: scrolling needs the track rows laid out, and
        // clickDownload does nothing without tracks.
        if (mixtape.Tracks != null && !offsetHandled) {
            offsetHandled = true;
            int offset = getArguments().getInt(ARG_OFFSET);
            if (offset == OFFSET_TRACKS) {
                // Posting defers the scroll until after layout, so tracks.getTop() is measured;
                // the null check covers a view destroyed in between.
                binding.scroller.post(() -> {
                    if (binding != null) binding.scroller.smoothScrollTo(0, binding.tracks.getTop());
                });
            } else if (offset == OFFSET_DOWNLOAD) {
                clickDownload();
            }
        }
    }

    private boolean isFavorite() {
        // False for guests and before the user data is loaded.
        return User.isLoaded() && User.getData().isFavoritedMixtape(getMixtapeId());
    }

    /**
     * Voting, favorites and playlists need an account; guests get the sign-up prompt.
     */
    private boolean requireAccount() {
        if (Prefs.INSTANCE.isAuthenticated()) return true;
        Alerts.INSTANCE.showAccountRequired(getActivity());
        return false;
    }

    void clickPurchase() {
        // Opens PurchaseUrl as stored on the mixtape.
        if (mixtape != null) Utils.openBrowserURL(getActivity(), mixtape.PurchaseUrl);
    }

    void clickPlayAll() {
        playFrom(0);
    }

    void clickDownload() {
        // Does nothing until tracks are loaded.
        if (mixtape != null && mixtape.Tracks != null) Downloads.INSTANCE.downloadMixtape(mixtape);
    }

    void clickFavorite() {
        // Needs both a signed-in account and loaded user data, because the local favorites list is
        // edited on success.
        if (!requireAccount() || !User.isLoaded()) return;
        final int id = getMixtapeId();
        // The state is read before the request, so the callback applies the opposite change
        // locally only after the server succeeds. For example, if the mixtape is not yet a
        // favorite, addFavorite is sent and then the id is added locally.
        final boolean favorite = isFavorite();
        BaseCallback<Void> callback = new BaseCallback<Void>() {
            @Override
            protected void handleResponse(Void result) {
                if (favorite) {
                    // Removes every entry with this id, duplicates included.
                    Iterator<FavoriteMixtape> it = User.getData().Mixtapes.iterator();
                    while (it.hasNext()) {
                        if (it.next().ID == id) it.remove();
                    }
                } else {
                    User.getData().addFavorite(id);
                }
                if (binding != null) {
                    // The icon is recomputed from the updated local data rather than simply
                    // flipped.
                    binding.favorite.setImageResource(isFavorite() ? R.drawable.mixtape_favorited : R.drawable.mixtape_favorite);
                }
            }
        };
        if (favorite) {
            TellaDorApi.api().removeFavorite(Prefs.INSTANCE.getAuthToken(), id).enqueue(callback);
        } else {
            TellaDorApi.api().addFavorite(Prefs.INSTANCE.getAuthToken(), id).enqueue(callback);
        }
    }

    void clickPlaylist() {
        // Toggles playlist mode, but only for signed-in users and once tracks exist.
        if (!requireAccount() || mixtape == null || mixtape.Tracks == null) return;
        // Cleared on both entering and leaving, so each session starts with nothing selected.
        selectedTracks.clear();
        tracksAdapter.setSelectionMode(!tracksAdapter.isSelectionMode());
        binding.tapTracksButton.setVisibility(tracksAdapter.isSelectionMode() ? View.VISIBLE : View.GONE);
    }

    void clickLike() {
        vote(true);
    }

    void clickDislike() {
        vote(false);
    }

    private void vote(final boolean up) {
        // The icons change only after the server accepts the vote.
        if (!requireAccount()) return;
        final int id = getMixtapeId();
        BaseCallback<Void> callback = new BaseCallback<Void>() {
            @Override
            protected void handleResponse(Void result) {
                if (binding == null) return;
                // Up shows liked beside a plain dislike; down shows the reverse.
                binding.like.setImageResource(up ? R.drawable.mixtape_liked : R.drawable.mixtape_like);
                binding.dislike.setImageResource(up ? R.drawable.mixtape_dislike : R.drawable.mixtape_disliked);
                // Refetches so the stats request replaces the score and vote count with fresh
                // values.
                loadMixtape();
            }
        };
        if (up) {
            TellaDorApi.api().voteUp(Prefs.INSTANCE.getAuthToken(), id).enqueue(callback);
        } else {
            TellaDorApi.api().voteDown(Prefs.INSTANCE.getAuthToken(), id).enqueue(callback);
        }
    }

    /**
     * Sends the tracks picked in playlist mode to the playlist chooser.
     */
    void clickTracks() {
        // Ignored when nothing is picked.
        if (selectedTracks.isEmpty()) return;
        // A copy is passed, so later clearing of selectedTracks does not change what the chooser
        // received.
        loadTab(SelectPlaylistFragment.newInstance(new ArrayList<>(selectedTracks)));
    }

    void clickComments() {
        if (mixtape == null) return;
        // The runtime config's comments-SDK section, when it names a site, moves the comments there.
        AppRuntimeConfig config = Config.INSTANCE.getConfig();
        if (config != null && config.Landazo != null && config.Landazo.SiteID != null && !config.Landazo.SiteID.isEmpty()) {
            startActivity(new Intent(getActivity(), LandazoCommentsActivity.class)
                    .putExtra(LandazoCommentsActivity.MIXTAPE_ID_EXTRA, mixtape.ID)
                    .putExtra(LandazoCommentsActivity.TITLE_EXTRA, mixtape.getArtistAndTitle())
                    .putExtra(LandazoCommentsActivity.URL_EXTRA, mixtape.Url)
                    .putExtra(LandazoCommentsActivity.IMAGE_EXTRA, mixtape.Cover));
            return;
        }
        // The built-in comments screen gets only the id and the title.
        Intent intent = new Intent(getActivity(), CommentsActivity.class);
        intent.putExtra(CommentsActivity.EXTRA_MIXTAPE_ID, mixtape.ID);
        intent.putExtra(CommentsActivity.EXTRA_TITLE, mixtape.getArtistAndTitle());
        startActivity(intent);
    }

    private void playFrom(int index) {
        // index points into mixtape.Tracks, and Play all starts at 0. Nothing plays before tracks
        // load or when the list is empty.
        if (mixtape == null || mixtape.Tracks == null || mixtape.Tracks.isEmpty()) return;
        NowPlaying.play(PlaybackState.TYPE_MIXTAPE, mixtape, mixtape.Tracks, index, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventExitPlaylistMode e) {
        selectedTracks.clear();
        // The adapter check covers an event that arrives before any view has been created.
        if (tracksAdapter != null) tracksAdapter.setSelectionMode(false);
        if (binding != null) binding.tapTracksButton.setVisibility(View.GONE);
    }

    // Tracks ------------------------------------------------------------------------------------

    @Override
    public void onTrackClicked(Track track, int index) {
        if (tracksAdapter.isSelectionMode()) {
            // A tap toggles membership. remove returns false when the track was not selected, so
            // it is added instead; tapping the same track twice leaves it unselected.
            if (!selectedTracks.remove(track)) selectedTracks.add(track);
            // Redraws just that row so its selection mark updates.
            tracksAdapter.notifyItemChanged(index);
        } else {
            playFrom(index);
        }
    }

    @Override
    public void onDownloadTrack(Track track) {
        if (mixtape != null) Downloads.INSTANCE.downloadTrack(mixtape, track);
    }

    @Override
    public void onPurchaseClicked(Track track) {
        // Prefers the track's own purchase URL and falls back to the mixtape's.
        Utils.openBrowserURL(getActivity(), track.PurchaseUrl != null ? track.PurchaseUrl : mixtape.PurchaseUrl);
    }

    @Override
    public void onTrackDelete(int position, Track track) {
    }

    @Override
    public void onTrackStartDrag(TracksAdapter.ViewHolder viewHolder) {
    }

    @Override
    public void onMore(Track track) {
        // Records the track before opening the context menu that was registered on the track list
        // in onCreateView, so the menu's handling can act on that track.
        selectedTrack = track;
        getActivity().openContextMenu(binding.tracks);
    }

    // Related mixtapes --------------------------------------------------------------------------

    @Override
    public void mixtapeClicked(Mixtape mixtape, int position) {
        loadMixtapeFragment(mixtape, position);
    }

    @Override
    public void mixtapePurchase(Mixtape mixtape) {
        Utils.openBrowserURL(getActivity(), mixtape.PurchaseUrl);
    }

    @Override
    public void scrolledToEnd() {
    }

    @Override
    public void viewPagerDragging(boolean isDragging) {
    }

    // Downloads ---------------------------------------------------------------------------------

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Downloads.EventDownloadSyncComplete e) {
        // Sync results for other mixtapes are ignored; for this one, the adapter gets the ids of
        // its downloaded tracks.
        if (e.getMixtapeId() == getMixtapeId()) tracksAdapter.setTrackDownloads(e.getTrackIds());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Downloads.EventDownloadProgress e) {
        // Redraws only the row with that track ID, and only for downloads belonging to this
        // mixtape.
        if (e.getRequest().getMixtape().ID == getMixtapeId()) tracksAdapter.notifyTrackChanged(e.getRequest().getTrack().ID, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Downloads.EventMixtapeDownloadComplete e) {
        // Re-syncs this mixtape's download state whenever any mixtape download completes, without
        // checking which one finished.
        if (mixtape != null && mixtape.Tracks != null) Downloads.INSTANCE.syncMixtapeDownloads(mixtape);
    }
}
