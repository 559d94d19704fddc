/*
 * Binds a flipper card layout. bind finds an optional card, a tracking constraint layout, a
 * ViewFlipper and five included sections, wrapping each section in its own binding, and throws a
 * NullPointerException naming the first required id that is absent. The root is kept as a plain
 * View, so no cast of the root is made. The private constructor's parameter names do not match the
 * fields they fill, so follow the assignments to see which binding lands in which field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import landaZo.core.view.VisibilityTrackingConstraintLayout;

import app.res.ResourceIds;

public final class FlipperCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * ButtonTextBinding built from the flipperButtonText child.
   */
  @NonNull
  public final ButtonTextBinding buttonTextSection;

  /**
   * ButtonRowBinding built from the flipperButtonRow child.
   */
  @NonNull
  public final ButtonRowBinding bottom;

  /**
   * Null when the layout has no flipperCard child, so callers must check it before use.
   */
  @Nullable
  public final MaterialCardView start;

  /**
   * The ViewFlipper found under flipper, passed to the constructor as its top parameter.
   */
  @NonNull
  public final ViewFlipper end;

  /**
   * ButtonRowBinding built from the flipperFooter child; it has the same type as bottom but is
   * bound to a different view.
   */
  @NonNull
  public final ButtonRowBinding footerSection;

  /**
   * ImageTextRowBinding built from the flipperImageTextRow child.
   */
  @NonNull
  public final ImageTextRowBinding titleSection;

  /**
   * ImageTextLinearBinding built from the flipperImageTextLinear child.
   */
  @NonNull
  public final ImageTextLinearBinding top;

  /**
   * Filled from the constructor's end parameter, which is the view found under
   * flipperTrackingLayout.
   */
  @NonNull
  public final VisibilityTrackingConstraintLayout trackingLayout;

  /**
   * Holds the PriceBinding built from the flipperPrice child.
   */
  public final PriceBinding statusSection;

  /**
   * Parameters map to fields as follows: end fills trackingLayout, top fills end,
   * secondTitleSection fills top, footerSection fills statusSection, actionBar fills bottom, and
   * statusSection fills footerSection.
   */
  private FlipperCardBinding(@NonNull View rootView, @Nullable MaterialCardView start,
      @NonNull VisibilityTrackingConstraintLayout end, @NonNull ViewFlipper top,
      @NonNull ImageTextRowBinding titleSection, @NonNull ImageTextLinearBinding secondTitleSection,
      @NonNull ButtonTextBinding buttonTextSection, @NonNull PriceBinding footerSection,
      @NonNull ButtonRowBinding actionBar, @NonNull ButtonRowBinding statusSection) {
    this.rootView = rootView;
    this.start = start;
    this.trackingLayout = end;
    this.end = top;
    this.titleSection = titleSection;
    this.top = secondTitleSection;
    this.buttonTextSection = buttonTextSection;
    this.statusSection = footerSection;
    this.bottom = actionBar;
    this.footerSection = statusSection;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FlipperCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The card is optional in this layout, so a missing one is not an error
      MaterialCardView start = ViewBindings.findChildViewById(rootView, ResourceIds.flipperCard);

      // From here on, id tracks each required lookup; the optional card lookup above never sets
      // it, so the card can never be named in the exception.
      id = ResourceIds.flipperTrackingLayout;
      VisibilityTrackingConstraintLayout end = ViewBindings.findChildViewById(rootView, id);
      if (end == null) {
        break missingId;
      }

      id = ResourceIds.flipper;
      ViewFlipper top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = ResourceIds.flipperImageTextRow;
      View imageTextRow = ViewBindings.findChildViewById(rootView, id);
      if (imageTextRow == null) {
        break missingId;
      }

      // Each section binding is built as soon as its view is found, so a failure inside
      // ImageTextRowBinding.bind surfaces before the later ids are checked.
      ImageTextRowBinding binding_titleSection = ImageTextRowBinding.bind(imageTextRow);
      id = ResourceIds.flipperImageTextLinear;
      View imageTextLinear = ViewBindings.findChildViewById(rootView, id);
      if (imageTextLinear == null) {
        break missingId;
      }

      ImageTextLinearBinding binding_secondTitleSection = ImageTextLinearBinding
          .bind(imageTextLinear);
      id = ResourceIds.flipperButtonText;
      View buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      ButtonTextBinding binding_priceSection = ButtonTextBinding.bind(buttonText);
      id = ResourceIds.flipperPrice;
      View price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      PriceBinding binding_statusSection = PriceBinding.bind(price);
      id = ResourceIds.flipperButtonRow;
      View buttonRow = ViewBindings.findChildViewById(rootView, id);
      if (buttonRow == null) {
        break missingId;
      }

      ButtonRowBinding binding_actionBar = ButtonRowBinding.bind(buttonRow);
      id = ResourceIds.flipperFooter;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      ButtonRowBinding binding_footerSection = ButtonRowBinding.bind(footer);
      // Arguments follow constructor order, so binding_priceSection, a ButtonTextBinding, ends up
      // in buttonTextSection, and binding_statusSection, the PriceBinding, ends up in
      // statusSection.
      return new FlipperCardBinding(rootView, start, end, top, binding_titleSection,
          binding_secondTitleSection, binding_priceSection, binding_statusSection,
          binding_actionBar, binding_footerSection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
