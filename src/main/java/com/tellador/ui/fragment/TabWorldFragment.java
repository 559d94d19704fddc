/*
 * World tab root that loads a WorldFragment as its base content and supplies two switcher labels.
 */
package com.tellador.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.tellador.R;

public class TabWorldFragment extends TabRootFragment {
    @Override
    public String[] getSwitcherArray() {
        // Positions 0 and 1 match the keys under which WorldFragment maps its news and podcast
        // content. Needs an attached context.
        return new String[]{getContext().getString(R.string.news), getContext().getString(R.string.podcast)};
    }

    @Override
    public void onSelected() {
        super.onSelected();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState == null) {
            loadTabContent(new WorldFragment(), false, false);
        }
    }
}
