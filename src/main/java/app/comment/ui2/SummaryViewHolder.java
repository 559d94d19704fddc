package app.comment.ui2;

import app.ui.binding.SocialReviewsSummaryBinding;

import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import landaZo.core.view.socialreviews.SocialReviewsSummaryView;

/**
 * ViewHolder designed to host and display the {@link SocialReviewsSummaryView} within a RecyclerView.
 */
public final class SummaryViewHolder extends RecyclerView.ViewHolder {

    private final SocialReviewsSummaryBinding binding;
    private final SocialReviewsSummaryView summaryView;

    /**
     * Constructor for the SummaryViewHolder.
     *
     * @param binding     The generated ViewBinding acting as the root container for this ViewHolder.
     * @param summaryView The specific summary view instance to be embedded.
     */
    public SummaryViewHolder(
            SocialReviewsSummaryBinding binding,
            SocialReviewsSummaryView summaryView
    ) {
        // The binding root is the item view; the summary view is added to it later, not here.
        super(binding.getRoot());
        this.binding = binding;
        // The summary view is passed in and may move between holders each time it is attached.
        this.summaryView = summaryView;
    }

    /**
     * Attaches the underlying summary view to the root of this ViewHolder.
     * <p>
     * The view is first removed from any existing parent, since a view can only have one parent.
     */
    public final void attachSummary() {
        ViewParent parent = summaryView.getParent();
        if (parent != null) {
            // A parent that is not a ViewGroup is left in place.
            ViewGroup parentGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
            if (parentGroup != null) {
                parentGroup.removeView(summaryView);
            }
        }
        // Android's addView throws IllegalStateException if the child still has a parent, so the
        // removal above must come first.
        binding.getRoot().addView(summaryView);
    }
}
