/*
 * Binds PodcastsFragment's optional list and loading view from a root view and clears both on
 * unbind.
 */
package com.tellador.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellador.R;

public final class PodcastsFragment_ViewBinding implements Unbinder {
    private PodcastsFragment target;

    public PodcastsFragment_ViewBinding(PodcastsFragment podcastsFragment, View view) {
        this.target = podcastsFragment;
        // A missing recycler or loading view leaves its field null instead of throwing; a recycler
        // of the wrong type still throws IllegalStateException.
        podcastsFragment.recycler = Utils.findOptionalViewAsType(view, R.id.recycler, "field 'recycler'", RecyclerView.class);
        podcastsFragment.loading = view.findViewById(R.id.loading);
    }

    @Override
    public void unbind() {
        // A repeated unbind throws.
        PodcastsFragment podcastsFragment = this.target;
        if (podcastsFragment == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        podcastsFragment.recycler = null;
        podcastsFragment.loading = null;
    }
}
