/*
 * Binds a list screen whose ConstraintLayout root holds three ImageViews, a ProgressBar, three
 * AppCompatTextViews, a LinearLayout and a RecyclerView. inflate builds the tree from
 * LayoutRes.listLayout and passes it to bind. bind requires all nine ids in a fixed sequence and
 * throws with the resource name of the first one not found. The root itself is also exposed as the
 * content field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class ListLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ImageView avatar;

  /**
   * content is the root view itself, not a child looked up by id.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final LinearLayout actionsRow;

  @NonNull
  public final ImageView banner;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final AppCompatTextView title;

  /**
   * This field is filled from the footerText id.
   */
  @NonNull
  public final AppCompatTextView footer;

  /**
   * Three ImageView and three AppCompatTextView parameters sit side by side. Swapping badge,
   * avatar and banner, or subtitle, title and footer, would still compile, so the argument order
   * must match the call in bind.
   */
  private ListLayoutBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ImageView badge, @NonNull final ProgressBar progress,
      @NonNull final ImageView avatar, @NonNull final ConstraintLayout content,
      @NonNull final LinearLayout actionsRow, @NonNull final ImageView banner,
      @NonNull final AppCompatTextView subtitle, @NonNull final RecyclerView list,
      @NonNull final AppCompatTextView title, @NonNull final AppCompatTextView footer) {
    this.rootView = rootView;
    this.badge = badge;
    this.progress = progress;
    this.avatar = avatar;
    this.content = content;
    this.actionsRow = actionsRow;
    this.banner = banner;
    this.subtitle = subtitle;
    this.list = list;
    this.title = title;
    this.footer = footer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListLayoutBinding inflate(@NonNull final LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root has no parent to take
    // layout params from and addView is skipped.
    return inflate( inflater,  null, false);
  }

  @NonNull
  public static ListLayoutBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is false so the inflated root is returned rather than parent. When
    // attachToParent is true, parent must be non-null for addView.
    final View root = inflater.inflate(LayoutRes.listLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListLayoutBinding bind(@NonNull final View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // The order is badge, progress, avatar, actionsRow, banner, subtitle, list, title,
      // footerText. With several ids missing, the earliest one in this order is reported: if
      // banner and title are both missing, the error names banner.
      id = ResourceIds.badge;
      final ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = ResourceIds.progress;
      final ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = ResourceIds.avatar;
      final ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // The cast comes after the badge, progress and avatar lookups. A root that is not a
      // ConstraintLayout throws ClassCastException only once those three succeed.
      final ConstraintLayout content = (ConstraintLayout) rootView;

      id = ResourceIds.actionsRow;
      final LinearLayout actionsRow = ViewBindings.findChildViewById(rootView, id);
      if (actionsRow == null) {
        break missingId;
      }

      id = ResourceIds.banner;
      final ImageView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = ResourceIds.subtitle;
      final AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = ResourceIds.list;
      final RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = ResourceIds.title;
      final AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ResourceIds.footerText;
      final AppCompatTextView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // content is passed first as rootView and again as the content field.
      return new ListLayoutBinding(content, badge, progress, avatar, content, actionsRow, banner, subtitle, list, title, footer);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
