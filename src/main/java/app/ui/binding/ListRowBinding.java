/*
 * Binds a list row laid out in a ConstraintLayout with two barriers, two images, a text and a
 * third image, while inflate creates the row and passes it to bind. Lookups run in a fixed order,
 * and the first absent id is named in a NullPointerException. The root is cast last and passed as
 * both rootView and content, so getRoot and content return the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class ListRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  /**
   * Barrier found under rowFirstBarrier, the first view looked up.
   */
  @NonNull
  public final Barrier end;

  @NonNull
  public final ImageView avatarImage;

  /**
   * Text view found under rowText.
   */
  @NonNull
  public final AppCompatTextView avatarInitials;

  @NonNull
  public final Barrier bottom;

  /**
   * Image found under rowSecondImage.
   */
  @NonNull
  public final ImageView ivNotificationType;

  /**
   * Image found under rowThirdImage, the last view looked up.
   */
  @NonNull
  public final ImageView ivUnreadIndicator;

  private ListRowBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout content,
      @NonNull Barrier end, @NonNull ImageView avatarImage, @NonNull AppCompatTextView avatarInitials,
      @NonNull Barrier bottom, @NonNull ImageView ivNotificationType, @NonNull ImageView ivUnreadIndicator) {
    this.rootView = rootView;
    this.content = content;
    this.end = end;
    this.avatarImage = avatarImage;
    this.avatarInitials = avatarInitials;
    this.bottom = bottom;
    this.ivNotificationType = ivNotificationType;
    this.ivUnreadIndicator = ivUnreadIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The checks run in this order: rowFirstBarrier, rowSecondBarrier, rowImage, rowText,
      // rowSecondImage, rowThirdImage. For example, with both barriers present and rowImage
      // absent, id is rowImage at the break.
      id = ResourceIds.rowFirstBarrier;
      Barrier end = ViewBindings.findChildViewById(rootView, id);
      if (end == null) {
        break missingId;
      }

      id = ResourceIds.rowSecondBarrier;
      Barrier bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = ResourceIds.rowImage;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = ResourceIds.rowText;
      AppCompatTextView avatarInitials = ViewBindings.findChildViewById(rootView, id);
      if (avatarInitials == null) {
        break missingId;
      }

      id = ResourceIds.rowSecondImage;
      ImageView ivNotificationType = ViewBindings.findChildViewById(rootView, id);
      if (ivNotificationType == null) {
        break missingId;
      }

      id = ResourceIds.rowThirdImage;
      ImageView ivUnreadIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivUnreadIndicator == null) {
        break missingId;
      }

      // The root cast follows all six lookups, so a missing child is reported before a wrong root
      // type.
      ConstraintLayout content = ((ConstraintLayout) rootView);

      return new ListRowBinding(content, content, end, avatarImage, avatarInitials, bottom,
          ivNotificationType, ivUnreadIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated with attachToRoot false so the parent only supplies layout parameters;
    // addView attaches it when asked, and bind runs in both cases.
    View root = inflater.inflate(LayoutRes.listRow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
