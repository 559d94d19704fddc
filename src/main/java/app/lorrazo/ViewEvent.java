/*
 * Events that a conversation view sends through ConversationView.onEvent, as nested final
 * subclasses of one abstract base. Every subclass reaches the base through super(null), which ends
 * at the private no-argument constructor. Events without data are singletons reached through
 * INSTANCE, with a fixed hash and a constant toString. Events with data are immutable; their
 * equals checks every field, though hashCode and toString do not always cover the same fields.
 */
package app.lorrazo;

import android.content.Context;
import android.view.View;

import app.comment.ConversationItem;
import app.conversation.action.ItemAction;

import config.ThemeConfig;

import landaZo.common.api.model.CustomizableViewType;
import landaZo.core.domain.appenum.Tab;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * The base holds no state; events differ only by subclass and their own fields.
 */
public abstract class ViewEvent {
    /**
     * The marker argument is ignored, and null is always passed for it; the constructor only
     * delegates to the private one.
     */
    public ViewEvent(DefaultConstructorMarker marker) {
        this();
    }

    private ViewEvent() {}

    /**
     * Carries a View, the CustomizableViewType to apply to it, and a dark-mode flag.
     */
    public static final class CustomizeView extends ViewEvent {
        private final View view;
        private final CustomizableViewType type;
        private final boolean isDarkMode;

        public CustomizeView(View view, CustomizableViewType type, boolean isDarkMode) {
            super(null);
            this.view = view;
            this.type = type;
            this.isDarkMode = isDarkMode;
        }

        public final CustomizableViewType getType() {
            return type;
        }

        public final View getView() {
            return view;
        }

        public final boolean isDarkMode() {
            return isDarkMode;
        }

        @Override
        public boolean equals(Object o1) {
            if (this == o1) {
                return true;
            }
            if (!(o1 instanceof ViewEvent.CustomizeView)) {
                return false;
            }
            ViewEvent.CustomizeView other = (ViewEvent.CustomizeView) o1;
            // The view is compared with areEqual and so by its own equals, while the type is
            // compared by identity.
            if (!Intrinsics.areEqual(view, other.view)) {
                return false;
            }
            if (type != other.type) {
                return false;
            }
            return isDarkMode == other.isDarkMode;
        }

        @Override
        public int hashCode() {
            // The view and the type are dereferenced directly, so hashCode throws if either is
            // null, even though equals tolerates a null view.
            return (view.hashCode() * 31 + type.hashCode()) * 31 + Boolean.hashCode(isDarkMode);
        }

        /**
         * The view is left out of the text, so two events that differ only by their view print the
         * same.
         */
        @Override
        public String toString() {
            CustomizableViewType viewType = type;
            boolean darkMode = isDarkMode;
            return "CustomizeView(type=" + viewType + ", isDarkMode=" + darkMode + ")";
        }
    }

    /**
     * Stateless event whose constructor is private, so INSTANCE is its only instance.
     */
    public static final class OnBlitzViewClicked extends ViewEvent {
        public static final ViewEvent.OnBlitzViewClicked INSTANCE = new ViewEvent.OnBlitzViewClicked();

        private OnBlitzViewClicked() {
            super(null);
        }

        @Override
        public boolean equals(Object o1) {
            if (this == o1) {
                return true;
            }
            // Any instance of this class counts as equal, which matches there being only INSTANCE.
            if (!(o1 instanceof ViewEvent.OnBlitzViewClicked)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // A fixed value fits because every instance is equal.
            return 842783951;
        }

        @Override
        public String toString() {
            return "OnBlitzViewClicked";
        }
    }

    /**
     * Carries the id of the comment whose action menu closed.
     */
    public static final class OnCommentMenuActionClosed extends ViewEvent {
        private final String commentId;

        public OnCommentMenuActionClosed(String commentId) {
            super(null);
            this.commentId = commentId;
        }

        public final String getCommentId() {
            return commentId;
        }

        @Override
        public boolean equals(Object o1) {
            if (this == o1) {
                return true;
            }
            if (!(o1 instanceof ViewEvent.OnCommentMenuActionClosed)) {
                return false;
            }
            ViewEvent.OnCommentMenuActionClosed other = (ViewEvent.OnCommentMenuActionClosed) o1;
            // areEqual lets two null ids match.
            if (!Intrinsics.areEqual(commentId, other.commentId)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // The id is dereferenced directly, so it must be non-null for hashing, although equals
            // accepts null.
            return commentId.hashCode();
        }

        @Override
        public String toString() {
            return "OnCommentMenuActionClosed(commentId=" + commentId + ")";
        }
    }

    /**
     * Stateless singleton event reached through INSTANCE.
     */
    public static final class OnCommunityQuestionsClicked extends ViewEvent {
        public static final ViewEvent.OnCommunityQuestionsClicked INSTANCE = new ViewEvent.OnCommunityQuestionsClicked();

        private OnCommunityQuestionsClicked() {
            super(null);
        }

        @Override
        public boolean equals(Object o1) {
            if (this == o1) {
                return true;
            }
            if (!(o1 instanceof ViewEvent.OnCommunityQuestionsClicked)) {
                // Equality rests on the class alone, since no fields exist.
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 1133921265;
        }

        @Override
        public String toString() {
            return "OnCommunityQuestionsClicked";
        }
    }

    /**
     * Carries a Context and an optional comment item; the comment may be null, but the context
     * must not be.
     */
    public static final class OnCompactContainerClicked extends ViewEvent {
        private final Context context;
        private final ConversationItem.CommentItem comment;

        // Default-arguments constructor: bit 1 of the mask means comment was omitted.
        public OnCompactContainerClicked(Context context, ConversationItem.CommentItem comment, int mask,
                DefaultConstructorMarker marker) {
            this(context, (mask & 2) != 0 ? null : comment);
        }

        /**
         * May return null when the mask constructor omitted the comment.
         */
        public final ConversationItem.CommentItem getComment() {
            return comment;
        }

        public final Context getContext() {
            return context;
        }

        @Override
        public boolean equals(Object o1) {
            if (this == o1) {
                return true;
            }
            if (!(o1 instanceof ViewEvent.OnCompactContainerClicked)) {
                return false;
            }
            ViewEvent.OnCompactContainerClicked other = (ViewEvent.OnCompactContainerClicked) o1;
            if (!Intrinsics.areEqual(context, other.context)) {
                return false;
            }
            if (!Intrinsics.areEqual(comment, other.comment)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // The context is dereferenced directly, so it must be non-null here.
            int result = context.hashCode() * 31;
            ConversationItem.CommentItem commentItem = comment;
            // A null comment adds 0, so the hash is then just context.hashCode() * 31.
            return result + (commentItem == null ? 0 : commentItem.hashCode());
        }

        @Override
        public String toString() {
            Context ctx = context;
            ConversationItem.CommentItem commentItem = comment;
            // A null comment prints as "comment=null".
            return "OnCompactContainerClicked(context=" + ctx + ", comment=" + commentItem + ")";
        }

        /**
         * Primary constructor, reached directly or through the mask constructor.
         */
        public OnCompactContainerClicked(Context context, ConversationItem.CommentItem comment) {
            super(null);
            this.context = context;
            this.comment = comment;
        }
    }

    /**
     * Carries a Context and the conversation filter tab that was chosen.
     */
    public static final class OnFilterTabClicked extends ViewEvent {
        private final Context context;
        private final Tab.ConversationFilter selectedTab;

        public OnFilterTabClicked(Context context, Tab.ConversationFilter selectedTab) {
            super(null);
            this.context = context;
            this.selectedTab = selectedTab;
        }

        public final Context getContext() {
            return context;
        }

        public final Tab.ConversationFilter getSelectedTab() {
            return selectedTab;
        }

        @Override
        public boolean equals(Object o1) {
            if (this == o1) {
                return true;
            }
            if (!(o1 instanceof ViewEvent.OnFilterTabClicked)) {
                return false;
            }
            ViewEvent.OnFilterTabClicked other = (ViewEvent.OnFilterTabClicked) o1;
            if (!Intrinsics.areEqual(context, other.context)) {
                return false;
            }
            // The tab is compared through its equals via areEqual, not by identity.
            if (!Intrinsics.areEqual(selectedTab, other.selectedTab)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Both fields are dereferenced directly, so neither may be null when hashing.
            return context.hashCode() * 31 + selectedTab.hashCode();
        }

        @Override
        public String toString() {
            Context ctx = context;
            Tab.ConversationFilter tab = selectedTab;
            return "OnFilterTabClicked(context=" + ctx + ", selectedTab=" + tab + ")";
        }
    }

    /**
     * Carries a Context, the ItemAction to perform, and the ThemeConfig in effect.
     */
    public static final class OnItemAction extends ViewEvent {
        private final Context context;
        private final ItemAction itemAction;
        private final ThemeConfig themeParams;

        public OnItemAction(Context context, ItemAction itemAction, ThemeConfig themeParams) {
            super(null);
            this.context = context;
            this.itemAction = itemAction;
            this.themeParams = themeParams;
        }

        public final Context getContext() {
            return context;
        }

        public final ItemAction getItemAction() {
            return itemAction;
        }

        public final ThemeConfig getThemeParams() {
            return themeParams;
        }

        @Override
        public boolean equals(Object o1) {
            if (this == o1) {
                return true;
            }
            if (!(o1 instanceof ViewEvent.OnItemAction)) {
                return false;
            }
            ViewEvent.OnItemAction other = (ViewEvent.OnItemAction) o1;
            if (!Intrinsics.areEqual(context, other.context)) {
                return false;
            }
            if (!Intrinsics.areEqual(itemAction, other.itemAction)) {
                return false;
            }
            // All three fields must match for equality; areEqual treats two nulls as a match.
            if (!Intrinsics.areEqual(themeParams, other.themeParams)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // The fields are folded in declaration order; for example, field hashes 1, 2 and 3
            // give (1 * 31 + 2) * 31 + 3 = 1026. A null field throws here.
            return (context.hashCode() * 31 + itemAction.hashCode()) * 31 + themeParams.hashCode();
        }

        @Override
        public String toString() {
            Context ctx = context;
            ItemAction action = itemAction;
            ThemeConfig theme = themeParams;
            return "OnItemAction(context=" + ctx + ", itemAction=" + action + ", themeParams=" + theme + ")";
        }
    }

    /**
     * Carries only a Context.
     */
    public static final class OnLoginPromptClicked extends ViewEvent {
        private final Context context;

        public OnLoginPromptClicked(Context context) {
            super(null);
            this.context = context;
        }

        @Override
        public boolean equals(Object o1) {
            if (this == o1) {
                return true;
            }
            if (!(o1 instanceof ViewEvent.OnLoginPromptClicked)) {
                return false;
            }
            ViewEvent.OnLoginPromptClicked other = (ViewEvent.OnLoginPromptClicked) o1;
            if (!Intrinsics.areEqual(context, other.context)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // The hash is the context's own hash, so the context must be non-null.
            return context.hashCode();
        }

        @Override
        public String toString() {
            return "OnLoginPromptClicked(context=" + context + ")";
        }
    }

    /**
     * Carries a Context and a ThemeConfig.
     */
    public static final class OnMyProfileClicked extends ViewEvent {
        private final Context context;
        private final ThemeConfig themeParams;

        public OnMyProfileClicked(Context context, ThemeConfig themeParams) {
            super(null);
            this.context = context;
            this.themeParams = themeParams;
        }

        @Override
        public boolean equals(Object o1) {
            if (this == o1) {
                return true;
            }
            if (!(o1 instanceof ViewEvent.OnMyProfileClicked)) {
                return false;
            }
            ViewEvent.OnMyProfileClicked other = (ViewEvent.OnMyProfileClicked) o1;
            if (!Intrinsics.areEqual(context, other.context)) {
                return false;
            }
            if (!Intrinsics.areEqual(themeParams, other.themeParams)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Both fields are dereferenced directly and must be non-null; for example, hashes 1
            // and 2 combine to 1 * 31 + 2 = 33.
            return context.hashCode() * 31 + themeParams.hashCode();
        }

        @Override
        public String toString() {
            Context ctx = context;
            ThemeConfig theme = themeParams;
            return "OnMyProfileClicked(context=" + ctx + ", themeParams=" + theme + ")";
        }
    }

    /**
     * Stateless singleton event reached through INSTANCE.
     */
    public static final class OnNotificationViewClicked extends ViewEvent {
        public static final ViewEvent.OnNotificationViewClicked INSTANCE = new ViewEvent.OnNotificationViewClicked();

        private OnNotificationViewClicked() {
            super(null);
        }

        @Override
        public boolean equals(Object o1) {
            if (this == o1) {
                return true;
            }
            if (!(o1 instanceof ViewEvent.OnNotificationViewClicked)) {
                // Equality rests on the class alone.
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 1714462501;
        }

        @Override
        public String toString() {
            return "OnNotificationViewClicked";
        }
    }

    /**
     * Stateless singleton event reached through INSTANCE.
     */
    public static final class OnOpenWebBrandClicked extends ViewEvent {
        public static final ViewEvent.OnOpenWebBrandClicked INSTANCE = new ViewEvent.OnOpenWebBrandClicked();

        private OnOpenWebBrandClicked() {
            super(null);
        }

        @Override
        public boolean equals(Object o1) {
            if (this == o1) {
                return true;
            }
            if (!(o1 instanceof ViewEvent.OnOpenWebBrandClicked)) {
                // Equality rests on the class alone.
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 1521404600;
        }

        @Override
        public String toString() {
            return "OnOpenWebBrandClicked";
        }
    }

    /**
     * Stateless singleton event with no fields.
     */
    public static final class OnPause extends ViewEvent {
        public static final ViewEvent.OnPause INSTANCE = new ViewEvent.OnPause();

        private OnPause() {
            super(null);
        }

        @Override
        public boolean equals(Object o1) {
            if (this == o1) {
                return true;
            }
            if (!(o1 instanceof ViewEvent.OnPause)) {
                // Equality rests on the class alone.
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -1107815228;
        }

        @Override
        public String toString() {
            return "OnPause";
        }
    }

    /**
     * Stateless singleton event reached through INSTANCE.
     */
    public static final class OnPrivacyClicked extends ViewEvent {
        public static final ViewEvent.OnPrivacyClicked INSTANCE = new ViewEvent.OnPrivacyClicked();

        private OnPrivacyClicked() {
            super(null);
        }

        @Override
        public boolean equals(Object o1) {
            if (this == o1) {
                return true;
            }
            if (!(o1 instanceof ViewEvent.OnPrivacyClicked)) {
                // Equality rests on the class alone.
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -1402383247;
        }

        @Override
        public String toString() {
            return "OnPrivacyClicked";
        }
    }

    /**
     * Carries a single visibility flag.
     */
    public static final class OnResume extends ViewEvent {
        private final boolean isVisible;

        public OnResume(boolean isVisible) {
            super(null);
            this.isVisible = isVisible;
        }

        public final boolean isVisible() {
            return isVisible;
        }

        @Override
        public boolean equals(Object o1) {
            if (this == o1) {
                return true;
            }
            if (!(o1 instanceof ViewEvent.OnResume)) {
                return false;
            }
            ViewEvent.OnResume other = (ViewEvent.OnResume) o1;
            // Equality depends only on the flag, so any two OnResume(true) events are equal.
            return isVisible == other.isVisible;
        }

        @Override
        public int hashCode() {
            // By the standard Boolean.hashCode, this is 1231 for true and 1237 for false.
            return Boolean.hashCode(isVisible);
        }

        @Override
        public String toString() {
            return "OnResume(isVisible=" + isVisible + ")";
        }
    }

    /**
     * Stateless singleton event reached through INSTANCE.
     */
    public static final class OnRetryButtonClicked extends ViewEvent {
        public static final ViewEvent.OnRetryButtonClicked INSTANCE = new ViewEvent.OnRetryButtonClicked();

        private OnRetryButtonClicked() {
            super(null);
        }

        @Override
        public boolean equals(Object o1) {
            if (this == o1) {
                return true;
            }
            if (!(o1 instanceof ViewEvent.OnRetryButtonClicked)) {
                // Equality rests on the class alone.
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -635858241;
        }

        @Override
        public String toString() {
            return "OnRetryButtonClicked";
        }
    }

    /**
     * Carries only a Context.
     */
    public static final class OnShowMoreBtnClicked extends ViewEvent {
        private final Context context;

        public OnShowMoreBtnClicked(Context context) {
            super(null);
            this.context = context;
        }

        public final Context getContext() {
            return context;
        }

        @Override
        public boolean equals(Object o1) {
            if (this == o1) {
                return true;
            }
            if (!(o1 instanceof ViewEvent.OnShowMoreBtnClicked)) {
                return false;
            }
            ViewEvent.OnShowMoreBtnClicked other = (ViewEvent.OnShowMoreBtnClicked) o1;
            if (!Intrinsics.areEqual(context, other.context)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // The context must be non-null, since its hash is used directly.
            return context.hashCode();
        }

        @Override
        public String toString() {
            return "OnShowMoreBtnClicked(context=" + context + ")";
        }
    }

    /**
     * Stateless singleton event reached through INSTANCE.
     */
    public static final class OnTermsClicked extends ViewEvent {
        public static final ViewEvent.OnTermsClicked INSTANCE = new ViewEvent.OnTermsClicked();

        private OnTermsClicked() {
            super(null);
        }

        @Override
        public boolean equals(Object o1) {
            if (this == o1) {
                return true;
            }
            if (!(o1 instanceof ViewEvent.OnTermsClicked)) {
                // Equality rests on the class alone.
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -1683630574;
        }

        @Override
        public String toString() {
            return "OnTermsClicked";
        }
    }

    /**
     * Carries two flags: whether this is the first time the view is visible, and whether it is
     * visible now.
     */
    public static final class OnViewVisibilityChanged extends ViewEvent {
        private final boolean isFirstTimeVisible;
        private final boolean isVisible;

        public OnViewVisibilityChanged(boolean isFirstTimeVisible, boolean isVisible) {
            super(null);
            this.isFirstTimeVisible = isFirstTimeVisible;
            this.isVisible = isVisible;
        }

        public final boolean isFirstTimeVisible() {
            return isFirstTimeVisible;
        }

        public final boolean isVisible() {
            return isVisible;
        }

        @Override
        public boolean equals(Object o1) {
            if (this == o1) {
                return true;
            }
            if (!(o1 instanceof ViewEvent.OnViewVisibilityChanged)) {
                return false;
            }
            ViewEvent.OnViewVisibilityChanged other = (ViewEvent.OnViewVisibilityChanged) o1;
            if (isFirstTimeVisible != other.isFirstTimeVisible) {
                return false;
            }
            // Both flags must match; for example, (true, false) is not equal to (false, true).
            return isVisible == other.isVisible;
        }

        @Override
        public int hashCode() {
            // The first flag is weighted by 31, so order matters: (true, false) gives 1231 * 31 +
            // 1237 = 39398, while (false, true) gives 1237 * 31 + 1231 = 39578.
            return Boolean.hashCode(isFirstTimeVisible) * 31 + Boolean.hashCode(isVisible);
        }

        @Override
        public String toString() {
            return "OnViewVisibilityChanged(isFirstTimeVisible=" + isFirstTimeVisible + ", isVisible=" + isVisible + ")";
        }
    }

    /**
     * Carries only a Context.
     */
    public static final class RedirectToAddComment extends ViewEvent {
        private final Context context;

        public RedirectToAddComment(Context context) {
            super(null);
            this.context = context;
        }

        public final Context getContext() {
            return context;
        }

        @Override
        public boolean equals(Object o1) {
            if (this == o1) {
                return true;
            }
            if (!(o1 instanceof ViewEvent.RedirectToAddComment)) {
                return false;
            }
            ViewEvent.RedirectToAddComment other = (ViewEvent.RedirectToAddComment) o1;
            if (!Intrinsics.areEqual(context, other.context)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // The context must be non-null, since its hash is used directly.
            return context.hashCode();
        }

        @Override
        public String toString() {
            return "RedirectToAddComment(context=" + context + ")";
        }
    }
}
