package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.chip.ChipGroup;

import app.res.LayoutRes;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds typed references to a chip group and its horizontal scroller. Both fields are set once in
 * the constructor.
 */
public final class ChipGroupBinding2 implements ViewBinding {
    /**
 * The root view of this layout.
 */
@NonNull
    private final ConstraintLayout root;

    /**
 * The ChipGroup of this layout.
 */
@NonNull
    public final ChipGroup chipGroup;

    /**
 * The horizontal scroll view of this layout.
 */
@NonNull
    public final HorizontalScrollView scroller;

    private ChipGroupBinding2(@NonNull ConstraintLayout root, @NonNull ChipGroup chipGroup,
@NonNull HorizontalScrollView scroller) {
        this.root = root;
        this.chipGroup = chipGroup;
        this.scroller = scroller;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Binds a ChipGroupBinding2 instance to a root view.
     *
     * @param rootView The root view to bind.
     * @return A new ChipGroupBinding2 instance initialized with the provided root view.
     * @throws NullPointerException if a required view is missing.
     */
    @NonNull
    public static ChipGroupBinding2 bind(@NonNull View rootView) {
        // id tracks the lookup being tried, so the exception reports the first missing view:
        // chipGroup before chipScroller.
        int id;
        // A complete set returns from inside. A null lookup falls out of this block to the throw.
        missingId: {
            id = ResourceIds.chipGroup;
            ChipGroup chipGroup = (ChipGroup) ViewBindings.findChildViewById(rootView, id);
            if (chipGroup != null) {
                // The scroller is looked up by chipScroller, and that is the name shown if it is
                // missing.
                id = ResourceIds.chipScroller;
                HorizontalScrollView scroller = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
                if (scroller != null) {
                    return new ChipGroupBinding2((ConstraintLayout) rootView, chipGroup, scroller);
                }
            }
            break missingId;
        }
        // Converts the id of the failed lookup into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Inflates a ChipGroupBinding2 instance from the provided LayoutInflater and optionally attaches it to a parent ViewGroup.
     *
     * @param inflater    The LayoutInflater used to inflate the layout
     * @param parent      The optional parent ViewGroup to which the inflated view should be added
     * @param attachToParent Whether the inflated view should be added to the parent ViewGroup
     * @return A new instance of ChipGroupBinding2
     */
    @NonNull
    public static ChipGroupBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root for bind. Attaching, if asked,
        // is done by hand below.
        View root = inflater.inflate(LayoutRes.layoutChipGroup, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return ChipGroupBinding2.bind(root);
    }
}
