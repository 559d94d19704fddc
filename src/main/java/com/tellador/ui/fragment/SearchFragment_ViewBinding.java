/*
 * Attaches a SearchFragment to its layout by finding the switcher, loading, empty, results and
 * update-header views by id and storing them in the fragment, then reading the header height.
 * unbind clears the view fields and may run only once.
 */
package com.tellador.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellador.R;
import com.tellador.ui.widgets.SwitcherView;

public class SearchFragment_ViewBinding implements Unbinder {
    private SearchFragment target;

    public SearchFragment_ViewBinding(SearchFragment target, View source) {
        this.target = target;

        target.switcher = Utils.findRequiredViewAsType(source, R.id.switcher, "field 'switcher'", SwitcherView.class);
        target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
        // The empty view uses the platform id android.R.id.empty rather than an app id.
        target.empty = Utils.findRequiredView(source, android.R.id.empty, "field 'empty'");
        target.results = Utils.findRequiredViewAsType(source, R.id.results, "field 'results'", RecyclerView.class);
        target.updateHeader = Utils.findRequiredView(source, R.id.updateText, "field 'updateHeader'");

        // The height is resolved to whole pixels from the dimension resource at bind time; unbind
        // leaves it in place.
        target.headerHeight = source.getContext().getResources().getDimensionPixelSize(R.dimen.header_height);
    }

    @Override
    public void unbind() {
        SearchFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.switcher = null;
        target.loading = null;
        target.empty = null;
        target.results = null;
        target.updateHeader = null;

    }
}
