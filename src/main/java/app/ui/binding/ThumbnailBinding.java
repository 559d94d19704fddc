/*
 * Binds an existing ConstraintLayout that holds a RatingBarView and a rating text view. bind finds
 * both by id in order and throws with the resource name of the first one missing.
 */
package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.ResourceIds;
import landaZo.core.view.socialreviews.RatingBarView;

/**
 * Average rating: the stars and the rating as text.
 */
public final class ThumbnailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RatingBarView ratingBar;

  @NonNull
  public final AppCompatTextView ratingText;

  private ThumbnailBinding(@NonNull ConstraintLayout rootView, @NonNull RatingBarView ratingBar, @NonNull AppCompatTextView ratingText) {
    this.rootView = rootView;
    this.ratingBar = ratingBar;
    this.ratingText = ratingText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThumbnailBinding bind(@NonNull View rootView) {
    // Left at the id of the failed lookup when the labelled block is broken out of.
    int id;
    missingId: {
      // The ratingBar field is found under ResourceIds.ratingStars, not under an id matching its
      // name.
      id = ResourceIds.ratingStars;
      RatingBarView ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = ResourceIds.ratingText;
      AppCompatTextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      // Reached only when both views were found; the root must be a ConstraintLayout.
      return new ThumbnailBinding((ConstraintLayout) rootView, ratingBar, ratingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
