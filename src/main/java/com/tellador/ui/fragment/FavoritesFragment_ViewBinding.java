/*
 * Binds FavoritesFragment's list and loading indicator from a given root view and nulls them on
 * unbind, which may run only once.
 */
package com.tellador.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellador.R;

public class FavoritesFragment_ViewBinding implements Unbinder {
    private FavoritesFragment target;

    public FavoritesFragment_ViewBinding(FavoritesFragment favoritesFragment, View view) {
        this.target = favoritesFragment;
        // The view with id recycler goes into the field downloads. A missing id, or a view that is
        // not a RecyclerView, throws IllegalStateException.
        favoritesFragment.downloads = Utils.findRequiredViewAsType(view, R.id.recycler, "field 'downloads'", RecyclerView.class);
        favoritesFragment.loading = Utils.findRequiredView(view, R.id.loading, "field 'loading'");
    }

    @Override
    public void unbind() {
        FavoritesFragment favoritesFragment = this.target;
        if (favoritesFragment == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        favoritesFragment.downloads = null;
        favoritesFragment.loading = null;
    }
}
