/*
 * Binds the online-viewers counter layout. inflate() inflates LayoutRes.onlineViewingUsersCounter,
 * adds the root to the parent when asked, and passes it to bind(), which finds the count text by
 * id. A missing count view throws a NullPointerException naming its resource, so callers get
 * either a complete binding or an exception.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutRes;
import app.res.ResourceIds;

/**
 * Online viewers counter: the count text.
 */
public final class OnlineViewingUsersCounterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView countTextView;

  private OnlineViewingUsersCounterBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView countTextView) {
    this.rootView = rootView;
    this.countTextView = countTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnlineViewingUsersCounterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnlineViewingUsersCounterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes.onlineViewingUsersCounter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnlineViewingUsersCounterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.countTextView;
      // Searched among the root's descendants; the root view itself is not matched.
      AppCompatTextView countTextView = ViewBindings.findChildViewById(rootView, id);
      if (countTextView == null) {
        break missingId;
      }

      return new OnlineViewingUsersCounterBinding((LinearLayout) rootView, countTextView);
    }
    // id still holds the id that failed, so the message names that view by its package:type/entry
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
