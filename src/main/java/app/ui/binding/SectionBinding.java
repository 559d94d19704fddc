/*
 * Resolves a ProgressBar and two TextViews under a ConstraintLayout root and keeps them as typed
 * fields. bind finds the bar first, then the label, then the percent text, and returns a holder
 * only when all three exist.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.ResourceIds;

/**
 * One row of the ratings breakdown: its star label, its share as a progress bar, and the share in
 * per cent.
 */
public final class SectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView starLabel;

  @NonNull
  public final TextView percentText;

  private SectionBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull TextView starLabel, @NonNull TextView percentText) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.starLabel = starLabel;
    this.percentText = percentText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.sectionProgressBar;
      // The bar is located but not configured here, so its max and progress stay as the layout
      // sets them until a caller changes them.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ResourceIds.sectionStarLabel;
      TextView starLabel = ViewBindings.findChildViewById(rootView, id);
      if (starLabel == null) {
        break missingId;
      }

      id = ResourceIds.sectionPercentText;
      TextView percentText = ViewBindings.findChildViewById(rootView, id);
      if (percentText == null) {
        break missingId;
      }

      // All three views must be found before this point: if the bar and the label exist but the
      // percent text does not, the error names the percent text ID.
      return new SectionBinding((ConstraintLayout) rootView, progressBar, starLabel, percentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
