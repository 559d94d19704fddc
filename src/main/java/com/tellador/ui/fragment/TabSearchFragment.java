/*
 * Search tab root that loads a SearchFragment as its base content. On selection it applies a query
 * left in the static requestedSearch.
 */
package com.tellador.ui.fragment;

import android.os.Bundle;
import android.view.View;

public class TabSearchFragment extends TabRootFragment {
    public static String requestedSearch;

    @Override
    public void onSelected() {
        super.onSelected();
        if (requestedSearch != null) {
            SearchFragment searchFragment = (SearchFragment) getContentFragment();
            if (searchFragment != null) {
                searchFragment.setQuery(requestedSearch);
            }
        }
        // Cleared even when no SearchFragment was found, so a requested query is applied at most
        // once.
        requestedSearch = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState == null) {
            loadTabContent(new SearchFragment(), false, false);
        }
    }
}
