/*
 * Binds a ConstraintLayout holding an image and two text views, and also exposes the root itself
 * as the field end.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class ImageTwoLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout end;

  @NonNull
  public final ImageView ivArticle;

  @NonNull
  public final AppCompatTextView articleLabel;

  @NonNull
  public final AppCompatTextView articleTitle;

  private ImageTwoLabelBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout end,
      @NonNull ImageView ivArticle, @NonNull AppCompatTextView articleLabel, @NonNull AppCompatTextView articleTitle) {
    this.rootView = rootView;
    this.end = end;
    this.ivArticle = ivArticle;
    this.articleLabel = articleLabel;
    this.articleTitle = articleTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTwoLabelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast comes before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even when every child is present. findChildViewById searches only the
      // children, which is why the root is taken by cast and not by id.
      ConstraintLayout end = ((ConstraintLayout) rootView);

      id = ResourceIds.twoLabelImage;
      ImageView ivArticle = ViewBindings.findChildViewById(rootView, id);
      if (ivArticle == null) {
        break missingId;
      }

      // The two labels use separate ids, checked in order. For example, if only twoLabelSecondText
      // is absent, the first two lookups succeed and id ends on twoLabelSecondText.
      id = ResourceIds.twoLabelFirstText;
      AppCompatTextView articleLabel = ViewBindings.findChildViewById(rootView, id);
      if (articleLabel == null) {
        break missingId;
      }

      id = ResourceIds.twoLabelSecondText;
      AppCompatTextView articleTitle = ViewBindings.findChildViewById(rootView, id);
      if (articleTitle == null) {
        break missingId;
      }

      // rootView and end refer to the same object, so getRoot and end return the same view.
      return new ImageTwoLabelBinding((ConstraintLayout) rootView, end, ivArticle, articleLabel, articleTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
