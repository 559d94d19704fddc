/*
 * Lists the signed-in user's playlists, with an edit mode for deleting them. onCreateView pops the
 * back stack when User has no data; otherwise it shows the list at once and requests the user's
 * playlists, which the callback loads into an adapter kept across view recreations. The Edit item
 * toggles the adapter's edit mode and invalidates the menu, so onPrepareOptionsMenu relabels it
 * Done or Edit. Tapping a playlist opens PlaylistFragment by its ID; deleting removes the row and
 * updates User only after the server confirms.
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

import androidx.recyclerview.widget.LinearLayoutManager;

import com.tellador.Prefs;
import com.tellador.R;
import com.tellador.User;
import com.tellador.adapter.PlaylistsAdapter;
import com.tellador.databinding.ListFragmentBinding;
import com.tellador.model.Playlist;
import com.tellador.model.PlaylistsResponse;
import com.tellador.net.BaseCallback;
import com.tellador.net.TellaDorApi;
import com.tellador.ui.widgets.DividerItemDecoration;

public class PlaylistsFragment extends BaseFragment implements PlaylistsAdapter.Listener {

    private ListFragmentBinding binding;
    private PlaylistsAdapter adapter;

    public PlaylistsFragment() {
    }

    /**
     * Fetches the user's playlists with the stored auth token; a null response or a null list
     * leaves the adapter unchanged.
     */
    private void refresh() {
        TellaDorApi.api().getUserPlaylists(Prefs.INSTANCE.getAuthToken(), 0).enqueue(new BaseCallback<PlaylistsResponse>() {
            @Override
            protected void handleResponse(PlaylistsResponse playlistsResponse) {
                if (playlistsResponse == null || playlistsResponse.Playlists == null) {
                    return;
                }
                adapter.load(playlistsResponse.Playlists);
            }
        });
    }

    private void toggleEditMode() {
        adapter.toggleEditMode();
        updateUI();
    }

    /**
     * getActivity() is null while the fragment is detached, so the menu is refreshed only when
     * there is a host.
     */
    private void updateUI() {
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.tab_playlists);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.menu_my_playlists, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ListFragmentBinding.inflate(inflater, container, false);

        View view = binding.getRoot();

        if (adapter == null) {
            adapter = new PlaylistsAdapter(getContext(), this);
        }

        // Without user data the screen is left at once; the returned view is not set up, and no
        // request is made.
        if (User.getData() == null) {
            getFragmentManager().popBackStack();
            return view;
        }

        // The spinner is hidden before data arrives, so the list shows empty or with the adapter's
        // earlier rows until refresh answers.
        binding.viewLoading.loading.setVisibility(View.GONE);
        binding.recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recycler.addItemDecoration(new DividerItemDecoration(getContext(), 1));
        binding.recycler.setAdapter(adapter);

        // Runs on every view creation, so returning to this screen reloads the playlists.
        refresh();
        updateUI();

        return view;
    }

    @Override
    public void onDestroyView() {
        binding.recycler.setAdapter(null);
        binding = null;
        super.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.menu_edit) {
            toggleEditMode();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        if (adapter != null) {
            // The adapter is null before the first view exists, so the label is updated only once
            // it has been created.
            menu.findItem(R.id.menu_edit).setTitle(getString(adapter.isEditMode() ? R.string.done : R.string.edit));
        }
    }

    @Override
    public void playlistClicked(Playlist playlist) {
        // Opening by ID lets PlaylistFragment recognise the playlist as the user's own.
        loadTab(PlaylistFragment.newInstance(playlist.ID));
    }

    @Override
    public void playlistDelete(final int position, final Playlist playlist) {
        showProgressDialog();
        // position is captured at tap time; the row and User's data are changed only when the
        // delete succeeds.
        TellaDorApi.api().playlistDelete(Prefs.INSTANCE.getAuthToken(), playlist.ID).enqueue(new BaseCallback<Void>() {
            @Override
            protected void handleResponse(Void aVoid) {
                hideProgressDialog();
                adapter.removeItem(position);
                User.playlistDelete(playlist);
            }
        });
    }
}
