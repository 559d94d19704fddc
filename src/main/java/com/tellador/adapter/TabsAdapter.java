/*
 * Gives a fragment pager its four tabs and remembers the fragment instance placed at each
 * position, so callers can reach live tabs through getTabByPosition. getItem builds fresh
 * fragments, but the pager goes through instantiateItem, which may hand back a fragment the
 * FragmentManager already holds; that returned instance is the one recorded.
 */
package com.tellador.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import androidx.collection.ArrayMap;

import com.tellador.ui.fragment.TabMixtapesFragment;
import com.tellador.ui.fragment.TabProfileFragment;
import com.tellador.ui.fragment.TabRootFragment;
import com.tellador.ui.fragment.TabSearchFragment;
import com.tellador.ui.fragment.TabWorldFragment;

import java.util.Map;

public class TabsAdapter extends FragmentPagerAdapter {

    /**
     * getCount returns this, so it must stay in step with the cases in getItem.
     */
    public static int ITEM_COUNT = 4;

    private Map<Integer, TabRootFragment> map = new ArrayMap<>();

    public TabsAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {

        switch (position) {

            case 0:
                return new TabMixtapesFragment();

            case 1:
                return new TabWorldFragment();

            case 2:
                return new TabSearchFragment();

            case 3:
                return new TabProfileFragment();
        }

        return null;
    }

    @Override
    public int getCount() {
        return ITEM_COUNT;
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        TabRootFragment fragment = (TabRootFragment) super.instantiateItem(container, position);
        // Recorded here, not in getItem, because restored fragments never pass through getItem; a
        // position not yet instantiated maps to null.
        map.put(position, fragment);
        return fragment;
    }

    public TabRootFragment getTabByPosition(int position){
        return map.get(position);
    }

}
