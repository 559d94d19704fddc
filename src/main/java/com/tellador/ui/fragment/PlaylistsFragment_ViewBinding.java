/*
 * Binds PlaylistsFragment's list, stored in the field playlists, and its loading view from a root
 * view, and clears them on unbind.
 */
package com.tellador.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellador.R;

public class PlaylistsFragment_ViewBinding implements Unbinder {
    private PlaylistsFragment target;

    public PlaylistsFragment_ViewBinding(PlaylistsFragment playlistsFragment, View view) {
        this.target = playlistsFragment;
        // The id recycler feeds the field playlists. A missing view, or one of another type,
        // throws IllegalStateException with that field name.
        playlistsFragment.playlists = Utils.findRequiredViewAsType(view, R.id.recycler, "field 'playlists'", RecyclerView.class);
        playlistsFragment.loading = Utils.findRequiredView(view, R.id.loading, "field 'loading'");
    }

    @Override
    public void unbind() {
        PlaylistsFragment playlistsFragment = this.target;
        if (playlistsFragment == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        playlistsFragment.playlists = null;
        playlistsFragment.loading = null;
    }
}
