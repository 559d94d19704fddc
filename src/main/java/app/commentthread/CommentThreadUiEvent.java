/*
 * Closed family of UI events that the comment-thread screen sends to its handler, each a value
 * object with structural equals, hashCode and toString. Events without data (pause, back, refresh,
 * retry) are singletons reached through INSTANCE; the rest carry the flags, view or context the
 * handler needs. The handler tells them apart with instanceof checks and records each event's
 * toString as a crash breadcrumb before acting, so these strings also show up in crash reports.
 * Every nested subclass passes null to the marker constructor.
 */
package app.commentthread;

import android.content.Context;
import android.view.View;

import app.conversation.action.ItemAction;

import config.ThemeConfig;

import landaZo.common.api.model.CustomizableViewType;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class CommentThreadUiEvent {
    /**
     * The marker argument is ignored; every nested subclass passes null here and the call lands in
     * the private no-argument constructor.
     */
    public CommentThreadUiEvent(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    private CommentThreadUiEvent() {
    }

    public static final class OnPause extends CommentThreadUiEvent {
        /**
         * Only instance, since the constructor is private; senders use OnPause.INSTANCE and the
         * handler stops viewable-time reading on it.
         */
        public static final OnPause INSTANCE = new OnPause();

        private OnPause() {
            super(null);
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Any OnPause equals any other; with a single instance this is the same as identity.
            if (!(obj instanceof OnPause)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Fixed value, consistent with equals treating every OnPause as equal.
            return -300327010;
        }

        @Override
        public String toString() {
            // Fixed text; this is what the handler's breadcrumb records for a pause.
            return "OnPause";
        }
    }

    public static final class OnResume extends CommentThreadUiEvent {
        /**
         * Whether the screen is visible on resume; the handler passes it to the viewable-time
         * tracker's startReading.
         */
        private final boolean visible;

        public OnResume(boolean visible) {
            super(null);
            this.visible = visible;
        }

        public final boolean getVisible() {
            return this.visible;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof OnResume)) {
                return false;
            }
            OnResume onResume = (OnResume) obj;
            // Two OnResume events are equal exactly when their visible flags match.
            return this.visible == onResume.visible;
        }

        @Override
        public int hashCode() {
            // Boolean.hashCode gives 1231 for true and 1237 for false, so there are only two
            // possible hashes.
            return Boolean.hashCode(this.visible);
        }

        @Override
        public String toString() {
            // Labels the flag isVisible although the getter is getVisible; breadcrumbs show this
            // text.
            return "OnResume(isVisible=" + this.visible + ")";
        }
    }

    public static final class HandleCommentAction extends CommentThreadUiEvent {
        /**
         * The item action to run; together with the context and theme it is forwarded unchanged to
         * onItemAction by the handler.
         */
        private final ItemAction commentsAction;
        private final Context context;
        private final ThemeConfig themeParams;

        public HandleCommentAction(Context context, ItemAction itemAction, ThemeConfig themeConfig) {
            super(null);
            // Each argument is checked for null here, so a null fails at construction rather than
            // later in the handler; the messages use the field names.
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(itemAction, "commentsAction");
            Intrinsics.checkNotNullParameter(themeConfig, "themeParams");
            this.context = context;
            this.commentsAction = itemAction;
            this.themeParams = themeConfig;
        }

        public final ItemAction getCommentsAction() {
            return this.commentsAction;
        }

        public final Context getContext() {
            return this.context;
        }

        public final ThemeConfig getThemeParams() {
            return this.themeParams;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof HandleCommentAction)) {
                return false;
            }
            HandleCommentAction handleCommentAction = (HandleCommentAction) obj;
            // Fields are compared in the order context, action, theme with Intrinsics.areEqual,
            // which falls back to each object's equals.
            if (!Intrinsics.areEqual(this.context, handleCommentAction.context)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.commentsAction, handleCommentAction.commentsAction)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.themeParams, handleCommentAction.themeParams)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Standard 31-based combination of the three hashes in the same order equals checks
            // them; no null guard is needed because the constructor rejects nulls.
            return (this.context.hashCode() * 31 + this.commentsAction.hashCode()) * 31 + this.themeParams.hashCode();
        }

        @Override
        public String toString() {
            // Includes the Context's own toString, so breadcrumbs for item actions carry it too.
            return "HandleCommentAction(context=" + this.context + ", commentsAction=" + this.commentsAction + ", themeParams=" + this.themeParams + ")";
        }
    }

    public static final class OnBackClicked extends CommentThreadUiEvent {
        /**
         * Only instance; the handler calls back() when it receives this event.
         */
        public static final OnBackClicked INSTANCE = new OnBackClicked();

        private OnBackClicked() {
            super(null);
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof OnBackClicked)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Fixed value, consistent with every OnBackClicked being equal.
            return 885095656;
        }

        @Override
        public String toString() {
            return "OnBackClicked";
        }
    }

    public static final class OnConversationRefresh extends CommentThreadUiEvent {
        /**
         * Goes through the same reload as OnConversationRetry; the two stay separate types, so
         * their breadcrumb text differs.
         */
        public static final OnConversationRefresh INSTANCE = new OnConversationRefresh();

        private OnConversationRefresh() {
            super(null);
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof OnConversationRefresh)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 1285486720;
        }

        @Override
        public String toString() {
            return "OnConversationRefresh";
        }
    }

    public static final class OnConversationRetry extends CommentThreadUiEvent {
        /**
         * Only instance; handled exactly like a refresh.
         */
        public static final OnConversationRetry INSTANCE = new OnConversationRetry();

        private OnConversationRetry() {
            super(null);
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof OnConversationRetry)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 756657549;
        }

        @Override
        public String toString() {
            return "OnConversationRetry";
        }
    }

    public static final class OnCommentMenuClosed extends CommentThreadUiEvent {
        /**
         * Id of the comment whose menu closed; the handler sends it as the payload of a
         * COMMENT_MENU_CLOSED analytics event.
         */
        private final String commentId;

        public OnCommentMenuClosed(String commentId) {
            super(null);
            // A null id fails here instead of reaching the analytics call.
            Intrinsics.checkNotNullParameter(commentId, "commentId");
            this.commentId = commentId;
        }

        public final String getCommentId() {
            return this.commentId;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof OnCommentMenuClosed)) {
                return false;
            }
            OnCommentMenuClosed onCommentMenuClosed = (OnCommentMenuClosed) obj;
            if (!Intrinsics.areEqual(this.commentId, onCommentMenuClosed.commentId)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Uses the string's hash, matching equals, which looks only at the id.
            return this.commentId.hashCode();
        }

        @Override
        public String toString() {
            return "OnCommentMenuClosed(commentId=" + this.commentId + ")";
        }
    }

    /**
     * Carries a view to be customised; the handler hands the type, view and dark-mode flag to the
     * SDK manager's onCustomViewShown.
     */
    public static final class CustomizeView extends CommentThreadUiEvent {
        private final boolean isDarkMode;
        private final CustomizableViewType type;

        public final CustomizableViewType getType() {
            return this.type;
        }

        public final View getView() {
            return this.view;
        }

        public final boolean getDarkMode() {
            return this.isDarkMode;
        }

        /**
         * Declared after the accessors but set in the constructor like the other fields.
         */
        private final View view;

        public CustomizeView(View view, CustomizableViewType type, boolean isDarkMode) {
            super(null);
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(type, "type");
            this.view = view;
            this.type = type;
            this.isDarkMode = isDarkMode;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof CustomizeView)) {
                return false;
            }
            CustomizeView customizeView = (CustomizeView) obj;
            if (!Intrinsics.areEqual(this.view, customizeView.view)) {
                return false;
            }
            // The type is compared by reference with !=, not through equals.
            if (this.type != customizeView.type) {
                return false;
            }
            return this.isDarkMode == customizeView.isDarkMode;
        }

        @Override
        public int hashCode() {
            // Same 31-based scheme as the other events: view, then type, then the flag's 1231 or
            // 1237.
            return (this.view.hashCode() * 31 + this.type.hashCode()) * 31 + Boolean.hashCode(this.isDarkMode);
        }

        @Override
        public String toString() {
            return "CustomizeView(view=" + this.view + ", type=" + this.type + ", isDarkMode=" + this.isDarkMode + ")";
        }
    }

    public static final class OnViewVisibilityChanged extends CommentThreadUiEvent {
        /**
         * Both flags are forwarded to the viewable-time tracker's trackViewable call.
         */
        private final boolean isFirstTimeVisible;
        private final boolean visible;

        public final boolean getFirstTimeVisible() {
            return this.isFirstTimeVisible;
        }

        public final boolean getVisible() {
            return this.visible;
        }

        public OnViewVisibilityChanged(boolean isFirstTimeVisible, boolean visible) {
            super(null);
            this.isFirstTimeVisible = isFirstTimeVisible;
            this.visible = visible;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof OnViewVisibilityChanged)) {
                return false;
            }
            OnViewVisibilityChanged onViewVisibilityChanged = (OnViewVisibilityChanged) obj;
            if (this.isFirstTimeVisible != onViewVisibilityChanged.isFirstTimeVisible) {
                return false;
            }
            return this.visible == onViewVisibilityChanged.visible;
        }

        @Override
        public int hashCode() {
            // Worked example: isFirstTimeVisible true and visible false give 1231 * 31 + 1237 =
            // 39398.
            return Boolean.hashCode(this.isFirstTimeVisible) * 31 + Boolean.hashCode(this.visible);
        }

        @Override
        public String toString() {
            return "OnViewVisibilityChanged(isFirstTimeVisible=" + this.isFirstTimeVisible + ", isVisible=" + this.visible + ")";
        }
    }
}
