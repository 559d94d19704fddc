/*
 * Hosts one swappable content fragment inside a tab and passes tab-level calls down to it.
 * loadTabContent replaces whatever is in the content container, optionally animated and pushed
 * onto the child back stack. getTitle, goBack, onSelected and setMenuVisibility each look up the
 * current content and forward to it. A back-stack listener, registered in onViewCreated, posts
 * EventTabContentChanged on the inherited event bus after every change. Reselecting the tab pops
 * the whole child back stack.
 */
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

import com.tellador.R;

public abstract class TabRootFragment extends BaseFragment {
    /**
     * Empty marker event: listeners learn only that this tab's content changed, not what it
     * changed to.
     */
    public static class EventTabContentChanged {

    }

    /**
     * Calls popBackStackImmediate() until the child manager's back stack is empty. Each call must
     * lower the count, or this loop never ends.
     */
    public void clearTabBackStack() {
        while (getChildFragmentManager().getBackStackEntryCount() > 0) {
            getChildFragmentManager().popBackStackImmediate();
        }
    }

    /**
     * Returns null before anything is loaded. Anything placed in the container must be a
     * BaseFragment, or this cast throws ClassCastException.
     */
    protected BaseFragment getContentFragment() {
        return (BaseFragment) getChildFragmentManager().findFragmentById(R.id.tab_root_content_layout);
    }

    /**
     * Empty by default. A subclass returns labels when its tab offers a switcher.
     */
    public String getSwitcherArray()[] {
        return new String[]{};
    }

    @Override
    public String getTitle(Context context) {
        BaseFragment contentFragment = getContentFragment();

        // Falls back to this root's own title while no content is loaded.
        return contentFragment == null ? super.getTitle(context) : contentFragment.getTitle(context);
    }

    @Override
    public boolean goBack() {
        if (!isAdded()) {
            return false;
        }
        // The content fragment gets first refusal. Only if it declines does this root fall back to
        // its own back-stack count/popBackStack handling.
        BaseFragment contentFragment = getContentFragment();
        if (contentFragment != null && contentFragment.goBack()) {
            return true;
        }
        if (getChildFragmentManager().getBackStackEntryCount() <= 0) {
            return false;
        }
        // popBackStack is asynchronous, so the content fragment may change only after this
        // returns. Returning true already reports the back press as handled.
        getChildFragmentManager().popBackStack();
        return true;
    }

    public void loadTabContent(Fragment fragment) {
        loadTabContent(fragment, true, true);
    }

    public void loadTabContent(Fragment fragment, boolean addToBackStack, boolean animate) {
        // Both overloads go through this one; the single-argument form animates and records a
        // back-stack entry.
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        if (animate) {
            fragmentTransaction.setCustomAnimations(R.anim.slide_up, R.anim.slide_down_exit, R.anim.slide_down, R.anim.slide_up_exit);

        }
        // The commit at the end only schedules the transaction, so getContentFragment called right
        // afterwards can still return the previous content.
        fragmentTransaction.replace(R.id.tab_root_content_layout, fragment);
        if (addToBackStack) {
            // The entry has a null name. Each load pushed this way is undone by one goBack pop.
            fragmentTransaction.addToBackStack(null);

        }
        fragmentTransaction.commit();
    }

    private FragmentManager.OnBackStackChangedListener BackStackChanged = new FragmentManager.OnBackStackChangedListener() {
        // The remaining callbacks forward to the listener's default implementations.
        @Override
        public void onBackStackChangeCancelled() {
            FragmentManager.OnBackStackChangedListener.super.onBackStackChangeCancelled();
        }

        @Override
        public void onBackStackChangeCommitted(Fragment fragment, boolean pop) {
            FragmentManager.OnBackStackChangedListener.super.onBackStackChangeCommitted(fragment, pop);
        }

        @Override
        public void onBackStackChangeProgressed(BackEventCompat backEvent) {
            FragmentManager.OnBackStackChangedListener.super.onBackStackChangeProgressed(backEvent);

        }

        @Override
        public void onBackStackChangeStarted(Fragment fragment, boolean pop) {
            FragmentManager.OnBackStackChangedListener.super.onBackStackChangeStarted(fragment, pop);
        }

        @Override
        public void onBackStackChanged() {
            // Posted for every push and pop, including the pops made one by one by
            // clearTabBackStack.
            eventBus.post(new EventTabContentChanged());
        }
    };

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        return layoutInflater.inflate(R.layout.tab_content_root_fragment, viewGroup, false);
    }

    /**
     * Pops every pushed entry, leaving only the content that was loaded without a back-stack
     * entry.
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

    /**
     * Empty hook for subclasses.
     */
    public void onUnselected() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This runs once per view creation; the listener is removed first so a recreated view keeps one registration.
        getChildFragmentManager().removeOnBackStackChangedListener(BackStackChanged);
        getChildFragmentManager().addOnBackStackChangedListener(BackStackChanged);
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // Forwarding is skipped while the fragment is not attached to an activity.
        if (getActivity() != null) {
            Fragment contentFragment = getContentFragment();
            if (contentFragment != null) {
                contentFragment.setMenuVisibility(menuVisible);
            }
        }
    }
}
