/*
 * Binds an existing LinearLayout containing a text view and a TypingView. There is no inflate
 * method, so the caller supplies a root view inflated elsewhere, and bind checks both children
 * before building the binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import app.res.ResourceIds;

import landaZo.core.view.typingview.TypingView;

public final class TypingLayoutBinding implements androidx.viewbinding.ViewBinding {
    private final LinearLayout root;

    public final AppCompatTextView reportLabelTextView;

    public final TypingView reportProgressBar;

    private TypingLayoutBinding(LinearLayout root, AppCompatTextView reportLabelTextView, TypingView reportProgressBar) {
        this.root = root;
        this.reportLabelTextView = reportLabelTextView;
        this.reportProgressBar = reportProgressBar;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * The label is looked up before the TypingView, so a missing label means the exception names
     * ResourceIds.typingLabel even if the TypingView is missing too.
     */
    public static TypingLayoutBinding bind(View rootView) {
        int id = ResourceIds.typingLabel;
        AppCompatTextView reportLabelTextView = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (reportLabelTextView != null) {
            id = ResourceIds.typingView;
            TypingView reportProgressBar = (TypingView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (reportProgressBar != null) {
                // The root is cast only after both children are found, so a wrong root type shows
                // up as ClassCastException rather than as a missing-view error.
                return new TypingLayoutBinding((LinearLayout) rootView, reportLabelTextView, reportProgressBar);
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
