/*
 * Binds a header layout made of a nested avatar row plus title and subtitle texts. bind wraps the
 * nested section with AvatarRowBinding.bind before looking up the texts, and any exception from
 * that call propagates unchanged. The root is cast once and stored as both root and container, so
 * those two fields always refer to the same view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class IncludedHeaderBinding implements androidx.viewbinding.ViewBinding {
    private final ConstraintLayout root;

    public final AvatarRowBinding headerSection;

    public final AppCompatTextView titleText;

    public final ConstraintLayout container;

    public final AppCompatTextView subtitleText;

    private IncludedHeaderBinding(ConstraintLayout root, AvatarRowBinding headerSection, AppCompatTextView titleText, ConstraintLayout container, AppCompatTextView subtitleText) {
        this.root = root;
        this.headerSection = headerSection;
        this.titleText = titleText;
        this.container = container;
        this.subtitleText = subtitleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * A null parent works only with attachToParent false; with true, addView throws
     * NullPointerException.
     */
    public static IncludedHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(LayoutRes.includedHeader, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * Lookups run in the order section, title, subtitle, and id is reassigned before each. A
     * missing subtitle with the other two present therefore yields a message naming
     * ResourceIds.includedHeaderSubtitle.
     */
    public static IncludedHeaderBinding bind(View rootView) {
        int id = ResourceIds.includedHeaderSection;
        View sectionView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (sectionView != null) {
            AvatarRowBinding headerSection = AvatarRowBinding.bind(sectionView);
            id = ResourceIds.includedHeaderTitle;
            AppCompatTextView titleText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                // The cast comes after the title is found, so a root that is not a
                // ConstraintLayout raises ClassCastException only once the section and title
                // checks have passed.
                ConstraintLayout container = (ConstraintLayout) rootView;
                id = ResourceIds.includedHeaderSubtitle;
                AppCompatTextView subtitleText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (subtitleText != null) {
                    return new IncludedHeaderBinding(container, headerSection, titleText, container, subtitleText);
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
