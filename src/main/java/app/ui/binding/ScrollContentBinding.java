/*
 * Binds the scroll-content layout, whose root is a FrameLayout. inflate builds it from
 * LayoutRes.scrollContent, and bind resolves two optional icon containers, a nested-scroll host,
 * an included toolbar, a button, a content layout and a scroll view. The optional containers are
 * looked up without touching i, so they can never be named in the error. The remaining lookups
 * follow an assign-then-check chain in which i always holds the id being checked. The toolbar
 * include is turned into a StatusToolbarBinding inside bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import landaZo.core.view.NestedScrollableHost;
import app.res.LayoutRes;
import app.res.ResourceIds;

/**
 * Binding for the scroll-content layout. The root FrameLayout is exposed twice, through getRoot()
 * and as landazoCoreSelteTorContainer.
 */
public final class ScrollContentBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Filled from the view with id clickButton.
     */
    public final AppCompatButton landazoCoreCloseBtn;
    /**
     * Filled from the view with id contentLayout.
     */
    public final ConstraintLayout contentFrame;
    public final FrameLayout landazoCoreSelteTorContainer;
    /**
     * Built from the include with id includedToolbar.
     */
    public final StatusToolbarBinding statsBlock;
    /**
     * Callers must null-check this field and rightIconContainer before use, because bind stores
     * whatever the lookup returned.
     */
    public final LinearLayout leftIconContainer;
    public final NestedScrollableHost nestedScroll;
    public final LinearLayout rightIconContainer;
    private final FrameLayout rootView;
    public final ScrollView scrollView;

    private ScrollContentBinding(FrameLayout rootView, LinearLayout leftIconContainer, LinearLayout rightIconContainer, NestedScrollableHost nestedScroll, FrameLayout landazoCoreSelteTorContainer, StatusToolbarBinding statsBlock, AppCompatButton landazoCoreCloseBtn, ConstraintLayout contentFrame, ScrollView scrollView) {
        this.rootView = rootView;
        this.leftIconContainer = leftIconContainer;
        this.rightIconContainer = rightIconContainer;
        this.nestedScroll = nestedScroll;
        this.landazoCoreSelteTorContainer = landazoCoreSelteTorContainer;
        this.statsBlock = statsBlock;
        this.landazoCoreCloseBtn = landazoCoreCloseBtn;
        this.contentFrame = contentFrame;
        this.scrollView = scrollView;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * Passes a null parent, so the root is created without parent layout params and left
     * unattached.
     */
    public static ScrollContentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating against parent with attach false gives the root layout params from parent. addView
     * then attaches it only if attachToParent is true, which requires a non-null parent.
     */
    public static ScrollContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View inflate = inflater.inflate(LayoutRes.scrollContent, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    public static ScrollContentBinding bind(View rootView) {
        // The two icon containers are optional and may be null
        LinearLayout linearLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, ResourceIds.leftIconContainer);
        LinearLayout linearLayout2 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, ResourceIds.rightIconContainer);
        // i is first assigned here, so it only ever holds ids of required views. A missing
        // nestedScroll gives a message naming nestedScroll, even though both optional lookups have
        // already run.
        int i = ResourceIds.nestedScroll;
        NestedScrollableHost nestedScrollableHost = (NestedScrollableHost) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
        if (nestedScrollableHost != null) {
            // The root cast waits until nestedScroll is found, so a wrong root type is reported
            // only after that check.
            FrameLayout frameLayout = (FrameLayout) rootView;
            i = ResourceIds.includedToolbar;
            View find = androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (find != null) {
                // The include is bound at once, so any failure inside StatusToolbarBinding.bind surfaces
                // before later views here are checked.
                StatusToolbarBinding bind = StatusToolbarBinding.bind(find);
                i = ResourceIds.clickButton;
                AppCompatButton appCompatButton = (AppCompatButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                if (appCompatButton != null) {
                    i = ResourceIds.contentLayout;
                    ConstraintLayout constraintLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                    if (constraintLayout != null) {
                        i = ResourceIds.scrollView;
                        ScrollView scrollView = (ScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                        if (scrollView != null) {
                            // frameLayout is passed twice, as rootView and as
                            // landazoCoreSelteTorContainer. The possibly null icon containers are
                            // passed in as they are.
                            return new ScrollContentBinding(frameLayout, linearLayout, linearLayout2, nestedScrollableHost, frameLayout, bind, appCompatButton, constraintLayout, scrollView);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
