/*
 * Binds a conversation screen whose root is a NotificationVisibilityTrackingLayout and exposes
 * nineteen public fields: seven plain child views, eleven nested bindings and the root itself as
 * container. bind looks up each required id in a fixed order. For an included layout, it wraps the
 * found view at once with that layout's own bind, so a failure inside a nested bind surfaces
 * before any later id is checked. The first id that is not found ends the labelled block and
 * becomes the exception message.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import landaZo.core.view.LiveIndicatorLayout;
import landaZo.core.view.NotificationVisibilityTrackingLayout;
import landaZo.core.view.filtertabs.FilterTabsView;
import landaZo.core.view.socialreviews.SocialReviewsSummaryView;

import app.res.ResourceIds;

public final class ConversationViewBinding implements ViewBinding {
  @NonNull
  private final NotificationVisibilityTrackingLayout rootView;

  @NonNull
  public final NotificationVisibilityTrackingLayout container;

  @NonNull
  public final ActionButtonsBinding actions;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final LinearLayout commentsLayout;

  @NonNull
  public final FilterTabsView filterTabs;

  @NonNull
  public final EmptyStateBinding emptyState;

  @NonNull
  public final FooterBinding footer;

  @NonNull
  public final ConversationHeaderBinding header;

  @NonNull
  public final LiveIndicatorLayout liveIndicator;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LeadingSectionBinding reactions;

  @NonNull
  public final ShareBarBinding share;

  @NonNull
  public final BodyBinding summaryBar;

  @NonNull
  public final LinearLayout sortLayout;

  @NonNull
  public final EmptyStateBinding2 userInfo;

  @NonNull
  public final SocialReviewsSummaryView socialSummary;

  @NonNull
  public final ComposerBinding composer;

  @NonNull
  public final ReplyBinding reply;

  @NonNull
  public final ButtonRowBinding2 buttons;

  /**
   * The parameter order differs from both the field order and the lookup order. commentsLayout and
   * sortLayout are both LinearLayout, and rootView and container share a type, so swapping either
   * pair in the call in bind would still compile. Each argument's position alone decides which
   * field it fills.
   */
  private ConversationViewBinding(
      @NonNull final NotificationVisibilityTrackingLayout rootView,
      @NonNull final ActionButtonsBinding actions, @NonNull final AppCompatButton button,
      @NonNull final LinearLayout commentsLayout,
      @NonNull final EmptyStateBinding2 userInfo, @NonNull final BodyBinding summaryBar,
      @NonNull final LeadingSectionBinding reactions, @NonNull final ShareBarBinding share,
      @NonNull final FilterTabsView filterTabs, @NonNull final EmptyStateBinding emptyState,
      @NonNull final FooterBinding footer, @NonNull final ConversationHeaderBinding header,
      @NonNull final LiveIndicatorLayout liveIndicator, @NonNull final RecyclerView list,
      @NonNull final SocialReviewsSummaryView socialSummary,
      @NonNull final NotificationVisibilityTrackingLayout container,
      @NonNull final LinearLayout sortLayout, @NonNull final ComposerBinding composer,
      @NonNull final ReplyBinding reply, @NonNull final ButtonRowBinding2 buttons) {
    // bind passes the same instance for rootView and container.
    this.rootView = rootView;
    this.container = container;
    this.actions = actions;
    this.button = button;
    this.commentsLayout = commentsLayout;
    this.filterTabs = filterTabs;
    this.emptyState = emptyState;
    this.footer = footer;
    this.header = header;
    this.liveIndicator = liveIndicator;
    this.list = list;
    this.reactions = reactions;
    this.share = share;
    this.summaryBar = summaryBar;
    this.sortLayout = sortLayout;
    this.userInfo = userInfo;
    this.socialSummary = socialSummary;
    this.composer = composer;
    this.reply = reply;
    this.buttons = buttons;
  }

  @Override
  @NonNull
  public NotificationVisibilityTrackingLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationViewBinding bind(@NonNull final View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // The lookup sequence starts with conversationHeader. When several ids are missing, the
      // error names whichever comes first in this sequence, not in the constructor order.
      id = ResourceIds.conversationHeader;
      final View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // ConversationHeaderBinding.bind runs before commentsLayout is checked, so a view missing
      // inside the header throws from that nested call rather than from this method.
      final ConversationHeaderBinding header = ConversationHeaderBinding.bind(headerView);

      id = ResourceIds.commentsLayout;
      final LinearLayout commentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentsLayout == null) {
        break missingId;
      }

      id = ResourceIds.summaryBar;
      final View bodyView = ViewBindings.findChildViewById(rootView, id);
      if (bodyView == null) {
        break missingId;
      }
      // The local body is stored in the summaryBar field.
      final BodyBinding body = BodyBinding.bind(bodyView);

      id = ResourceIds.reactions;
      final View leadingSectionView = ViewBindings.findChildViewById(rootView, id);
      if (leadingSectionView == null) {
        break missingId;
      }
      // The local leadingSection is stored in the reactions field.
      final LeadingSectionBinding leadingSection = LeadingSectionBinding.bind(leadingSectionView);

      id = ResourceIds.sortLayout;
      final LinearLayout sortLayout = ViewBindings.findChildViewById(rootView, id);
      if (sortLayout == null) {
        break missingId;
      }

      id = ResourceIds.userInfo;
      final View userInfoView = ViewBindings.findChildViewById(rootView, id);
      if (userInfoView == null) {
        break missingId;
      }
      final EmptyStateBinding2 userInfo = EmptyStateBinding2.bind(userInfoView);

      // The cast comes after six lookups and four nested binds. A root of another type throws
      // ClassCastException only once all of those have succeeded.
      final NotificationVisibilityTrackingLayout container =
          (NotificationVisibilityTrackingLayout) rootView;

      id = ResourceIds.socialSummary;
      final SocialReviewsSummaryView socialSummary = ViewBindings.findChildViewById(rootView, id);
      if (socialSummary == null) {
        break missingId;
      }

      id = ResourceIds.actions;
      final View actionsView = ViewBindings.findChildViewById(rootView, id);
      if (actionsView == null) {
        break missingId;
      }
      final ActionButtonsBinding actions = ActionButtonsBinding.bind(actionsView);

      // The conversationButton id fills the button field.
      id = ResourceIds.conversationButton;
      final AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ResourceIds.filterTabs;
      final FilterTabsView filterTabs = ViewBindings.findChildViewById(rootView, id);
      if (filterTabs == null) {
        break missingId;
      }

      id = ResourceIds.emptyState;
      final View emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }
      final EmptyStateBinding emptyState = EmptyStateBinding.bind(emptyStateView);

      id = ResourceIds.footer;
      final View footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }
      final FooterBinding footer = FooterBinding.bind(footerView);

      id = ResourceIds.composer;
      final View composerView = ViewBindings.findChildViewById(rootView, id);
      if (composerView == null) {
        break missingId;
      }
      final ComposerBinding composer = ComposerBinding.bind(composerView);

      id = ResourceIds.reply;
      final View replyView = ViewBindings.findChildViewById(rootView, id);
      if (replyView == null) {
        break missingId;
      }
      final ReplyBinding reply = ReplyBinding.bind(replyView);

      id = ResourceIds.buttonRow;
      final View buttonsView = ViewBindings.findChildViewById(rootView, id);
      if (buttonsView == null) {
        break missingId;
      }
      // ButtonRowBinding2.bind checks rowButton before rowLabel, so if either is missing inside
      // this row, that nested call throws with its id.
      final ButtonRowBinding2 buttons = ButtonRowBinding2.bind(buttonsView);

      id = ResourceIds.liveIndicator;
      final LiveIndicatorLayout liveIndicator = ViewBindings.findChildViewById(rootView, id);
      if (liveIndicator == null) {
        break missingId;
      }

      id = ResourceIds.conversationList;
      final RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = ResourceIds.shareBar;
      final View shareView = ViewBindings.findChildViewById(rootView, id);
      if (shareView == null) {
        break missingId;
      }
      final ShareBarBinding share = ShareBarBinding.bind(shareView);

      // container is passed twice, as rootView and as container, so getRoot and the container
      // field return the same object.
      return new ConversationViewBinding(container,
          actions, button, commentsLayout, userInfo, body, leadingSection,
          share, filterTabs, emptyState, footer, header, liveIndicator, list, socialSummary,
          container, sortLayout, composer, reply, buttons);
    }
    // This line is reached only through a break. At that point id holds the last id assigned,
    // which is the one whose lookup returned null.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
