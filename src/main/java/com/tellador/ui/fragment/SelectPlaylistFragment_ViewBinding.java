/*
 * Gives a SelectPlaylistFragment its list and loading views from the layout, and unbind clears
 * both fields; a second unbind throws.
 */
package com.tellador.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellador.R;

public class SelectPlaylistFragment_ViewBinding implements Unbinder {
    private SelectPlaylistFragment target;

    public SelectPlaylistFragment_ViewBinding(SelectPlaylistFragment target, View source) {
        this.target = target;

        // The fragment's playlists field is bound to the view whose id is recycler.
        target.playlists = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'playlists'", RecyclerView.class);
        target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
    }

    @Override
    public void unbind() {
        SelectPlaylistFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.playlists = null;
        target.loading = null;
    }
}
