/*
 * Shows the episode list of one podcast and starts playback from a tapped episode. The podcast id
 * and author come from the arguments set by Companion.newInstance, or from the state saved by
 * onSaveInstanceState. onViewCreated copies them into fields and calls loadFeed. The asynchronous
 * callback hands the result to loadPodcastEpisodes, which stamps each episode with the podcast's
 * image and id before filling the adapter. The adapter outlives each view, and
 * updateSelectedEpisode highlights the playing episode on resume and after every play-state change
 * event.
 */
package com.tellador.ui.fragment;

import static com.tellador.ui.fragment.PodcastEpisodesFragmentKt.ARG_AUTHOR;
import static com.tellador.ui.fragment.PodcastEpisodesFragmentKt.ARG_ID;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.tellador.NowPlaying;
import com.tellador.R;
import com.tellador.adapter.PodcastEpisodesAdapter;
import com.tellador.databinding.PaddinglessListFragmentBinding;
import com.tellador.interfaces.Media;
import com.tellador.model.PodcastEpisodeItem;
import com.tellador.model.PodcastEpisodesResult;
import com.tellador.net.BaseCallback;
import com.tellador.net.TellaDorApi;
import com.tellador.service.PlaybackState;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class PodcastEpisodesFragment extends BaseFragment implements PodcastEpisodesAdapter.Listener {

    public static final Companion Companion = new Companion();

    /**
     * Single holder of the factory method, reached as PodcastEpisodesFragment.Companion.
     */
    public static final class Companion {

        private Companion() {
        }

        /**
         * Puts the id and author in the arguments bundle so they survive recreation of the
         * fragment; onViewCreated reads the id back with 0 as the default when it is missing.
         */
        public final PodcastEpisodesFragment newInstance(int podcastId, String author) {
            PodcastEpisodesFragment fragment = new PodcastEpisodesFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_ID, podcastId);
            args.putString(ARG_AUTHOR, author);
            fragment.setArguments(args);
            return fragment;
        }

    }

    /**
     * Set only between onCreateView and onDestroyView; code that can run outside that window must
     * test this field instead of calling getBinding.
     */
    private PaddinglessListFragmentBinding _binding;

    /**
     * Created with the first view and reused by later views of the same fragment instance.
     */
    private PodcastEpisodesAdapter adapter;
    /**
     * Null until onViewCreated fills it; updateSelectedEpisode compares it with the playing
     * track's mixtape id.
     */
    private Integer podcastId;
    private String podcastAuthor;

    /**
     * checkNotNull throws when no view exists, so late callbacks must not reach this.
     */
    private PaddinglessListFragmentBinding getBinding() {
        PaddinglessListFragmentBinding binding = _binding;
        Intrinsics.checkNotNull(binding);
        return binding;
    }

    /**
     * Prefers the field, which stays null before onViewCreated, then the argument bundle, then a
     * string resource. For example, an empty field and a null argument give the resource string.
     */
    @Override
    public String getTitle(Context context) {
        String author = podcastAuthor;

        if (author == null || author.length() == 0) {
            Bundle arguments = getArguments();
            author = arguments != null ? arguments.getString(ARG_AUTHOR) : null;
        }

        if (author == null || author.length() == 0) {
            return context.getString(R.string.continue_playng_title);
        } else {
            return author;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container attaches the returned root
        // itself.
        _binding = PaddinglessListFragmentBinding.inflate(inflater, container, false);

        // A non-null adapter means this is a later view over a list that was already loaded, so
        // the loading indicator is hidden at once.
        if (adapter == null) {
            adapter = new PodcastEpisodesAdapter(getContext(), this);
        } else {
            getBinding().viewLoading.loading.setVisibility(View.GONE);
        }

        getBinding().recycler.setAdapter(adapter);
        getBinding().recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each view inflates a fresh RecyclerView, so this decoration is added once per view
        // rather than piling up.
        getBinding().recycler.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        return getBinding().getRoot();
    }

    @Override
    public void onDestroyView() {
        // The adapter outlives the view, so it is detached before the view goes away, then told to
        // release its own resources.
        getBinding().recycler.setAdapter(null);
        super.onDestroyView();
        if (adapter != null) {
            adapter.onDestroy();
        }
        // With the binding cleared, a response that arrives later is ignored by
        // loadPodcastEpisodes.
        _binding = null;
    }

    /**
     * EventBus calls this on the main thread because it updates the adapter's selection.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(NowPlaying.EventPlayStateChange e) {
        updateSelectedEpisode();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checks the playing track on every resume, so the highlight matches playback even when
        // no new event comes.
        updateSelectedEpisode();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only non-null values are written; a missing id is later read back as 0.
        if (podcastId != null) {
            outState.putInt(ARG_ID, podcastId);
        }

        if (podcastAuthor != null) {
            outState.putString(ARG_AUTHOR, podcastAuthor);
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onSelected() {
        super.onSelected();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Restored state takes priority over the arguments; with neither, no feed is requested and
        // the loading indicator stays.
        if (savedInstanceState != null) {
            int savedId = savedInstanceState.getInt(ARG_ID, 0);
            podcastId = savedId;
            podcastAuthor = savedInstanceState.getString(ARG_AUTHOR);
            // The feed is requested on every new view, even when the reused adapter already holds
            // episodes.
            loadFeed(savedId);
        } else {
            Bundle arguments = getArguments();
            if (arguments != null) {
                int id = arguments.getInt(ARG_ID, 0);
                podcastId = id;
                podcastAuthor = arguments.getString(ARG_AUTHOR);
                loadFeed(id);
            }
        }
    }

    @Override
    public void podcastEpisodeItemClicked(List<? extends PodcastEpisodeItem> episodes, int position) {
        // NowPlaying receives the whole list and the tapped index, not just the single episode.
        NowPlaying.playTracks(episodes, position);
    }

    private void loadPodcastEpisodes(PodcastEpisodesResult pci) {
        // A response can arrive after the view is destroyed; the null binding then skips it, and a
        // null result leaves the loading indicator showing.
        if (pci != null && _binding != null) {
            getBinding().viewLoading.loading.setVisibility(View.GONE);

            List<PodcastEpisodeItem> episodes = pci.Podcast.Episodes;
            // Throws if the result carries a podcast with no episode list.
            Intrinsics.checkNotNull(episodes);
            // Copies the podcast's image and id onto every episode, so each item handed to
            // NowPlaying carries them; podcast id 42 gives every item PodcastID 42.
            for (PodcastEpisodeItem item : episodes) {
                item.CoverURL = pci.Podcast.Image;
                item.PodcastID = pci.Podcast.ID;
            }

            if (adapter != null) {
                adapter.setItems(episodes);
            }
        }
    }

    /**
     * Selects an item only when a track is playing, has an id and a mixtape id, and that mixtape
     * id equals podcastId. For example, podcastId 7 and a track with mixtape id 7 and id 15
     * selects item 15, while mixtape id 8 leaves the selection unchanged.
     */
    private void updateSelectedEpisode() {
        // Highlight the currently playing episode
        PlaybackState state = NowPlaying.getState();
        Media track = state != null ? state.CurrentTrack : null;
        Integer trackID = track != null ? track.getId() : null;

        PlaybackState currentState = NowPlaying.getState();
        Media currentTrack = currentState != null ? currentState.CurrentTrack : null;
        Integer mixtapeId = currentTrack != null ? currentTrack.getMixtapeId() : null;

        // areEqual accepts a null podcastId and then returns false, because mixtapeId is non-null
        // here.
        if (trackID != null && mixtapeId != null && Intrinsics.areEqual(podcastId, mixtapeId)) {
            if (adapter != null) {
                adapter.selectItemById(trackID);
            }
        }
    }

    /**
     * The request is enqueued asynchronously; handleResponse passes the result on, and
     * loadPodcastEpisodes null-checks both the result and the view.
     */
    private void loadFeed(int podcastId) {
        TellaDorApi.api().getPodcastEpisodes(podcastId)
                .enqueue(new BaseCallback<PodcastEpisodesResult>() {
                    @Override
                    protected void handleResponse(PodcastEpisodesResult pci) {
                        loadPodcastEpisodes(pci);
                    }
                });

    }

}
