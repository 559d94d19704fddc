/*
 * Binds a LinearLayout root to four fixed child views, indentLine1 through indentLine4. There are
 * no others, so code using this binding can reach at most four lines. CommentBinding builds one
 * from its replyLines child.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.ResourceIds;

/**
 * Indent of a reply row: one vertical line per nesting level.
 */
public final class AvatarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View indentLine1;

  @NonNull
  public final View indentLine2;

  @NonNull
  public final View indentLine3;

  @NonNull
  public final View indentLine4;

  private AvatarBinding(@NonNull LinearLayout rootView, @NonNull View indentLine1, @NonNull View indentLine2, @NonNull View indentLine3, @NonNull View indentLine4) {
    this.rootView = rootView;
    this.indentLine1 = indentLine1;
    this.indentLine2 = indentLine2;
    this.indentLine3 = indentLine3;
    this.indentLine4 = indentLine4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.indentLine1;
      View indentLine1 = ViewBindings.findChildViewById(rootView, id);
      if (indentLine1 == null) {
        break missingId;
      }

      id = ResourceIds.indentLine2;
      View indentLine2 = ViewBindings.findChildViewById(rootView, id);
      if (indentLine2 == null) {
        break missingId;
      }

      id = ResourceIds.indentLine3;
      View indentLine3 = ViewBindings.findChildViewById(rootView, id);
      if (indentLine3 == null) {
        break missingId;
      }

      id = ResourceIds.indentLine4;
      View indentLine4 = ViewBindings.findChildViewById(rootView, id);
      if (indentLine4 == null) {
        break missingId;
      }

      // This line is reached only after all four lookups return views. The root must be a
      // LinearLayout, or the cast throws.
      return new AvatarBinding((LinearLayout) rootView, indentLine1, indentLine2, indentLine3, indentLine4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
