/*
 * Binds a LinearLayout with two included sections, delegating them to CardLabelBinding and
 * LinearTitleBinding. bind looks up and binds the left section before the right one, so an
 * exception from the left section's bind wins over a missing right section.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class StackedSectionsBinding implements androidx.viewbinding.ViewBinding {
    private final LinearLayout root;

    public final CardLabelBinding leftSection;

    public final LinearTitleBinding rightSection;

    private StackedSectionsBinding(LinearLayout root, CardLabelBinding leftSection, LinearTitleBinding rightSection) {
        this.root = root;
        this.leftSection = leftSection;
        this.rightSection = rightSection;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static StackedSectionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(LayoutRes.stackedSections, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * If the left section is found but the right is not, id has already moved to
     * ResourceIds.rightSection, so the error names that resource rather than the left one.
     */
    public static StackedSectionsBinding bind(View rootView) {
        int id = ResourceIds.leftSection;
        View leftView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        CardLabelBinding leftSection;
        if (leftView != null) {
            leftSection = CardLabelBinding.bind(leftView);
            id = ResourceIds.rightSection;
            View rightView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (rightView != null) {
                LinearTitleBinding rightSection = LinearTitleBinding.bind(rightView);
                // The root cast comes after both nested binds, so a root that is not a
                // LinearLayout fails with ClassCastException only once both sections have bound.
                return new StackedSectionsBinding((LinearLayout) rootView, leftSection, rightSection);
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
