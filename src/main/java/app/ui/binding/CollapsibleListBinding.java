package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import landaZo.core.view.NestedScrollableHost;
import landaZo.core.view.VisibilityTrackingConstraintLayout;

import app.res.LayoutRes;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds typed references to the collapsible list layout, including bindings for three included
 * layouts. Every field is set once in the constructor.
 */
public final class CollapsibleListBinding implements ViewBinding {
    /**
 * The root view of this binding.
 * <p>
 * This field represents the top-level view in the view hierarchy
 * that is associated with this binding.
 */
@NonNull
    private final VisibilityTrackingConstraintLayout root;

    /**
 * The AppBarLayout of this layout.
 */
@NonNull
    public final AppBarLayout appBar;

    /**
 * Binding of an included layout.
 */
@NonNull
    public final ImageTwoLabelBinding articleHeader;

    /**
 * The root layout; the same instance as {@link #getRoot()}.
 */
@NonNull
    public final VisibilityTrackingConstraintLayout clCommentThread;

    /**
 * The CoordinatorLayout of this layout.
 */
@NonNull
    public final CoordinatorLayout coordinator;

    /**
 * Binding of an included layout.
 */
@NonNull
    public final ButtonRowBinding2 errorLayout;

    /**
 * Container view that hosts a Fragment.
 */
@NonNull
    public final FragmentContainerView fragmentContainer;

    /**
 * The view contentFlipper of this layout.
 */
@NonNull
    public final ViewFlipper contentFlipper;

    /**
 * The RecyclerView of this layout.
 */
@NonNull
    public final RecyclerView rvThread;

    /**
 * The NestedScrollableHost of this layout.
 */
@NonNull
    public final NestedScrollableHost scrollHost;

    /**
 * The collapsing toolbar layout of this layout.
 */
@NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    /**
 * Binding of an included layout.
 */
@NonNull
    public final ToolbarCounterBinding toolbarLayout;

    /**
 * The SwipeRefreshLayout of this layout.
 */
@NonNull
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * root and clCommentThread always receive the same instance.
     */
    private CollapsibleListBinding(@NonNull VisibilityTrackingConstraintLayout root,
@NonNull AppBarLayout appBar,
@NonNull ImageTwoLabelBinding articleHeader,
@NonNull VisibilityTrackingConstraintLayout clCommentThread,
@NonNull CoordinatorLayout coordinator,
@NonNull ButtonRowBinding2 errorLayout,
@NonNull FragmentContainerView fragmentContainer,
@NonNull ViewFlipper contentFlipper,
@NonNull RecyclerView rvThread,
@NonNull NestedScrollableHost scrollHost,
@NonNull CollapsingToolbarLayout collapsingToolbar,
@NonNull ToolbarCounterBinding toolbarLayout,
@NonNull SwipeRefreshLayout swipeRefresh) {
        this.root = root;
        this.appBar = appBar;
        this.articleHeader = articleHeader;
        this.clCommentThread = clCommentThread;
        this.coordinator = coordinator;
        this.errorLayout = errorLayout;
        this.fragmentContainer = fragmentContainer;
        this.contentFlipper = contentFlipper;
        this.rvThread = rvThread;
        this.scrollHost = scrollHost;
        this.collapsingToolbar = collapsingToolbar;
        this.toolbarLayout = toolbarLayout;
        this.swipeRefresh = swipeRefresh;
    }

    @Override
    @NonNull
    public VisibilityTrackingConstraintLayout getRoot() {
        return root;
    }

    /**
     * Binds the provided view to a new CollapsibleListBinding instance.
     * This method initializes all the view bindings required for the CollapsibleListBinding.
     *
     * @param rootView The root view to bind.
     * @return A new CollapsibleListBinding instance with all views bound.
     * @throws NullPointerException if a required view is missing.
     */
    @NonNull
    public static CollapsibleListBinding bind(@NonNull View rootView) {
        // id tracks the lookup being tried, so the exception names the first view that is missing.
        // Lookups run in a fixed order.
        int id;
        // A complete set of views returns from inside the nesting. Any null result falls out of
        // this block to the throw.
        missingId: {
            id = ResourceIds.appBar;
            AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (appBar != null) {
                id = ResourceIds.listHeader;
                // An included layout is found as a plain View and passed to its own binding's
                // bind. That call can throw for views missing inside the include, naming the inner
                // id rather than this one.
                View listHeaderView = ViewBindings.findChildViewById(rootView, id);
                if (listHeaderView != null) {
                    ImageTwoLabelBinding articleHeader = ImageTwoLabelBinding.bind(listHeaderView);
                    id = ResourceIds.coordinator;
                    CoordinatorLayout coordinator = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
                    if (coordinator != null) {
                        id = ResourceIds.headerInfo;
                        View headerInfoView = ViewBindings.findChildViewById(rootView, id);
                        if (headerInfoView != null) {
                            ButtonRowBinding2 errorLayout = ButtonRowBinding2.bind(headerInfoView);
                            id = ResourceIds.fragmentContainer;
                            FragmentContainerView fragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
                            if (fragmentContainer != null) {
                                id = ResourceIds.flipper;
                                ViewFlipper contentFlipper = (ViewFlipper) ViewBindings.findChildViewById(rootView, id);
                                if (contentFlipper != null) {
                                    // The resource id name differs from the field name. A missing
                                    // list is reported as collapsibleListRecycler, not
                                    // rvThread.
                                    id = ResourceIds.collapsibleListRecycler;
                                    RecyclerView rvThread = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                    if (rvThread != null) {
                                        id = ResourceIds.scrollHost;
                                        NestedScrollableHost scrollHost = (NestedScrollableHost) ViewBindings.findChildViewById(rootView, id);
                                        if (scrollHost != null) {
                                            id = ResourceIds.collapsingToolbar;
                                            CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
                                            if (collapsingToolbar != null) {
                                                // toolbarLayout is found under the toolbarCounter id,
                                                // so that id name is the one that appears in the
                                                // error.
                                                id = ResourceIds.toolbarCounter;
                                                View footerInfoView = ViewBindings.findChildViewById(rootView, id);
                                                if (footerInfoView != null) {
                                                    ToolbarCounterBinding toolbarLayout = ToolbarCounterBinding.bind(footerInfoView);
                                                    // The refresh layout is reported as
                                                    // collapsibleListRefresh when missing.
                                                    id = ResourceIds.collapsibleListRefresh;
                                                    SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
                                                    if (swipeRefresh != null) {
                                                        // rootView is cast only after every lookup succeeds.
                                                        // A root of another type therefore fails with
                                                        // ClassCastException, not NullPointerException.
                                                        return new CollapsibleListBinding((VisibilityTrackingConstraintLayout) rootView, appBar,
                                                                articleHeader, (VisibilityTrackingConstraintLayout) rootView, coordinator,
                                                                errorLayout, fragmentContainer, contentFlipper, rvThread, scrollHost,
                                                                collapsingToolbar, toolbarLayout, swipeRefresh);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // getResourceName converts the id of the failed lookup into a readable name for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Inflates a CollapsibleListBinding without attaching it to a parent ViewGroup.
     * This is a convenience method that calls {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     * with a null parent and false for attachToParent.
     *
     * @param inflater The LayoutInflater used to inflate the layout
     * @return A new CollapsibleListBinding instance inflated from the layout resource
     */
    @NonNull
    public static CollapsibleListBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attaching. The root then gets no layout parameters from a parent.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the CollapsibleListBinding from a layout resource.
     *
     * @param inflater     The LayoutInflater used to inflate the layout resource
     * @param parent       The optional parent view to attach to
     * @param attachToParent Whether to attach the inflated view to parent
     * @return A new CollapsibleListBinding instance
     */
    @NonNull
    public static CollapsibleListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout root itself, which bind requires. A
        // non-null parent still supplies layout parameters.
        View root = inflater.inflate(LayoutRes.layoutCollapsibleList, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return CollapsibleListBinding.bind(root);
    }
}
