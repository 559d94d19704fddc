/*
 * Binds NewsFragment's list and loading view from the supplied root view and clears both on
 * unbind.
 */
package com.tellador.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellador.R;

public class NewsFragment_ViewBinding implements Unbinder {
    private NewsFragment target;

    public NewsFragment_ViewBinding(NewsFragment newsFragment, View view) {
        this.target = newsFragment;
        // Each id is required; if either is absent, the constructor throws IllegalStateException
        // and the binding is never created.
        newsFragment.recycler = Utils.findRequiredViewAsType(view, R.id.recycler, "field 'recycler'", RecyclerView.class);
        newsFragment.loading = Utils.findRequiredView(view, R.id.loading, "field 'loading'");
    }

    @Override
    public void unbind() {
        NewsFragment newsFragment = this.target;
        // Calling unbind a second time throws.
        if (newsFragment == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        newsFragment.recycler = null;
        newsFragment.loading = null;
    }
}
