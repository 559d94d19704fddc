/*
 * Builds the profile screen from three lists (downloads, playlists and favorite mixtapes), each
 * with a see-all link that opens a fuller screen as a tab. The adapters are created once, capped
 * and reused by every new view. refresh runs when a view is created and whenever the fragment is
 * selected. It reloads playlists and favorites from User data, then calls refreshDownloads, which
 * reloads downloads from the database and sets a prior-downloads row with a count. Both refresh
 * methods return early when no view exists, so a download event that arrives between views changes
 * nothing.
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

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellador.Prefs;
import com.tellador.R;
import com.tellador.User;
import com.tellador.adapter.DownloadsAdapter;
import com.tellador.adapter.FavoriteThumnailsAdapter;
import com.tellador.adapter.PlaylistsAdapter;
import com.tellador.database.DBHelper;
import com.tellador.databinding.ProfileFragmentBinding;
import com.tellador.downloads.Downloads;
import com.tellador.downloads.PriorDownloads;
import com.tellador.model.DownloadMixtape;
import com.tellador.model.FavoriteMixtape;
import com.tellador.model.Playlist;
import com.tellador.ui.activity.MainActivity;
import com.tellador.ui.widgets.DividerItemDecoration;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows the user profile; playlists, favorites and prior downloads are only shown when a user is loaded.
 */
public class ProfileFragment extends BaseFragment implements PlaylistsAdapter.Listener, DownloadsAdapter.Listener, FavoriteThumnailsAdapter.Listener {
    /**
     * Passed to setMaxItems; the section labels use the adapters' own count methods, not these
     * caps.
     */
    private static final int MAX_PLAYLISTS = 3;
    private static final int MAX_DOWNLOADS = 2;

    private PlaylistsAdapter adapterPlaylists;
    private DownloadsAdapter adapterDownloads;
    private FavoriteThumnailsAdapter adapterFavorites;

    private ProfileFragmentBinding binding;

    private void openPlaylistFragment(int playlistId) {
        loadTab(PlaylistFragment.newInstance(playlistId));
    }

    private void openPriorDownloadsFragment() {
        loadTab(new PriorDownloadsFragment());
    }

    /**
     * Also called from the download event. The early return covers events that arrive before the
     * first view, when the adapters are still null.
     */
    private void refreshDownloads() {
        if (binding == null) return;

        adapterDownloads.clear();
        adapterDownloads.load(DBHelper.getInstance().getDownloadsGroupedByAlbum());
        if (User.isLoaded()) {
            // The row is shown only for a loaded user with a count above zero: 0 hides it, and 3
            // shows it with the plural label built for 3.
            int cnt = PriorDownloads.INSTANCE.getPriorWithoutLocalCount();
            if (cnt == 0) {
                binding.priorDownloads.setVisibility(View.GONE);
            } else {
                binding.priorDownloads.setVisibility(View.VISIBLE);
                // cnt is passed twice: once to choose the plural form and once as the format
                // argument.
                binding.priorDownloadsCount.setText(getContext().getResources().getQuantityString(R.plurals.prior_downloads_label,
                        cnt, cnt));
            }
        } else {
           binding.priorDownloads.setVisibility(View.GONE);
        }

        // The downloads label is set for loaded and anonymous users alike.
        binding.downloadsLabel.setText(getString(R.string.label_downloads, adapterDownloads.getDownloadCount()));
    }

    private void registerClickListeners() {
        // Each tap creates a new fragment instance for the tab.
        binding.downloadsSeeAll.setOnClickListener(v -> loadTab(new AllDownloadsFragment()));
        binding.playlistsSeeAll.setOnClickListener(v -> loadTab(new PlaylistsFragment()));
        binding.favoritesSeeAll.setOnClickListener(v -> loadTab(new FavoritesFragment()));
    }

    /**
     * Nested scrolling is off and the size is not fixed, so each list scrolls with its parent
     * rather than on its own.
     */
    private void setupVerticalRecycler(RecyclerView v) {
        v.setLayoutManager(new LinearLayoutManager(getContext()));
        v.setHasFixedSize(false);
        v.setNestedScrollingEnabled(false);
        DividerItemDecoration decoration = new DividerItemDecoration(getContext(), 1, R.dimen.divider_height);
        decoration.setColor(ContextCompat.getColor(getContext(), R.color.divider));
        v.addItemDecoration(decoration);
    }

    @Override
    public void favoriteClicked(FavoriteMixtape m) {
        loadMixtapeFragment(m.ID);
    }

    @Override
    public String getTitle(Context context) {
        // Falls back to the resource string when no user is loaded.
        if (User.isLoaded()) return User.getData().Username;
        return context.getString(R.string.profile);
    }

    @Override
    public void itemClicked(DownloadMixtape item) {
        loadMixtapeFragment(item.getMixtapeID());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The fragment has an options menu but starts with it hidden; its items appear only once
        // menu visibility is turned on.
        setMenuVisibility(false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(2131689480, menu);
        // Chooses between two titles based on whether Prefs reports an authenticated user; the
        // item's click handling is the same either way.
        menu.findItem(R.id.menu_logout).setTitle(Prefs.INSTANCE.isAuthenticated() ? 2131886324 : 2131886323);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ProfileFragmentBinding.inflate(inflater, container, false);
        View v = binding.getRoot();

        // All three adapters are created together, so checking one is enough to tell a first view
        // from a later one.
        if (adapterPlaylists == null) {
            adapterPlaylists = new PlaylistsAdapter(getContext(), this);
            adapterPlaylists.setMaxItems(MAX_PLAYLISTS);
            adapterDownloads = new DownloadsAdapter(getContext(), this, false);
            adapterDownloads.setMaxItems(MAX_DOWNLOADS);
            adapterFavorites = new FavoriteThumnailsAdapter(getContext(), this);
        }

        setupVerticalRecycler(binding.downloads);
        setupVerticalRecycler(binding.playlists);
        // Favorites scroll sideways, while downloads and playlists use the vertical setup.
        binding.favorites.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));

        binding.downloads.setAdapter(adapterDownloads);
        binding.playlists.setAdapter(adapterPlaylists);
        binding.favorites.setAdapter(adapterFavorites);

        binding.favorites.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        binding.priorDownloads.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openPriorDownloadsFragment();
                    }
                }
        );
        // Runs after the binding is set and the adapters are attached, because refresh returns
        // early without a binding.
        refresh();
        registerClickListeners();
        return v;

    }

    @Override
    public void onDestroyView() {
        // The adapters outlive the view, so they are detached before the binding is dropped.
        binding.downloads.setAdapter(null);
        binding.playlists.setAdapter(null);
        binding.favorites.setAdapter(null);
        // From here until the next onCreateView, refresh and refreshDownloads do nothing.
        binding = null;
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Downloads.EventDownloadComplete e) {
        refreshDownloads();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_logout) {
            // Posts an EventLogout on the event bus and consumes the click.
            eventBus.post(new MainActivity.EventLogout());
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onSelected() {
        // Update data when this comes into view
        refresh();
    }

    @Override
    public void playlistClicked(Playlist item) {
        openPlaylistFragment(item.ID);
    }

    @Override
    public void playlistDelete(int position, Playlist playlist) {
    }

    @Override
    public void deleteClicked(DownloadMixtape mixtape) {
    }

    @Override
    public void downloadClicked(DownloadMixtape mixtape) {
    }

    /**
     * Clears playlists and favorites, reloads them only for a loaded user, sets the labels from
     * the adapters' counts, then refreshes downloads and finally the title, so getTitle sees the
     * current User state.
     */
    public void refresh() {
        if (binding == null) return;

        adapterPlaylists.clear();
        adapterFavorites.clear();

        // Without a loaded user the adapters stay cleared and their sections are hidden.
        if (User.isLoaded()) {
            adapterPlaylists.load(User.getData().Playlists);
            adapterFavorites.load(User.getData().Mixtapes);
            binding.favoritesSection.setVisibility(View.VISIBLE);
            binding.playlistsSection.setVisibility(View.VISIBLE);
            binding.priorDownloadsSection.setVisibility(View.VISIBLE);
        } else {
            binding.favoritesSection.setVisibility(View.GONE);
            binding.playlistsSection.setVisibility(View.GONE);
            binding.priorDownloadsSection.setVisibility(View.GONE);
        }

        binding.playlistsLabel.setText(getString(R.string.label_playlists, adapterPlaylists.getPlaylistCount()));
        binding.favoritesLabel.setText(getString(R.string.label_favorites, adapterFavorites.getItemCount()));

        refreshDownloads();
        refreshTitle();
    }

}
