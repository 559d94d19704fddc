/*
 * Wraps an existing LinearLayout tree made of a details child and a separator view. bind finds the
 * details child, passes it to ConversationHeaderBinding.bind, then finds the separator; a missing
 * view at either level ends in a NullPointerException naming the absent id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.ResourceIds;

/**
 * Conversation info row: comment count and online viewers, with a separator.
 */
public final class ConversationInfoBinding implements ViewBinding {
  /**
   * The root here is a LinearLayout, and bind's cast requires exactly that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConversationHeaderBinding details;

  @NonNull
  public final View infoSeparator;

  private ConversationInfoBinding(@NonNull LinearLayout rootView, @NonNull ConversationHeaderBinding details, @NonNull View infoSeparator) {
    this.rootView = rootView;
    this.details = details;
    this.infoSeparator = infoSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.details;
      View detailsView = ViewBindings.findChildViewById(rootView, id);
      if (detailsView == null) {
        break missingId;
      }
      // ConversationHeaderBinding.bind casts the details view to ConstraintLayout and requires its
      // four children, so this step can throw before infoSeparator is ever checked.
      ConversationHeaderBinding details = ConversationHeaderBinding.bind(detailsView);

      id = ResourceIds.infoSeparator;
      View infoSeparator = ViewBindings.findChildViewById(rootView, id);
      if (infoSeparator == null) {
        break missingId;
      }

      return new ConversationInfoBinding((LinearLayout) rootView, details, infoSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
