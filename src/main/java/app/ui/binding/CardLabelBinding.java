/*
 * Holds typed references to a card view and a text view found under a LinearLayout root. Instances
 * are created only through bind, which either finds both required children or throws a
 * NullPointerException naming the first one it could not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import app.res.ResourceIds;

public final class CardLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView start;

  @NonNull
  public final AppCompatTextView top;

  private CardLabelBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView start,
      @NonNull AppCompatTextView top) {
    this.rootView = rootView;
    this.start = start;
    this.top = top;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardLabelBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so breaking out of the labelled block
    // leaves id at the first child not found. For example, if the card is found but the text is
    // not, id is labelText and the exception names that resource.
    missingId: {
      id = ResourceIds.labelCard;
      MaterialCardView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = ResourceIds.labelText;
      AppCompatTextView top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, and it runs only
      // after both children were found.
      return new CardLabelBinding((LinearLayout) rootView, start, top);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
