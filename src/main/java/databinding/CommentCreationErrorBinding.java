/*
 * Binds the comment-creation error layout to typed fields. inflate() inflates
 * LayoutRes.commentCreationError and hands the root to bind(), which finds the message text and
 * retry button by id and wraps them with the root. Both children are required: the first one not
 * found stops the look-up, and its resource name goes into a NullPointerException. Callers keep
 * the returned instance and use its fields instead of repeated view look-ups.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutRes;
import app.res.ResourceIds;

/**
 * Error row of comment creation: the message and a retry button.
 */
public final class CommentCreationErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView errorText;

  @NonNull
  public final AppCompatButton retryButton;

  private CommentCreationErrorBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView errorText, @NonNull AppCompatButton retryButton) {
    this.rootView = rootView;
    this.errorText = errorText;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentCreationErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from one and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentCreationErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToParent false, so the root View itself comes back, and it is
    // added to the parent explicitly below.
    View root = inflater.inflate(LayoutRes.commentCreationError, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentCreationErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.errorText;
      AppCompatTextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = ResourceIds.retryButton;
      AppCompatButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      // This cast holds only while the layout's top view is a ConstraintLayout.
      return new CommentCreationErrorBinding((ConstraintLayout) rootView, errorText, retryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
