/*
 * Binds a "replying to" line under a ConstraintLayout root, exposing its text view and a plain
 * View, replyDotColor. bind requires both and reports the first missing one by its resource name.
 */
package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.ResourceIds;

/**
 * "Replying to" line of a reply.
 */
public final class ReplyInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView reply;

  @NonNull
  public final View replyDotColor;

  private ReplyInfoBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView reply, @NonNull View replyDotColor) {
    this.rootView = rootView;
    this.reply = reply;
    this.replyDotColor = replyDotColor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReplyInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.replyToText;
      AppCompatTextView reply = ViewBindings.findChildViewById(rootView, id);
      if (reply == null) {
        break missingId;
      }

      id = ResourceIds.replyDotColor;
      // replyDotColor is held as a plain View, so a view of any class with this ID is accepted. By
      // contrast, the generic lookup above casts to AppCompatTextView at its assignment, so a view
      // of another class under the text ID throws ClassCastException.
      View replyDotColor = ViewBindings.findChildViewById(rootView, id);
      if (replyDotColor == null) {
        break missingId;
      }

      return new ReplyInfoBinding((ConstraintLayout) rootView, reply, replyDotColor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
