/*
 * Binds PlaylistFragment's loading view and list from a root view and releases them on unbind.
 */
package com.tellador.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellador.R;

public class PlaylistFragment_ViewBinding implements Unbinder {
    private PlaylistFragment target;

    public PlaylistFragment_ViewBinding(PlaylistFragment playlistFragment, View view) {
        this.target = playlistFragment;
        // loading is looked up first here. Either missing id throws IllegalStateException naming
        // the quoted field, and any field already assigned stays set on the fragment.
        playlistFragment.loading = Utils.findRequiredView(view, R.id.loading, "field 'loading'");
        playlistFragment.recycler = Utils.findRequiredViewAsType(view, R.id.recycler, "field 'recycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PlaylistFragment playlistFragment = this.target;
        // Once target is null the binding is spent, and any further unbind throws.
        if (playlistFragment == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        playlistFragment.loading = null;
        playlistFragment.recycler = null;
    }
}
