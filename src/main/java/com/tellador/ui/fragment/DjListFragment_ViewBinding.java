/*
 * Binds DjListFragment's list and loading indicator from the fragment's root view, and clears both
 * on unbind.
 */
package com.tellador.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellador.R;

public class DjListFragment_ViewBinding implements Unbinder {
    private DjListFragment target;

    public DjListFragment_ViewBinding(DjListFragment djListFragment, View view) {
        this.target = djListFragment;
        // Both lookups are required, so a layout without either id throws IllegalStateException
        // here. loading is kept as a plain View with no type check.
        djListFragment.recycler = Utils.findRequiredViewAsType(view, R.id.recycler, "field 'recycler'", RecyclerView.class);
        djListFragment.loading = Utils.findRequiredView(view, R.id.loading, "field 'loading'");
    }

    @Override
    public void unbind() {
        DjListFragment djListFragment = this.target;
        if (djListFragment == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        djListFragment.recycler = null;
        djListFragment.loading = null;
    }
}
