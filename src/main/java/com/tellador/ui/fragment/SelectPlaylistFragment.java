/*
 * Lets the user add a list of tracks to one of their cached playlists, or make a new playlist from
 * them through the options menu. The tracks travel as a Gson JSON string in the fragment arguments
 * and are parsed again for each action. Each action shows a progress dialog and enqueues a request
 * with the stored auth token. On success it updates the cached User data, then hides the dialog,
 * pops this screen and posts an exit-playlist-mode event. The list is filled from User.getData()
 * whenever the view is built.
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

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tellador.Prefs;
import com.tellador.R;
import com.tellador.User;
import com.tellador.adapter.PlaylistsAdapter;
import com.tellador.databinding.ListFragmentBinding;
import com.tellador.model.Playlist;
import com.tellador.model.Track;
import com.tellador.net.BaseCallback;
import com.tellador.net.TellaDorApi;
import com.tellador.net.TellaDorInterface;
import com.tellador.ui.widgets.DividerItemDecoration;
import com.tellador.utils.Utils;

import java.lang.reflect.Type;
import java.util.List;

public class SelectPlaylistFragment extends BaseFragment implements PlaylistsAdapter.Listener
{
	private static final String ARG_TRACKS = "tracks";

	/**
	 * Static because newInstance must serialize before any instance exists; getTracks reads the
	 * same format back.
	 */
	private static Gson gson = new Gson();
	private PlaylistsAdapter adapter;
	private ListFragmentBinding binding;

	private void addTracksToPlaylist(final int playlistID)
	{
		final TellaDorInterface tellaDorApi = TellaDorApi.api();
		// Captured once so the success callback adds to the cache exactly the tracks that were
		// sent.
		final List<Track> tracks = getTracks();
		final String trackIDs = Utils.getTrackIDs(tracks);
		showProgressDialog();
		tellaDorApi.playlistAddTracks(Prefs.INSTANCE.getAuthToken(), playlistID, trackIDs).enqueue(new BaseCallback<Void>()
		{
			@Override
			protected void handleResponse(Void response)
			{
				// The local cache changes only after the server accepted the request.
				User.addPlayListTracks(playlistID, tracks);
				finishPlaylistAction(SelectPlaylistFragment.this);
			}
		});
	}

	private void createPlaylist()
	{
		final TellaDorInterface tellaDorApi = TellaDorApi.api();
		final String trackIDs = Utils.getTrackIDs(getTracks());
		showProgressDialog();
		tellaDorApi.playlistCreate(Prefs.INSTANCE.getAuthToken(), trackIDs).enqueue(new BaseCallback<Playlist>()
		{
			@Override
			protected void handleResponse(Playlist response)
			{
				User.addPlayList(response);
				finishPlaylistAction(SelectPlaylistFragment.this);
			}
		});
	}

	private List<Track> getTracks()
	{
		// The anonymous TypeToken subclass keeps the generic List<Track> type, which erasure would
		// lose, so Gson builds Track objects instead of maps.
		final Type type = new TypeToken<List<Track>>()
		{
		}.getType();
		// Needs the arguments set by newInstance; getArguments() returns null for a fragment built
		// any other way.
		return gson.fromJson(getArguments().getString(ARG_TRACKS), type);
	}

	// Called from the API callbacks once a playlist request has completed
	static void finishPlaylistAction(SelectPlaylistFragment fragment)
	{
		fragment.playlistComplete();
	}

	public static SelectPlaylistFragment newInstance(List<Track> tracks)
	{
		final SelectPlaylistFragment fragment = new SelectPlaylistFragment();

		final Bundle args = new Bundle();
		// Stored as a plain JSON string, so the list is kept in the arguments Bundle when the
		// fragment is recreated.
		args.putString(ARG_TRACKS, gson.toJson(tracks));
		fragment.setArguments(args);

		return fragment;
	}

	private void playlistComplete()
	{
		// Runs before the isAdded check, so the dialog is dismissed even if the fragment has since
		// been detached.
		hideProgressDialog();

		// The callback can arrive after the fragment was removed, when getFragmentManager() would
		// be null.
		if (isAdded())
		{
			// Pops this picker at once, then tells subscribers to leave playlist mode.
			getFragmentManager().popBackStackImmediate();
			EventBus.getDefault().post(new MixtapeFragment.EventExitPlaylistMode());
		}
	}

	private void refresh()
	{
		// The user data or its playlist list may not be loaded yet; the list then stays as it was.
		if (User.getData() != null && User.getData().Playlists != null)
		{
			adapter.load(User.getData().Playlists);
		}
	}

	@Override
	public void playlistDelete(int position, Playlist playlist)
	{
	}

	@Override
	public void playlistClicked(Playlist playlist)
	{
		// A tap sends the tracks to that playlist straight away, using its ID.
		addTracksToPlaylist(playlist.ID);
	}

	@Override
	public String getTitle(Context context)
	{
		return context.getString(R.string.fragtitle_select_playlist);
	}

	private void updateUI()
	{

	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.menu_select_playlist, menu);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		binding = ListFragmentBinding.inflate(inflater, container, false);
		final View view = binding.getRoot();

		// The adapter outlives the view, so returning from the back stack rebuilds only the views.
		if (adapter == null)
		{
			adapter = new PlaylistsAdapter(getContext(), this);
		}

		// The playlists come from the local cache, so no loading indicator is needed.
		binding.viewLoading.loading.setVisibility(View.GONE);

		binding.recycler.setLayoutManager(new LinearLayoutManager(getContext()));
		binding.recycler.addItemDecoration(new DividerItemDecoration(getContext(), 1));
		binding.recycler.setAdapter(adapter);

		refresh();
		updateUI();

		return view;
	}

	@Override
	public void onDestroyView()
	{
		// Detaches the adapter that outlives this view before teardown, then drops the binding so
		// the old views can be freed.
		binding.recycler.setAdapter(null);
		super.onDestroyView();
		binding = null;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{

		switch (item.getItemId())
		{
		// Creates a new playlist that holds every passed track.
		case R.id.menu_create_playlist:
			createPlaylist();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
}
