package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.res.LayoutRes;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds typed references to a refreshable list layout and bindings for five included layouts.
 * Every field is set once in the constructor.
 */
public final class RefreshableListBinding implements ViewBinding {
    /**
 * The root ConstraintLayout of this binding.
 * This is the top-level view that contains all the child views in the refreshable list layout.
 */
@NonNull
    private final ConstraintLayout root;

    /**
 * The root layout; the same instance as {@link #getRoot()}.
 */
@NonNull
    public final ConstraintLayout contentRoot;

    /**
 * Binding of an included layout.
 */
@NonNull
    public final LinearContainerBinding loadingViewGroup;

    /**
 * Recycler view for displaying list items.
 */
@NonNull
    public final RecyclerView notificationList;

    /**
 * Binding of an included layout.
 */
@NonNull
    public final CountRowBinding sectionOne;

    /**
 * Binding of an included layout.
 */
@NonNull
    public final LabelRowBinding sectionTwo;

    /**
 * Binding of an included layout.
 */
@NonNull
    public final ButtonRowBinding3 sectionThree;

    /**
 * The SwipeRefreshLayout of this layout.
 */
@NonNull
    public final SwipeRefreshLayout refreshLayout;

    /**
 * Binding of an included layout.
 */
@NonNull
    public final ToolbarHeaderBinding footerInfo;

    /**
     * root and contentRoot always receive the same instance.
     */
    private RefreshableListBinding(@NonNull ConstraintLayout root,
@NonNull ConstraintLayout contentRoot,
@NonNull LinearContainerBinding loadingViewGroup,
@NonNull RecyclerView notificationList,
@NonNull CountRowBinding sectionOne,
@NonNull LabelRowBinding sectionTwo,
@NonNull ButtonRowBinding3 sectionThree,
@NonNull SwipeRefreshLayout refreshLayout,
@NonNull ToolbarHeaderBinding footerInfo) {
        this.root = root;
        this.contentRoot = contentRoot;
        this.loadingViewGroup = loadingViewGroup;
        this.notificationList = notificationList;
        this.sectionOne = sectionOne;
        this.sectionTwo = sectionTwo;
        this.sectionThree = sectionThree;
        this.refreshLayout = refreshLayout;
        this.footerInfo = footerInfo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Binds the provided root view to a new RefreshableListBinding instance.
     *
     * @param rootView the view to bind
     * @return a new RefreshableListBinding instance
     * @throws NullPointerException if a required view is missing
     */
    @NonNull
    public static RefreshableListBinding bind(@NonNull View rootView) {
        // id holds the id of the lookup being tried, so the exception names the first missing
        // view. Only the first one in this order is reported.
        int id;
        // A complete set returns from inside the nesting. Any null lookup falls out of this block
        // to the throw.
        missingId: {
            // The root is cast before any lookup. A root of another type fails with
            // ClassCastException before any view is searched.
            ConstraintLayout contentRoot = (ConstraintLayout) rootView;

            // loadingViewGroup is found under the linearContainer id, and that name appears in the error
            // if it is missing.
            id = ResourceIds.linearContainer;
            View headerInfoView = ViewBindings.findChildViewById(rootView, id);
            if (headerInfoView != null) {
                // The included binding checks its own root for null and performs the cast itself.
                LinearContainerBinding loadingViewGroup = LinearContainerBinding.bind(headerInfoView);
                id = ResourceIds.refreshableListRecycler;
                RecyclerView notificationList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                if (notificationList != null) {
                    id = ResourceIds.sectionOne;
                    View sectionOneView = ViewBindings.findChildViewById(rootView, id);
                    if (sectionOneView != null) {
                        // Each included binding's bind can throw for views missing inside the
                        // include, naming the inner id rather than the one set here.
                        CountRowBinding sectionOne = CountRowBinding.bind(sectionOneView);
                        id = ResourceIds.sectionTwo;
                        View sectionTwoView = ViewBindings.findChildViewById(rootView, id);
                        if (sectionTwoView != null) {
                            LabelRowBinding sectionTwo = LabelRowBinding.bind(sectionTwoView);
                            id = ResourceIds.sectionThree;
                            View sectionThreeView = ViewBindings.findChildViewById(rootView, id);
                            if (sectionThreeView != null) {
                                ButtonRowBinding3 sectionThree = ButtonRowBinding3.bind(sectionThreeView);
                                // A missing refresh layout is reported as refreshableListRefresh.
                                id = ResourceIds.refreshableListRefresh;
                                SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
                                if (refreshLayout != null) {
                                    // footerInfo is found under the toolbarHeader id.
                                    id = ResourceIds.toolbarHeader;
                                    View footerInfoView = ViewBindings.findChildViewById(rootView, id);
                                    if (footerInfoView != null) {
                                        ToolbarHeaderBinding footerInfo = ToolbarHeaderBinding.bind(footerInfoView);
                                        return new RefreshableListBinding((ConstraintLayout) rootView,
                                                contentRoot, loadingViewGroup, notificationList, sectionOne, sectionTwo, sectionThree,
                                                refreshLayout, footerInfo);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Converts the id of the failed lookup into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Inflates a RefreshableListBinding without attaching it to a parent ViewGroup.
     *
     * @param inflater The LayoutInflater used to inflate the layout.
     * @return A new RefreshableListBinding instance.
     */
    @NonNull
    public static RefreshableListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a RefreshableListBinding from a LayoutInflater and optionally attaches it to a parent View.
     *
     * @param inflater Inflater used to inflate the layout resource
     * @param parent   Optional parent ViewGroup to which the inflated layout will be added
     * @param attachToParent Whether to attach the inflated view to the parent ViewGroup
     * @return A new RefreshableListBinding instance
     */
    @NonNull
    public static RefreshableListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout root that bind expects.
        View root = inflater.inflate(LayoutRes.layoutRefreshableList, parent, false);
        // parent must be non-null when attachToParent is true. If bind then throws, the root stays
        // added to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return RefreshableListBinding.bind(root);
    }
}
