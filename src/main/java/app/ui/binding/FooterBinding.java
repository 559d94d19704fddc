/*
 * Wraps an existing ConstraintLayout tree holding four text views and one image view, all direct
 * lookups with no nested bindings. bind searches for them in the order terms, privacy, powered-by,
 * logo, name and throws a NullPointerException naming the first id with no view, so a returned
 * instance always carries all five.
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

/**
 * Footer: terms and privacy links, the powered-by text and the brand logo and name.
 */
public final class FooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView terms;

  @NonNull
  public final AppCompatTextView privacy;

  @NonNull
  public final AppCompatTextView poweredBy;

  @NonNull
  public final ImageView brandLogo;

  @NonNull
  public final AppCompatTextView brandName;

  private FooterBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView terms, @NonNull AppCompatTextView privacy, @NonNull AppCompatTextView poweredBy, @NonNull ImageView brandLogo, @NonNull AppCompatTextView brandName) {
    this.rootView = rootView;
    this.terms = terms;
    this.privacy = privacy;
    this.poweredBy = poweredBy;
    this.brandLogo = brandLogo;
    this.brandName = brandName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes id before searching, which lets the shared throw after the block report
    // the right view; for example, a tree lacking only the logo fails with the name of
    // ResourceIds.footerBrandLogo after three successful lookups.
    missingId: {
      id = ResourceIds.footerTerms;
      AppCompatTextView terms = ViewBindings.findChildViewById(rootView, id);
      if (terms == null) {
        break missingId;
      }

      id = ResourceIds.footerPrivacy;
      AppCompatTextView privacy = ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      id = ResourceIds.footerPoweredBy;
      AppCompatTextView poweredBy = ViewBindings.findChildViewById(rootView, id);
      if (poweredBy == null) {
        break missingId;
      }

      id = ResourceIds.footerBrandLogo;
      ImageView brandLogo = ViewBindings.findChildViewById(rootView, id);
      if (brandLogo == null) {
        break missingId;
      }

      id = ResourceIds.footerBrandName;
      AppCompatTextView brandName = ViewBindings.findChildViewById(rootView, id);
      if (brandName == null) {
        break missingId;
      }

      // The root cast comes after the five lookups, so a tree with the right children but a root
      // of another class throws ClassCastException rather than the missing-view error.
      return new FooterBinding((ConstraintLayout) rootView, terms, privacy, poweredBy, brandLogo, brandName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
