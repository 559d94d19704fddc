/*
 * Binds a layout whose root is a ViewFlipper holding three included sections: a status section
 * bound by TypingIndicatorBinding, an empty section bound by TextRowBinding and an error section
 * bound by TypingLayoutBinding. inflate creates the tree detached, optionally attaches it, and
 * calls bind. bind finds each section's root by id in the order status, empty, error, and binds
 * each one as soon as it is found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class FlipperBinding implements ViewBinding {
  @NonNull
  private final ViewFlipper root;

  /**
   * This is the same object as root; bind casts rootView separately for each field.
   */
  @NonNull
  public final ViewFlipper flipper;

  @NonNull
  public final TypingIndicatorBinding statusSection;

  @NonNull
  public final TextRowBinding emptySection;

  @NonNull
  public final TypingLayoutBinding errorSection;

  private FlipperBinding(@NonNull ViewFlipper root, @NonNull ViewFlipper flipper,
      @NonNull TypingIndicatorBinding statusSection, @NonNull TextRowBinding emptySection,
      @NonNull TypingLayoutBinding errorSection) {
    this.root = root;
    this.flipper = flipper;
    this.statusSection = statusSection;
    this.emptySection = emptySection;
    this.errorSection = errorSection;
  }

  @Override
  @NonNull
  public ViewFlipper getRoot() {
    return root;
  }

  @NonNull
  public static FlipperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutRes.flipper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlipperBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.statusSection;
      View statusSection = ViewBindings.findChildViewById(rootView, id);
      if (statusSection == null) {
        break missingId;
      }
      TypingIndicatorBinding binding_statusSection = TypingIndicatorBinding.bind(statusSection);

      // This cast runs after the status section has been bound. A missing status section, or an
      // exception from binding it, therefore surfaces before a root of the wrong type does.
      ViewFlipper flipper = (ViewFlipper) rootView;

      id = ResourceIds.emptySection;
      View emptySection = ViewBindings.findChildViewById(rootView, id);
      if (emptySection == null) {
        break missingId;
      }
      TextRowBinding binding_emptySection = TextRowBinding.bind(emptySection);

      id = ResourceIds.errorSection;
      View errorSection = ViewBindings.findChildViewById(rootView, id);
      if (errorSection == null) {
        break missingId;
      }
      TypingLayoutBinding binding_errorSection = TypingLayoutBinding.bind(errorSection);

      return new FlipperBinding((ViewFlipper) rootView, flipper, binding_statusSection, binding_emptySection, binding_errorSection);
    }
    // id holds the last id assigned before the break. For example, it is ResourceIds.errorSection
    // when the status and empty sections are found but the error section is not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
