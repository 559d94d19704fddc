/*
 * Binds a layout whose root is itself a SocialReviewsSummaryView, with no child lookups. inflate
 * creates it from LayoutRes.socialReviewsSummary, and bind only checks and casts the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutRes;
import app.res.ResourceIds;
import landaZo.core.view.socialreviews.SocialReviewsSummaryView;

/**
 * Social reviews summary row of the conversation list.
 */
public final class SocialReviewsSummaryBinding implements ViewBinding {
  @NonNull
  private final SocialReviewsSummaryView rootView;

  private SocialReviewsSummaryBinding(@NonNull SocialReviewsSummaryView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SocialReviewsSummaryView getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialReviewsSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialReviewsSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(LayoutRes.socialReviewsSummary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialReviewsSummaryBinding bind(@NonNull View rootView) {
    // An explicit check, because the parameter annotation is not enforced at run time; the message
    // names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of any other view class throws ClassCastException.
    return new SocialReviewsSummaryBinding((SocialReviewsSummaryView) rootView);
  }
}
