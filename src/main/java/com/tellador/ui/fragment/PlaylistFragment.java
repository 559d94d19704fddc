/*
 * Shows one playlist's tracks and lets its owner reorder, rename and delete them, or lets anyone
 * else save a copy. newInstance stores either a numeric ID or a URL; onCreateView fetches by URL
 * first, otherwise by a non-zero ID, and load() feeds the result to tracksAdapter and refreshes
 * the menu and title. The flag mine (whether User holds a playlist with that ID) and the adapter's
 * edit mode decide which menu items onPrepareOptionsMenu shows. Drags work only in edit mode and
 * set tracksReordered; leaving edit mode with that flag set sends the new order to the server.
 * Track deletion and renaming update User's data only in the server response callback.
 */
package com.tellador.ui.fragment;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellador.NowPlaying;
import com.tellador.Prefs;
import com.tellador.R;
import com.tellador.User;
import com.tellador.adapter.TracksAdapter;
import com.tellador.databinding.ListFragmentBinding;
import com.tellador.downloads.Downloads;
import com.tellador.model.MixtapeResult;
import com.tellador.model.Playlist;
import com.tellador.model.Track;
import com.tellador.net.BaseCallback;
import com.tellador.net.TellaDorApi;
import com.tellador.ui.activity.BaseActivity;
import com.tellador.ui.widgets.DividerItemDecoration;
import com.tellador.utils.Alerts;
import com.tellador.utils.Sharing;
import com.tellador.utils.Utils;

public class PlaylistFragment extends MoreFragment implements TracksAdapter.Callbacks {

    private static final String ARG_ID = "playlist_id";
    private static final String ARG_URL = "playlist_url";

    private ListFragmentBinding binding;
    private Playlist playlist;
    private ItemTouchHelper touchHelper;
    /**
     * True when the playlist is one of the user's own; it hides or shows the editing menu items
     * and becomes true after saving a copy.
     */
    private boolean mine;
    /**
     * Set by any drag move and cleared by load() and when the order is sent, so leaving edit mode
     * saves the order at most once per batch of drags.
     */
    private boolean tracksReordered;

    /**
     * Long-press drag and swipe are both off, so a drag starts only through onTrackStartDrag, and
     * only in edit mode, where getMovementFlags is non-zero.
     */
    private ItemTouchHelper.Callback TouchCallbacks = new ItemTouchHelper.Callback() {
        @Override
        public boolean isLongPressDragEnabled() {
            return false;
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            return false;
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // In edit mode a row may be dragged in all four directions; outside it the flags are 0
            // and no movement is allowed.
            return tracksAdapter.isEditMode()
                    ? makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.START | ItemTouchHelper.END) :
                    0;
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            // The row moves in the adapter at once; the server learns the new order only when edit
            // mode is left.
            tracksAdapter.moveItem(viewHolder.getAdapterPosition(), target.getAdapterPosition());
            tracksReordered = true;

            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }
    };

    public PlaylistFragment() {
    }

    /**
     * Sets only the ID argument; onCreateView uses it when no URL argument is present.
     */
    public static PlaylistFragment newInstance(int ID) {
        PlaylistFragment fragment = new PlaylistFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_ID, ID);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sets only the URL argument, which onCreateView prefers over any ID.
     */
    public static PlaylistFragment newInstance(String url) {
        PlaylistFragment fragment = new PlaylistFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Joins each track's PlaylistTrackID in playlist.Tracks order with commas, for example IDs 7,
     * 3, 9 give "7,3,9"; an empty list gives "".
     */
    private String getTrackIDs() {
        StringBuilder trackIDs = new StringBuilder();
        for (Track track : playlist.Tracks) {
            if (trackIDs.length() > 0) {
                trackIDs.append(",");
            }
            trackIDs.append(track.PlaylistTrackID);
        }
        return trackIDs.toString();
    }

    /**
     * The playlist and adapter are updated even when the view is gone. The rest needs the binding:
     * it turns edit mode off, clears the reorder flag, reattaches the adapter and invalidates the
     * menu so that mine and the edit state are reflected.
     */
    private void load(Playlist playlist) {
        this.playlist = playlist;
        tracksAdapter.load(playlist);

        if (binding == null) {
            return;
        }
        binding.viewLoading.loading.setVisibility(View.GONE);

        tracksAdapter.setEditMode(false);
        tracksReordered = false;
        binding.recycler.setAdapter(tracksAdapter);
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }

        refreshTitle();
    }

    private void renamePlaylist() {
        if (playlist == null) {
            return;
        }
        // Empty input returns false and renames nothing; an unchanged title returns true without a
        // request; only a new, non-empty title is sent.
        Alerts.INSTANCE.showInputDialog(getActivity(), getString(R.string.menu_rename_playlist), playlist.Title, new kotlin.jvm.functions.Function1<String, Boolean>() {
            @Override
            public Boolean invoke(String s) {

                if (s.length() != 0) {
                    if (!s.equals(playlist.Title)) {
                        renamePlaylist(s);
                        refreshTitle();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    private void reorderTracks() {
        showProgressDialog("Saving...");
        // Sends the comma-joined track IDs as the new order; on success the user data is written
        // to file.
        TellaDorApi.api().playlistReorderTracks(Prefs.INSTANCE.getAuthToken(), playlist.ID, getTrackIDs()).enqueue(new BaseCallback<Void>() {
            @Override
            protected void handleResponse(Void aVoid) {
                hideProgressDialog();
                Utils.saveUserDataToFile(User.getData());
            }
        });
    }

    private void renamePlaylist(String newTitle) {
        showProgressDialog("Saving...");
        // The local title changes before the request, so the refreshTitle call that follows shows
        // the new name at once, while User's copy is updated only on success.
        playlist.Title = newTitle;
        TellaDorApi.api().playlistRename(Prefs.INSTANCE.getAuthToken(), playlist.ID, newTitle).enqueue(new BaseCallback<Void>() {
            @Override
            protected void handleResponse(Void aVoid) {
                hideProgressDialog();
                User.playlistRename(playlist.ID, newTitle);
            }
        });
    }

    private void saveCopyOfPlaylist() {
        // Copying applies only to a loaded playlist that is not the user's own; guests get a toast
        // instead.
        if (playlist == null || mine) {
            return;
        }

        if (User.isGuest()) {
            Toast.makeText(getContext(), R.string.signin_create_playlist, Toast.LENGTH_SHORT).show();
            return;
        }

        String trackIDs = Utils.getTrackIDs(playlist.Tracks);

        showProgressDialog("Saving...");
        TellaDorApi.api().playlistCreate(Prefs.INSTANCE.getAuthToken(), trackIDs).enqueue(new BaseCallback<Playlist>() {
            @Override
            protected void handleResponse(Playlist iPlaylist) {
                hideProgressDialog();
                // The server returns the new playlist, which becomes the user's own; load() then
                // shows it and the menu switches to the owner's items.
                mine = true;
                User.addPlayList(iPlaylist);
                load(iPlaylist);
            }
        });
    }

    private void share() {
        if (playlist == null) {
            return;
        }
        // The cast requires the host activity to be a BaseActivity.
        new Sharing((BaseActivity) getActivity(), playlist).shareAny();
    }

    private void toggleEditMode() {
        tracksAdapter.setEditMode(!tracksAdapter.isEditMode());
        // Leaving edit mode after at least one drag sends the order once; the flag is cleared
        // before the request. notifyDataSetChanged redraws the rows for the new mode.
        if (!tracksAdapter.isEditMode() && tracksReordered) {
            tracksReordered = false;
            reorderTracks();
        }
        getActivity().invalidateOptionsMenu();
        tracksAdapter.notifyDataSetChanged();
    }

    @Override
    Object getSharingMediaSource() {
        return playlist;
    }

    @Override
    public String getTitle(Context context) {
        // Falls back to the generic tab name until a playlist has loaded.
        return playlist == null ? context.getString(R.string.tab_playlist) : playlist.Title;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that the fragment's onCreateOptionsMenu and onPrepareOptionsMenu are called.
        setHasOptionsMenu(true);
    }
    
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        
        inflater.inflate(R.menu.menu_playlist, menu);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ListFragmentBinding.inflate(inflater, container, false);

        View view = binding.getRoot();

        // Registering the list lets onMore open its context menu.
        registerForContextMenu(binding.recycler);

        // The adapter is kept across view recreations; only the first view creates it.
        if (tracksAdapter == null) {
            tracksAdapter = new TracksAdapter(getActivity(), this);
        }
        
        binding.recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recycler.setAdapter(tracksAdapter);
        binding.recycler.addItemDecoration(new DividerItemDecoration(getContext(), 1));
    
        // Each new view gets its own ItemTouchHelper attached to the new RecyclerView.
        touchHelper = new ItemTouchHelper(TouchCallbacks);
        touchHelper.attachToRecyclerView(binding.recycler);

        // 0 is the default when no ID was given; mine is worked out from this ID before any fetch.
        int playlist_id = getArguments().getInt(ARG_ID, 0);
        mine = User.findPlaylist(playlist_id) != null;
        String playlist_url = getArguments().getString(ARG_URL);
        // The URL takes priority over the ID; with neither, nothing is fetched.
        if (playlist_url != null) {
            TellaDorApi.api().getPlaylistByUrl(playlist_url).enqueue(new BaseCallback<Playlist>() {
                @Override
                protected void handleResponse(Playlist iPlaylist) {
                    load(iPlaylist);
                }
            });
        } else if (playlist_id != 0) {
            TellaDorApi.api().getPlaylist(playlist_id).enqueue(new BaseCallback<Playlist>() {
                @Override
                protected void handleResponse(Playlist iPlaylist) {
                    load(iPlaylist);
                }
            });
        }
        
        return view;
    }

    @Override
    public void onDestroyView() {
        // With binding null, a later load() still fills the adapter but skips all view work.
        binding.recycler.setAdapter(null);
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onDownloadTrack(Track track) {
        // The track's mixtape is fetched first because the download needs it; a failed request
        // posts EventDownloadUnavailable with a null argument.
        TellaDorApi.api().getMixtape(track.MixtapeID).enqueue(new BaseCallback<MixtapeResult>() {
            @Override
            protected void handleResponse(MixtapeResult mixtapeResult) {
                if (mixtapeResult != null && mixtapeResult.Mixtape != null) {
                    Downloads.INSTANCE.downloadTrack(mixtapeResult.Mixtape, track);
                }
            }

            @Override
            protected void onError(String errorMessage) {
                EventBus.getDefault().post(new Downloads.EventDownloadUnavailable(null));
            }
        });
    }

    @Override
    public void onMore(Track track) {
        // Remembers which track the context menu is for before opening it.
        selectedTrack = track;
        getActivity().openContextMenu(binding.recycler);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.menu_share) {
            share();
            return true;
        } else if (item.getItemId() == R.id.menu_edit || item.getItemId() == R.id.menu_done) {
            toggleEditMode();
            return true;
        } else if (item.getItemId() == R.id.menu_send1) {
            // Starts playback from the first track.
            startPlayback(0);
            return true;
        } else if (item.getItemId() == R.id.menu_rename) {
            renamePlaylist();
            return true;
        } else if (item.getItemId() == R.id.menu_make_copy) {
            saveCopyOfPlaylist();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        boolean editMode = tracksAdapter != null && tracksAdapter.isEditMode();

        // The owner, when not editing, sees Edit, Rename and Share; while editing, only Done.
        // Others see Make copy. Play is visible whenever edit mode is off.
        menu.findItem(R.id.menu_edit).setVisible(mine && !editMode);
        menu.findItem(R.id.menu_make_copy).setVisible(!mine);
        menu.findItem(R.id.menu_done).setVisible(mine && editMode);
        menu.findItem(R.id.menu_rename).setVisible(mine && !editMode);
        menu.findItem(R.id.menu_send1).setVisible(!editMode);
        menu.findItem(R.id.menu_share).setVisible(mine && !editMode);
    }

    @Override
    public void onPurchaseClicked(Track track) {

    }

    @Override
    public void onTrackClicked(Track track, int position) {
        startPlayback(position);
    }

    @Override
    public void onTrackDelete(final int position, final Track track) {
        // A playlist is never left empty: deleting its only track is refused with a toast.
        if (tracksAdapter.getItemCount() == 1) {
            Toast.makeText(getContext(), "Cant delete the last track", Toast.LENGTH_SHORT).show();
            return;
        }
        showProgressDialog("Saving...");
        TellaDorApi.api().playlistDeleteTrack(Prefs.INSTANCE.getAuthToken(), playlist.ID, track.PlaylistTrackID).enqueue(new BaseCallback<Void>() {
            @Override
            protected void handleResponse(Void aVoid) {
                hideProgressDialog();
                // The row is removed by the position captured at tap time, and only after the
                // server confirms.
                tracksAdapter.removeItem(position);
                User.deletePlaylistTrack(playlist.ID, track.PlaylistTrackID);
            }
        });
    }

    @Override
    public void onTrackStartDrag(TracksAdapter.ViewHolder holder) {
        // touchHelper is null until the first view has been created.
        if (touchHelper != null) {
            touchHelper.startDrag(holder);
        }
    }

    void startPlayback(int position) {
        if (playlist == null) {
            return;
        }
        // playPlaylist returning false shows the can't-play dialog.
        if (!NowPlaying.playPlaylist(playlist, position)) {
            Alerts.INSTANCE.showCantPlayDialog(getActivity());
        }
    }
}
