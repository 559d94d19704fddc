/*
 * Shows one of two child fragments, chosen by index, in its own container without a back stack.
 * onCreate builds the index-to-fragment map. onViewCreated loads the selected index, restored from
 * saved state when present. Each WorldSwitcherIndexChanged event, delivered on the main thread,
 * records the new index and swaps the content. The index is saved under "world_selected_index", so
 * a recreated view returns to the same content.
 */
package com.tellador.ui.fragment;

import org.greenrobot.eventbus.Subscribe;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.tellador.R;

import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

public final class WorldFragment extends BaseFragment {
    /**
     * Keys 0 and 1 follow the order of TabWorldFragment's switcher labels.
     */
    private final Map<Integer, BaseFragment> map = new LinkedHashMap();
    private int selectedIndex;

    private final void loadFragmentByIndex(int index) {
        BaseFragment fragment = this.map.get(index);
        // An index with no entry leaves the current content in place.
        if (fragment != null) {
            loadTabContent(fragment);
        }
    }

    private final void loadTabContent(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.tab_world_content_layout, fragment);
        // No back-stack entry is added, so back does not undo a switch between news and podcasts.
        fragmentTransaction.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.map.put(Integer.valueOf(0), new NewsFragment());
        this.map.put(Integer.valueOf(1), new PodcastsFragment());
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        return layoutInflater.inflate(R.layout.tab_content_world_fragment, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("world_selected_index", this.selectedIndex);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState != null) {
            // A bundle without the key keeps the current index, which starts at 0.
            this.selectedIndex = savedInstanceState.getInt("world_selected_index", this.selectedIndex);
            loadFragmentByIndex(this.selectedIndex);
        } else {
            loadFragmentByIndex(this.selectedIndex);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onWorldSwitcherIndexChanged(WorldSwitcherIndexChanged e) {
        // Stored before loading, so an index with no map entry is still the one that gets saved.
        this.selectedIndex = e.getIndex();
        loadFragmentByIndex(e.getIndex());
    }

    @Override
    public String getTitle(Context context) {
        return null;
    }
}
