/*
 * Binds the comment header ConstraintLayout. It holds an avatar section bound as its own
 * AvatarRowBinding, text views for the name, subtitle, time and tag, a tag card, a subscriber
 * badge and two image views. bind looks them up in a fixed order and throws on the first missing
 * id, giving its resource name, so only a fully found set yields a binding. No inflate is offered,
 * so the caller supplies the inflated view.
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
import com.google.android.material.card.MaterialCardView;
import landaZo.core.view.subscriberbadge.OWUserSubscriberBadge;

/**
 * Comment header: author avatar, name, subtitle, time, tag, badge, featured mark and the more menu.
 */
public final class UserInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a single view; callers reach the avatar's inner views through it.
   */
  @NonNull
  public final AvatarRowBinding avatar;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView createdTime;

  @NonNull
  public final MaterialCardView tagCard;

  @NonNull
  public final AppCompatTextView tag;

  @NonNull
  public final OWUserSubscriberBadge subscriberBadge;

  @NonNull
  public final ImageView featuredIcon;

  @NonNull
  public final ImageView moreComments;

  private UserInfoBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarRowBinding avatar, @NonNull AppCompatTextView name, @NonNull AppCompatTextView subtitle, @NonNull AppCompatTextView createdTime, @NonNull MaterialCardView tagCard, @NonNull AppCompatTextView tag, @NonNull OWUserSubscriberBadge subscriberBadge, @NonNull ImageView featuredIcon, @NonNull ImageView moreComments) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.name = name;
    this.subtitle = subtitle;
    this.createdTime = createdTime;
    this.tagCard = tagCard;
    this.tag = tag;
    this.subscriberBadge = subscriberBadge;
    this.featuredIcon = featuredIcon;
    this.moreComments = moreComments;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.userAvatar;
      // Found as a plain View, then wrapped by AvatarRowBinding.bind on the next step.
      View avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so a failure inside the avatar binding is raised before
      // any later view is checked.
      AvatarRowBinding avatar = AvatarRowBinding.bind(avatarView);

      // Field names differ from the ids: name, subtitle and tag are found under userName,
      // userSubtitle and userTag.
      id = ResourceIds.userName;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = ResourceIds.userSubtitle;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = ResourceIds.createdTime;
      AppCompatTextView createdTime = ViewBindings.findChildViewById(rootView, id);
      if (createdTime == null) {
        break missingId;
      }

      // tagCard and tag are separate lookups, and each must be present.
      id = ResourceIds.tagCard;
      MaterialCardView tagCard = ViewBindings.findChildViewById(rootView, id);
      if (tagCard == null) {
        break missingId;
      }

      id = ResourceIds.userTag;
      AppCompatTextView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = ResourceIds.subscriberBadge;
      OWUserSubscriberBadge subscriberBadge = ViewBindings.findChildViewById(rootView, id);
      if (subscriberBadge == null) {
        break missingId;
      }

      id = ResourceIds.featuredIcon;
      ImageView featuredIcon = ViewBindings.findChildViewById(rootView, id);
      if (featuredIcon == null) {
        break missingId;
      }

      // The last lookup; if only this view is missing, the message names moreComments.
      id = ResourceIds.moreComments;
      ImageView moreComments = ViewBindings.findChildViewById(rootView, id);
      if (moreComments == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. The avatar binding built earlier is passed
      // along with the eight views found.
      return new UserInfoBinding((ConstraintLayout) rootView, avatar, name, subtitle, createdTime, tagCard, tag, subscriberBadge, featuredIcon, moreComments);
    }
    // For example, with every view present except featuredIcon, id equals ResourceIds.featuredIcon
    // here and the exception names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
