/*
 * Binds a LinearLayout row of five included rating items, each wrapped in its own
 * RatingItemBinding. inflate builds the tree from LayoutRes.reactionsBar and passes the root to
 * bind. bind finds ratingOne through ratingFive in that order and binds each one as soon as it is
 * found. A missing id ends the labelled block and is reported by resource name, while a failure
 * inside a RatingItemBinding.bind surfaces from that call instead.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class ReactionsBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RatingItemBinding ratingOne;

  @NonNull
  public final RatingItemBinding ratingTwo;

  @NonNull
  public final RatingItemBinding ratingThree;

  @NonNull
  public final RatingItemBinding ratingFour;

  @NonNull
  public final RatingItemBinding ratingFive;

  /**
   * All five rating parameters share one type, so swapped arguments would still compile. Only
   * their position in the call in bind decides which field receives which item.
   */
  private ReactionsBarBinding(@NonNull final LinearLayout rootView,
      @NonNull final RatingItemBinding ratingOne, @NonNull final RatingItemBinding ratingTwo,
      @NonNull final RatingItemBinding ratingThree, @NonNull final RatingItemBinding ratingFour,
      @NonNull final RatingItemBinding ratingFive) {
    this.rootView = rootView;
    this.ratingOne = ratingOne;
    this.ratingTwo = ratingTwo;
    this.ratingThree = ratingThree;
    this.ratingFour = ratingFour;
    this.ratingFive = ratingFive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReactionsBarBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is false so the inflated root is returned. When attachToParent is true, parent
    // must be non-null because addView is called on it.
    final View root = inflater.inflate(LayoutRes.reactionsBar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReactionsBarBinding bind(@NonNull final View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // The items are checked from ratingOne to ratingFive. If the ratingThree view is missing,
      // for example, ratingOne and ratingTwo have already been bound and are dropped when the
      // exception is thrown.
      id = ResourceIds.ratingOne;
      final View ratingOneView = ViewBindings.findChildViewById(rootView, id);
      if (ratingOneView == null) {
        break missingId;
      }
      // The nested bind runs before ratingTwo is looked up, so a fault inside the first item is
      // reported ahead of any later missing id.
      final RatingItemBinding ratingOne = RatingItemBinding.bind(ratingOneView);

      id = ResourceIds.ratingTwo;
      final View ratingTwoView = ViewBindings.findChildViewById(rootView, id);
      if (ratingTwoView == null) {
        break missingId;
      }
      final RatingItemBinding ratingTwo = RatingItemBinding.bind(ratingTwoView);

      id = ResourceIds.ratingThree;
      final View ratingThreeView = ViewBindings.findChildViewById(rootView, id);
      if (ratingThreeView == null) {
        break missingId;
      }
      final RatingItemBinding ratingThree = RatingItemBinding.bind(ratingThreeView);

      id = ResourceIds.ratingFour;
      final View ratingFourView = ViewBindings.findChildViewById(rootView, id);
      if (ratingFourView == null) {
        break missingId;
      }
      final RatingItemBinding ratingFour = RatingItemBinding.bind(ratingFourView);

      id = ResourceIds.ratingFive;
      final View ratingFiveView = ViewBindings.findChildViewById(rootView, id);
      if (ratingFiveView == null) {
        break missingId;
      }
      final RatingItemBinding ratingFive = RatingItemBinding.bind(ratingFiveView);

      // The cast throws ClassCastException if the root is not a LinearLayout, and it is reached
      // only after all five items are bound.
      return new ReactionsBarBinding((LinearLayout) rootView, ratingOne, ratingTwo, ratingThree, ratingFour, ratingFive);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
