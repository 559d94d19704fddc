/*
 * Binds PodcastEpisodesFragment's list and loading view from a root view, accepting layouts that
 * lack either one, and clears both on unbind.
 */
package com.tellador.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellador.R;

public final class PodcastEpisodesFragment_ViewBinding implements Unbinder {
    private PodcastEpisodesFragment target;

    public PodcastEpisodesFragment_ViewBinding(PodcastEpisodesFragment podcastEpisodesFragment, View view) {
        this.target = podcastEpisodesFragment;
        // Unlike the required lookups, findOptionalViewAsType returns null when the id is absent,
        // and findViewById does the same. Both fields may therefore be null, and the fragment must
        // check them.
        podcastEpisodesFragment.recycler = Utils.findOptionalViewAsType(view, R.id.recycler, "field 'recycler'", RecyclerView.class);
        podcastEpisodesFragment.loading = view.findViewById(R.id.loading);
    }

    @Override
    public void unbind() {
        PodcastEpisodesFragment podcastEpisodesFragment = this.target;
        if (podcastEpisodesFragment == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        podcastEpisodesFragment.recycler = null;
        podcastEpisodesFragment.loading = null;
    }
}
