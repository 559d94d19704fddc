package com.tellador.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.BackEventCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.J_2;

import com.tellador.R;

/**
 * Base for tab roots: each tab keeps its own child fragment stack inside tab_root_content_layout.
 * The shown fragment is whatever sits in that container.
 */
public abstract class TabRootFragment extends BaseFragment {
    public static class EventTabContentChanged {

    }

    /**
     * Calls j1() until the child manager's s0() is no longer positive. Each j1() call must lower
     * s0(), or this loop never ends.
     */
    public void clearTabBackStack() {
        while (getChildFragmentManager().s0() > 0) {
            getChildFragmentManager().j1();
        }
    }

    protected BaseFragment getContentFragment() {
        return (BaseFragment) getChildFragmentManager().findFragmentById(R.id.tab_root_content_layout);
    }

    /**
     * The default empty array means the tab shows no switcher. Subclasses return one label per
     * switcher position.
     */
    public String getSwitcherArray()[] {
        return new String[]{};
    }

    @Override
    public String getTitle(Context context) {
        // A null content fragment (nothing loaded yet) falls back to the base title.
        BaseFragment contentFragment = getContentFragment();

        return contentFragment == null ? super.getTitle(context) : contentFragment.getTitle(context);
    }

    @Override
    public boolean goBack() {
        // A fragment that is not added has no usable child manager, so it reports the back press
        // as unhandled.
        if (!isAdded()) {
            return false;
        }
        // The content fragment gets first refusal. Only if it declines does this root fall back to
        // its own s0()/g1() handling.
        BaseFragment contentFragment = getContentFragment();
        if (contentFragment != null && contentFragment.goBack()) {
            return true;
        }
        if (getChildFragmentManager().s0() <= 0) {
            return false;
        }
        getChildFragmentManager().g1();
        return true;
    }

    public void loadTabContent(Fragment fragment) {
        loadTabContent(fragment, true, true);
    }

    /**
     * The subclasses pass false, false to load their first content without animation.
     */
    public void loadTabContent(Fragment fragment, boolean addToBackStack, boolean animate) {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        if (animate) {
            // The order is enter, exit, pop-enter, pop-exit: new content slides up, and returning
            // content slides back down.
            fragmentTransaction.setCustomAnimations(R.anim.slide_up, R.anim.slide_down_exit, R.anim.slide_down, R.anim.slide_up_exit);

        }
        // This targets the same container that getContentFragment reads.
        fragmentTransaction.p(R.id.tab_root_content_layout, fragment);
        if (addToBackStack) {
            fragmentTransaction.f(null);

        }
        fragmentTransaction.h();
    }

    private FragmentManager.OnBackStackChangedListener BackStackChanged = new FragmentManager.OnBackStackChangedListener() {
        // The remaining callbacks forward to the listener's default implementations.
        @Override
        public void onBackStackChangeCancelled() {
            J_2.a(this);
        }

        @Override
        public void onBackStackChangeCommitted(Fragment fragment, boolean pop) {
            J_2.b(this, fragment, pop);
        }

        @Override
        public void onBackStackChangeProgressed(BackEventCompat backEvent) {
            J_2.c(this, backEvent);

        }

        @Override
        public void onBackStackChangeStarted(Fragment fragment, boolean pop) {
            J_2.d(this, fragment, pop);
        }

        @Override
        public void onBackStackChanged() {
            // Any change on the child stack announces new tab content, e.g. so titles can be
            // re-read.
            eventBus.k(new EventTabContentChanged());
        }
    };

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        return layoutInflater.inflate(R.layout.tab_content_root_fragment, viewGroup, false);
    }

    /**
     * Tapping the active tab again calls clearTabBackStack, so it returns to its first content.
     */
    public void onReselected() {
        clearTabBackStack();
    }

    @Override
    public void onSelected() {
        BaseFragment contentFragment = getContentFragment();
        if (contentFragment != null) {
            contentFragment.onSelected();
        }
    }

    public void onUnselected() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This runs once per view creation, so a recreated view registers the listener again.
        getChildFragmentManager().l(BackStackChanged);
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // getChildFragmentManager throws before the fragment is attached. The activity check keeps
        // menu-visibility calls from that early phase out.
        if (getActivity() != null) {
            Fragment contentFragment = getContentFragment();
            if (contentFragment != null) {
                contentFragment.setMenuVisibility(menuVisible);
            }
        }
    }
}
