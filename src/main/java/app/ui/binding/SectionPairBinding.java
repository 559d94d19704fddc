/*
 * Binds a LinearLayout holding two included sections, each wrapped by its own binding class.
 * inflate builds the tree, and bind resolves and binds the first section and then the second. It
 * fails with the id of whichever lookup came back empty.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class SectionPairBinding implements androidx.viewbinding.ViewBinding {
    private final LinearLayout root;

    public final LinearLabelBinding firstSection;

    public final LinearCaptionBinding secondSection;

    private SectionPairBinding(LinearLayout root, LinearLabelBinding firstSection, LinearCaptionBinding secondSection) {
        this.root = root;
        this.firstSection = firstSection;
        this.secondSection = secondSection;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static SectionPairBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params during inflation; attaching happens through
        // addView when requested.
        View rootView = inflater.inflate(LayoutRes.sectionPair, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public static SectionPairBinding bind(View rootView) {
        int id = ResourceIds.firstSection;
        // A missing first section skips straight to the final throw with id still set to
        // ResourceIds.firstSection.
        View firstView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        // Declared outside the if; it is read only on the path where both sections were found.
        LinearLabelBinding firstSection;
        if (firstView != null) {
            // The first section is bound before the second is fetched. An exception from
            // LinearLabelBinding.bind therefore wins, even if the second section is also missing.
            firstSection = LinearLabelBinding.bind(firstView);
            id = ResourceIds.secondSection;
            View secondView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (secondView != null) {
                LinearCaptionBinding secondSection = LinearCaptionBinding.bind(secondView);
                // Casting the root last means a wrong root type surfaces as ClassCastException
                // only after both nested binds have run.
                return new SectionPairBinding((LinearLayout) rootView, firstSection, secondSection);
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
