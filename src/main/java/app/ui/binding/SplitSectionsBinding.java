package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.LayoutRes;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds a FrameLayout root and the bindings of its two included layouts. Both fields are set once
 * in the constructor.
 */
public final class SplitSectionsBinding implements ViewBinding {
    /**
 * The root view of this binding.
 * <p>
 * This is the top-level {@link FrameLayout} that contains all child views.
 */
@NonNull
    private final FrameLayout root;

    /**
 * Binding of the first included layout.
 */
@NonNull
    public final FlipperCardBinding topSection;

    /**
 * Binding of the second included layout.
 */
@NonNull
    public final ConversationViewBinding bottomSection;

    private SplitSectionsBinding(@NonNull FrameLayout root, @NonNull FlipperCardBinding topSection,
@NonNull ConversationViewBinding bottomSection) {
        this.root = root;
        this.topSection = topSection;
        this.bottomSection = bottomSection;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * Binds the View hierarchy to a SplitSectionsBinding instance.
     *
     * @param rootView The root view of the layout to bind
     * @return A new SplitSectionsBinding instance with all views bound
     * @throws NullPointerException if a required view is missing
     */
    @NonNull
    public static SplitSectionsBinding bind(@NonNull View rootView) {
        // id holds the id of the lookup being tried, so the exception reports the first missing
        // include: topSection before bottomSection.
        int id;
        // A complete set returns from inside. A null lookup falls out of this block to the throw.
        missingId: {
            id = ResourceIds.topSection;
            View topSectionView = ViewBindings.findChildViewById(rootView, id);
            if (topSectionView != null) {
                // FlipperCardBinding.bind can throw for views missing inside the include, naming
                // the inner id rather than topSection.
                FlipperCardBinding topSection = FlipperCardBinding.bind(topSectionView);
                id = ResourceIds.bottomSection;
                View bottomSectionView = ViewBindings.findChildViewById(rootView, id);
                if (bottomSectionView != null) {
                    ConversationViewBinding bottomSection = ConversationViewBinding.bind(bottomSectionView);
                    // The root is cast only after both includes bind. A root of another type fails
                    // with ClassCastException.
                    return new SplitSectionsBinding((FrameLayout) rootView, topSection, bottomSection);
                }
            }
            break missingId;
        }
        // Reached only when an include's root view is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Inflates a SplitSections layout without attaching it to a parent.
     * This is a convenience method that delegates to {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
     *
     * @param inflater LayoutInflater used to inflate the layout
     * @return A new SplitSectionsBinding instance
     */
    @NonNull
    public static SplitSectionsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a SplitSections layout and optionally attaches it to a parent ViewGroup.
     *
     * @param inflater     LayoutInflater used to inflate the layout
     * @param parent       Optional parent ViewGroup to which the inflated view will be added
     * @param attachToParent True if the inflated view should be attached to the parent ViewGroup
     * @return A new SplitSectionsBinding instance
     */
    @NonNull
    public static SplitSectionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout root for bind. A non-null parent
        // still supplies layout parameters.
        View root = inflater.inflate(LayoutRes.layoutSplitSections, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return SplitSectionsBinding.bind(root);
    }
}
