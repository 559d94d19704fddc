/*
 * Runs the search tab: three modes share one RecyclerView, and the switcher swaps its adapter. A
 * query submitted in the menu's SearchView, or taken from a tapped top artist, goes through
 * setQuery, which resets paging, moves the switcher to results and calls search; scrolledToEnd
 * requests the next page. query, page and searching are the shared state. searching blocks further
 * page requests while one is pending, and each callback compares its query with the current one to
 * drop stale answers. Top artists and top tracks are fetched only when their adapter is empty on
 * entering that mode.
 */
package com.tellador.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.tellador.NowPlaying;
import com.tellador.R;
import com.tellador.adapter.SearchAdapter;
import com.tellador.adapter.TopArtistAdapter;
import com.tellador.adapter.TopTracksAdapter;
import com.tellador.databinding.SearchFragmentBinding;
import com.tellador.databinding.SearchViewBinding;
import com.tellador.model.Mixtape;
import com.tellador.model.SearchResult;
import com.tellador.model.TopArtist;
import com.tellador.model.TopTracksResponse;
import com.tellador.model.Track;
import com.tellador.net.BaseCallback;
import com.tellador.net.TellaDorApi;
import com.tellador.service.PlaybackState;

import java.util.Collections;
import java.util.List;

/**
 * Search tab. The switcher shows the results of the query (0), the top artists (1) or the top
 * tracks (2); the query is typed in the search view of the options menu.
 */
public class SearchFragment extends BaseFragment implements SearchAdapter.Listener, TopArtistAdapter.Listener, TopTracksAdapter.Listener {
    /**
     * Indices of the switcher's tabs, as returned by getSelectedIndex and accepted by getSwitch.
     */
    private static final int MODE_RESULTS = 0;
    private static final int MODE_TOP_ARTISTS = 1;
    private static final int MODE_TOP_TRACKS = 2;

    private SearchFragmentBinding binding;
    /**
     * Rebuilt on each options-menu creation; null until the menu exists.
     */
    private SearchView searchView;
    /**
     * Created once per fragment and kept across view recreations, so loaded lists survive.
     */
    private SearchAdapter searchAdapter;
    private TopArtistAdapter topArtistAdapter;
    private TopTracksAdapter topTracksAdapter;

    /**
     * The last trimmed query; null before the first search, which keeps paging and "no results"
     * off.
     */
    private String query;
    /**
     * Zero-based page most recently requested for the current query.
     */
    private int page;
    /**
     * True from sending a page request until its answer or error arrives for the current query.
     */
    private boolean searching;

    @Override
    public String getTitle(Context context) {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Required for onCreateOptionsMenu to run, which is where the search view is added.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SearchFragmentBinding.inflate(inflater, container, false);

        if (searchAdapter == null) {
            searchAdapter = new SearchAdapter(getContext(), this);
            topArtistAdapter = new TopArtistAdapter(getContext(), this);
            topTracksAdapter = new TopTracksAdapter(getContext(), this);
        }
        binding.results.setLayoutManager(new LinearLayoutManager(getContext()));
        // A switcher tap calls showMode with the tapped index. The first call shows whichever tab
        // is selected, for example after the view is recreated.
        binding.switcher.setListener(this::showMode);
        showMode(binding.switcher.getSelectedIndex());
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        binding.results.setAdapter(null);
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Restores the last query into the freshly inflated view, so a rebuilt menu keeps its
        // text.
        searchView = SearchViewBinding.inflate(getLayoutInflater()).getRoot();
        searchView.setQueryHint(getString(R.string.search_hint));
        // Shows the view expanded rather than as an icon.
        searchView.setIconified(false);
        if (query != null) searchView.setQuery(query, false);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String text) {
                setQuery(text);
                searchView.clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String text) {
                // Returning false leaves typing to the default behavior; only a submit runs a
                // search.
                return false;
            }
        });
        MenuItem item = menu.add(R.string.search_hint);
        item.setActionView(searchView);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    /**
     * Runs a new search for the text and shows its results.
     */
    public void setQuery(String text) {
        // Null or blank text is ignored. Otherwise, for example, "  house " becomes "house" and
        // paging restarts at page 0.
        if (text == null || text.trim().isEmpty()) return;
        query = text.trim();
        page = 0;
        // Drops the previous query's results before its first page arrives.
        searchAdapter.clear();
        searchAdapter.setHighlightWords(query);
        if (searchView != null) searchView.setQuery(query, false);
        // Moves the switcher to the results tab as if it were tapped, so a search started from
        // another tab shows its results.
        if (binding != null && binding.switcher.getSelectedIndex() != MODE_RESULTS) {
            binding.switcher.getSwitch(MODE_RESULTS).performClick();
        }
        search();
    }

    private void search() {
        // Set before the request, so updateEmpty hides "no results" and scrolledToEnd asks for no
        // other page meanwhile.
        searching = true;
        setLoading(true);
        updateEmpty();
        // Captured so the callbacks can tell whether the query has changed since sending.
        final String sentQuery = query;
        TellaDorApi.api().search(query, page).enqueue(new BaseCallback<SearchResult>() {
            @Override
            protected void handleResponse(SearchResult result) {
                // A newer query makes this answer stale.
                if (!sentQuery.equals(query)) return;
                searching = false;
                searchAdapter.load(result);
                setLoading(false);
                updateEmpty();
            }

            @Override
            protected void onError(String errorMessage) {
                // A newer query makes this error stale.
                if (!sentQuery.equals(query)) return;
                // Rolls the page back so the next scrolledToEnd retries it. For example, if page 3
                // fails, page returns to 2, and the next scroll asks for 3 again.
                page--;
                searching = false;
                setLoading(false);
                updateEmpty();
            }
        });
    }

    private void showMode(int mode) {
        // Hides "no results" and swaps the adapter. Results mode then recomputes the empty state,
        // while the top lists load lazily.
        if (binding == null) return;
        binding.empty.setVisibility(View.GONE);
        if (mode == MODE_TOP_ARTISTS) {
            binding.results.setAdapter(topArtistAdapter);
            // Loads only when the adapter is empty. Switching back reuses the list, and after a
            // failed load the next switch retries.
            if (topArtistAdapter.getItemCount() == 0) loadTopArtists();
        } else if (mode == MODE_TOP_TRACKS) {
            binding.results.setAdapter(topTracksAdapter);
            if (topTracksAdapter.getItemCount() == 0) loadTopTracks();
        } else {
            binding.results.setAdapter(searchAdapter);
            updateEmpty();
        }
    }

    private void loadTopArtists() {
        setLoading(true);
        TellaDorApi.api().getTopArtists().enqueue(new BaseCallback<List<TopArtist>>() {
            @Override
            protected void handleResponse(List<TopArtist> artists) {
                setLoading(false);
                // Orders the artists with TopArtist.PositionComparator before showing them.
                Collections.sort(artists, TopArtist.PositionComparator);
                topArtistAdapter.setItems(artists);
            }

            @Override
            protected void onError(String errorMessage) {
                setLoading(false);
            }
        });
    }

    private void loadTopTracks() {
        setLoading(true);
        TellaDorApi.api().getTopTracks().enqueue(new BaseCallback<TopTracksResponse>() {
            @Override
            protected void handleResponse(TopTracksResponse response) {
                setLoading(false);
                topTracksAdapter.load(response.Tracks);
            }

            @Override
            protected void onError(String errorMessage) {
                setLoading(false);
            }
        });
    }

    private void setLoading(boolean loading) {
        // One spinner is shared by all three modes and by every request.
        if (binding != null) binding.viewLoading.loading.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    /**
     * "No results" shows only for a finished search of the results mode that found nothing.
     */
    private void updateEmpty() {
        if (binding == null) return;
        // Visible only when all four conditions hold. For example, after "house" returned zero
        // items with the results tab selected, it shows; on a top tab, or while a request is
        // pending, it stays hidden.
        boolean empty = query != null && !searching && searchAdapter.getItemCount() == 0
                && binding.switcher.getSelectedIndex() == MODE_RESULTS;
        binding.empty.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void mixtapeClicked(Mixtape mixtape) {
        loadMixtapeFragment(mixtape);
    }

    @Override
    public void trackClicked(Mixtape mixtape, Track track) {
        // Plays the tapped track as a one-item queue with its mixtape.
        NowPlaying.play(PlaybackState.TYPE_SEARCH, mixtape, Collections.singletonList(track), 0, false);
    }

    @Override
    public void scrolledToEnd() {
        // No paging before a first search or while a page is still pending.
        if (query == null || searching) return;
        page++;
        search();
    }

    @Override
    public void artistClicked(TopArtist artist) {
        // Tapping a top artist runs a search for its name, which also switches to the results tab.
        setQuery(artist.Artist);
    }

    @Override
    public void topTrackClicked(List<Track> tracks, int position) {
        // Plays the whole top-tracks list from the tapped position, without a mixtape.
        NowPlaying.play(PlaybackState.TYPE_SEARCH, null, tracks, position, false);
    }
}
