/*
 * Defines the closed set of events the conversation screen reports through
 * ConversationCallbacks.onEvent, each as a nested final subclass of this abstract base. Events
 * without data are singletons reached through INSTANCE, with private constructors and type-only
 * equality, so any two references to one kind compare equal. Events with data are immutable
 * holders whose constructors reject null references and whose equals, hashCode and toString are
 * built from their fields, so they behave as value objects when compared or logged. Every subclass
 * reaches the private base constructor through the public constructor that takes a
 * DefaultConstructorMarker, passing null.
 */
package app.conversation;

import android.content.Context;
import android.view.View;

import app.conversation.action.ItemAction;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import landaZo.common.api.model.CustomizableViewType;
import landaZo.core.data.remote.model.OWConversationSortOption;
import landaZo.core.domain.appenum.Tab;
import landaZo.core.presentation.navigation.args.ConversationArguments;
import config.ThemeConfig;

public abstract class ConversationEvent {
    /**
     * Private, so a new kind of event can only be nested here or go through the marker constructor
     * at the end of the class.
     */
    private ConversationEvent() {
    }

    /**
     * Carries two independent visibility flags; nothing here ties them together, so any of the
     * four combinations can be built.
     */
    public static final class OnViewVisibilityChanged extends ConversationEvent {
        private final boolean isFirstTimeVisible;
        private final boolean isVisible;

        public OnViewVisibilityChanged(boolean isFirstTimeVisible, boolean isVisible) {
            // Passing null selects the DefaultConstructorMarker constructor, which ignores its
            // argument and calls the private one; every subclass in this file starts the same way.
            super(null);
            this.isFirstTimeVisible = isFirstTimeVisible;
            this.isVisible = isVisible;
        }

        public final boolean isFirstTimeVisible() {
            return this.isFirstTimeVisible;
        }

        public final boolean isVisible() {
            return this.isVisible;
        }

        @Override // java.lang.Object
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // instanceof is false for null, so equals(null) returns false before any cast.
            if (!(obj instanceof OnViewVisibilityChanged)) {
                return false;
            }
            OnViewVisibilityChanged onViewVisibilityChanged = (OnViewVisibilityChanged) obj;
            // Both flags must match, and their positions matter, so (true, false) differs from
            // (false, true).
            return this.isFirstTimeVisible == onViewVisibilityChanged.isFirstTimeVisible && this.isVisible == onViewVisibilityChanged.isVisible;
        }

        @Override // java.lang.Object
        public int hashCode() {
            // Combines the flags with the usual 31 multiplier; Boolean.hashCode gives 1231 for
            // true and 1237 for false, so (true, false) hashes to 1231 * 31 + 1237 = 39398.
            return (Boolean.hashCode(this.isFirstTimeVisible) * 31) + Boolean.hashCode(this.isVisible);
        }

        @Override // java.lang.Object
        public String toString() {
            // Prints both flags by name, so a log line shows which value is which.
            return "OnViewVisibilityChanged(isFirstTimeVisible=" + this.isFirstTimeVisible + ", isVisible=" + this.isVisible + ")";
        }
    }

    /**
     * Carries a View together with its CustomizableViewType and a dark-mode flag.
     */
    public static final class CustomizeView extends ConversationEvent {
        private final boolean darkMode;
        private final View view;
        private final CustomizableViewType type;

        public CustomizeView(View view, CustomizableViewType type, boolean darkMode) {
            super(null);
            // A null view or type throws here, so the getters and hashCode below can dereference
            // both fields without checks; darkMode is primitive and needs none.
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(type, "type");
            this.view = view;
            this.type = type;
            this.darkMode = darkMode;
        }

        public final CustomizableViewType getType() {
            return this.type;
        }

        public final View getView() {
            return this.view;
        }

        public final boolean isDarkMode() {
            return this.darkMode;
        }

        @Override // java.lang.Object
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof CustomizeView)) {
                return false;
            }
            CustomizeView customizeView = (CustomizeView) obj;
            // The view is compared with the null-safe Intrinsics.areEqual, which defers to
            // View.equals, while the type is compared by reference with ==.
            return Intrinsics.areEqual(this.view, customizeView.view) && this.type == customizeView.type && this.darkMode == customizeView.darkMode;
        }

        @Override // java.lang.Object
        public int hashCode() {
            // Folds view, type and darkMode in that order, multiplying the running total by 31
            // before each addition.
            return (((this.view.hashCode() * 31) + this.type.hashCode()) * 31) + Boolean.hashCode(this.darkMode);
        }

        @Override // java.lang.Object
        public String toString() {
            // Only type and darkMode are printed; the view is left out of the text even though it
            // takes part in equals and hashCode.
            return "CustomizeView(type=" + this.type + ", isDarkMode=" + this.darkMode + ")";
        }
    }

    /**
     * Holds the Context and ThemeConfig for a login prompt click; both are required at
     * construction.
     */
    public static final class OnLoginPromptClicked extends ConversationEvent {
        private final Context context;
        private final ThemeConfig themeParams;

        public OnLoginPromptClicked(Context context, ThemeConfig themeParams) {
            super(null);
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(themeParams, "themeParams");
            this.context = context;
            this.themeParams = themeParams;
        }

        public final Context getContext() {
            return this.context;
        }

        @Override // java.lang.Object
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof OnLoginPromptClicked)) {
                return false;
            }
            OnLoginPromptClicked onLoginPromptClicked = (OnLoginPromptClicked) obj;
            // themeParams is compared through Intrinsics.areEqual, so ThemeConfig's own equals
            // decides, just as Context's does for the context.
            return Intrinsics.areEqual(this.context, onLoginPromptClicked.context) && Intrinsics.areEqual(this.themeParams, onLoginPromptClicked.themeParams);
        }

        @Override // java.lang.Object
        public int hashCode() {
            // Same 31-based fold as the other two-field events: context first, then theme.
            return (this.context.hashCode() * 31) + this.themeParams.hashCode();
        }

        @Override // java.lang.Object
        public String toString() {
            // Unlike CustomizeView, every field appears in the text.
            return "OnLoginPromptClicked(context=" + this.context + ", themeParams=" + this.themeParams + ")";
        }
    }

    /**
     * Same fields as OnLoginPromptClicked but a separate type: equals checks instanceof
     * OnMyProfileClicked, so a profile click never equals a login prompt click with the same
     * context and theme.
     */
    public static final class OnMyProfileClicked extends ConversationEvent {
        private final Context context;
        private final ThemeConfig themeParams;

        public OnMyProfileClicked(Context context, ThemeConfig themeParams) {
            super(null);
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(themeParams, "themeParams");
            this.context = context;
            this.themeParams = themeParams;
        }

        public final Context getContext() {
            return this.context;
        }

        public final ThemeConfig getThemeParams() {
            return this.themeParams;
        }

        @Override // java.lang.Object
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof OnMyProfileClicked)) {
                return false;
            }
            OnMyProfileClicked onMyProfileClicked = (OnMyProfileClicked) obj;
            return Intrinsics.areEqual(this.context, onMyProfileClicked.context) && Intrinsics.areEqual(this.themeParams, onMyProfileClicked.themeParams);
        }

        @Override // java.lang.Object
        public int hashCode() {
            return (this.context.hashCode() * 31) + this.themeParams.hashCode();
        }

        @Override // java.lang.Object
        public String toString() {
            return "OnMyProfileClicked(context=" + this.context + ", themeParams=" + this.themeParams + ")";
        }
    }

    /**
     * Pairs the Context with the ConversationArguments; both are non-null after construction.
     */
    public static final class RedirectToAddComment extends ConversationEvent {
        private final ConversationArguments args;
        private final Context context;

        public RedirectToAddComment(Context context, ConversationArguments args) {
            super(null);
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(args, "args");
            this.context = context;
            this.args = args;
        }

        public final ConversationArguments getArgs() {
            return this.args;
        }

        public final Context getContext() {
            return this.context;
        }

        @Override // java.lang.Object
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof RedirectToAddComment)) {
                return false;
            }
            RedirectToAddComment redirectToAddComment = (RedirectToAddComment) obj;
            // Equal only when both the context and the arguments are equal under their own equals
            // methods.
            return Intrinsics.areEqual(this.context, redirectToAddComment.context) && Intrinsics.areEqual(this.args, redirectToAddComment.args);
        }

        @Override // java.lang.Object
        public int hashCode() {
            // Context hash times 31 plus the arguments hash, so two events with equal fields
            // always get the same hash.
            return (this.context.hashCode() * 31) + this.args.hashCode();
        }

        @Override // java.lang.Object
        public String toString() {
            return "RedirectToAddComment(context=" + this.context + ", args=" + this.args + ")";
        }
    }

    /**
     * The only event with three data fields: the Context, the ItemAction and the ThemeConfig, all
     * checked for null.
     */
    public static final class OnItemAction extends ConversationEvent {
        private final Context context;
        private final ItemAction itemAction;
        private final ThemeConfig themeParams;

        public OnItemAction(Context context, ItemAction itemAction, ThemeConfig themeParams) {
            super(null);
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(itemAction, "itemAction");
            Intrinsics.checkNotNullParameter(themeParams, "themeParams");
            this.context = context;
            this.itemAction = itemAction;
            this.themeParams = themeParams;
        }

        public final Context getContext() {
            return this.context;
        }

        public final ItemAction getItemAction() {
            return this.itemAction;
        }

        public final ThemeConfig getThemeParams() {
            return this.themeParams;
        }

        @Override // java.lang.Object
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof OnItemAction)) {
                return false;
            }
            OnItemAction onItemAction = (OnItemAction) obj;
            // All three fields must be equal, checked left to right; the first mismatch ends the
            // comparison.
            return Intrinsics.areEqual(this.context, onItemAction.context) && Intrinsics.areEqual(this.itemAction, onItemAction.itemAction) && Intrinsics.areEqual(this.themeParams, onItemAction.themeParams);
        }

        @Override // java.lang.Object
        public int hashCode() {
            // Two 31 steps: with field hashes c, i and t the result is (c * 31 + i) * 31 + t,
            // computed in int arithmetic that may wrap.
            return (((this.context.hashCode() * 31) + this.itemAction.hashCode()) * 31) + this.themeParams.hashCode();
        }

        @Override // java.lang.Object
        public String toString() {
            return "OnItemAction(context=" + this.context + ", itemAction=" + this.itemAction + ", themeParams=" + this.themeParams + ")";
        }
    }

    /**
     * Carries the conversation filter tab that was chosen.
     */
    public static final class OnFilterTabSelected extends ConversationEvent {
        private final Tab.ConversationFilter selectedTab;

        public OnFilterTabSelected(Tab.ConversationFilter selectedTab) {
            super(null);
            // A null tab throws here, so hashCode can call selectedTab.hashCode() directly.
            Intrinsics.checkNotNullParameter(selectedTab, "selectedTab");
            this.selectedTab = selectedTab;
        }

        public final Tab.ConversationFilter getSelectedTab() {
            return this.selectedTab;
        }

        @Override // java.lang.Object
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Type check and field comparison are folded into one expression; Intrinsics.areEqual
            // uses the tab's equals.
            return (obj instanceof OnFilterTabSelected) && Intrinsics.areEqual(this.selectedTab, ((OnFilterTabSelected) obj).selectedTab);
        }

        @Override // java.lang.Object
        public int hashCode() {
            // With one field, the hash is just the tab's hash, consistent with the single-field
            // equals.
            return this.selectedTab.hashCode();
        }

        @Override // java.lang.Object
        public String toString() {
            return "OnFilterTabSelected(selectedTab=" + this.selectedTab + ")";
        }
    }

    /**
     * Carries the newly chosen sort option; it is required at construction.
     */
    public static final class OnSortOptionChange extends ConversationEvent {
        private final OWConversationSortOption sortOption;

        public OnSortOptionChange(OWConversationSortOption sortOption) {
            super(null);
            Intrinsics.checkNotNullParameter(sortOption, "sortOption");
            this.sortOption = sortOption;
        }

        public final OWConversationSortOption getSortOption() {
            return this.sortOption;
        }

        @Override // java.lang.Object
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Unlike the tab event, the sort option is compared by reference with ==, so two
            // options count as equal here only when they are the same object.
            return (obj instanceof OnSortOptionChange) && this.sortOption == ((OnSortOptionChange) obj).sortOption;
        }

        @Override // java.lang.Object
        public int hashCode() {
            return this.sortOption.hashCode();
        }

        @Override // java.lang.Object
        public String toString() {
            return "OnSortOptionChange(sortOption=" + this.sortOption + ")";
        }
    }

    /**
     * Identifies the comment whose menu was closed by its id string alone.
     */
    public static final class OnCommentMenuActionClosed extends ConversationEvent {
        private final String commentId;

        public OnCommentMenuActionClosed(String commentId) {
            super(null);
            // Null ids are rejected, so hashCode needs no null check.
            Intrinsics.checkNotNullParameter(commentId, "commentId");
            this.commentId = commentId;
        }

        public final String getCommentId() {
            return this.commentId;
        }

        @Override // java.lang.Object
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Ids match by String.equals through Intrinsics.areEqual, so equal text counts even
            // for different String objects.
            return (obj instanceof OnCommentMenuActionClosed) && Intrinsics.areEqual(this.commentId, ((OnCommentMenuActionClosed) obj).commentId);
        }

        @Override // java.lang.Object
        public int hashCode() {
            return this.commentId.hashCode();
        }

        @Override // java.lang.Object
        public String toString() {
            return "OnCommentMenuActionClosed(commentId=" + this.commentId + ")";
        }
    }

    /**
     * Payload-free event; its instance is INSTANCE.
     */
    public static final class OnRetryClicked extends ConversationEvent {
        /**
         * Built once when the class is initialised, so handlers can compare against it by
         * reference.
         */
        public static final OnRetryClicked INSTANCE = new OnRetryClicked();

        @Override // java.lang.Object
        public boolean equals(Object obj) {
            // Any OnRetryClicked counts as equal, which, given the private constructor, in
            // practice means INSTANCE.
            return this == obj || (obj instanceof OnRetryClicked);
        }

        @Override // java.lang.Object
        public int hashCode() {
            // A fixed constant, so every instance hashes alike, matching the type-only equals.
            return -24401823;
        }

        @Override // java.lang.Object
        public String toString() {
            // Just the class name, since there is no state to show.
            return "OnRetryClicked";
        }

        /**
         * Private so no other instance can be created outside the class.
         */
        private OnRetryClicked() {
            super(null);
        }
    }

    /**
     * Another singleton event with no data, following the same INSTANCE, equals and hashCode
     * pattern as OnRetryClicked.
     */
    public static final class OnUploadNewMessagesEvent extends ConversationEvent {
        public static final OnUploadNewMessagesEvent INSTANCE = new OnUploadNewMessagesEvent();

        @Override // java.lang.Object
        public boolean equals(Object obj) {
            return this == obj || (obj instanceof OnUploadNewMessagesEvent);
        }

        @Override // java.lang.Object
        public int hashCode() {
            // Each singleton has its own fixed hash; the values differ between kinds, but equality
            // never relies on them.
            return 1870962833;
        }

        @Override // java.lang.Object
        public String toString() {
            return "OnUploadNewMessagesEvent";
        }

        private OnUploadNewMessagesEvent() {
            super(null);
        }
    }

    /**
     * Singleton event with no fields; the class itself is the whole message.
     */
    public static final class OnArticleHeaderClicked extends ConversationEvent {
        public static final OnArticleHeaderClicked INSTANCE = new OnArticleHeaderClicked();

        @Override // java.lang.Object
        public boolean equals(Object obj) {
            return this == obj || (obj instanceof OnArticleHeaderClicked);
        }

        @Override // java.lang.Object
        public int hashCode() {
            return 1629465990;
        }

        @Override // java.lang.Object
        public String toString() {
            return "OnArticleHeaderClicked";
        }

        private OnArticleHeaderClicked() {
            super(null);
        }
    }

    /**
     * Singleton event that equals only instances of its own class.
     */
    public static final class OnBackClicked extends ConversationEvent {
        public static final OnBackClicked INSTANCE = new OnBackClicked();

        @Override // java.lang.Object
        public boolean equals(Object obj) {
            return this == obj || (obj instanceof OnBackClicked);
        }

        @Override // java.lang.Object
        public int hashCode() {
            return -1046107906;
        }

        @Override // java.lang.Object
        public String toString() {
            return "OnBackClicked";
        }

        private OnBackClicked() {
            super(null);
        }
    }

    /**
     * Singleton event without data, built in the same shape as the others.
     */
    public static final class OnNotificationViewClicked extends ConversationEvent {
        public static final OnNotificationViewClicked INSTANCE = new OnNotificationViewClicked();

        @Override // java.lang.Object
        public boolean equals(Object obj) {
            return this == obj || (obj instanceof OnNotificationViewClicked);
        }

        @Override // java.lang.Object
        public int hashCode() {
            return -290495851;
        }

        @Override // java.lang.Object
        public String toString() {
            return "OnNotificationViewClicked";
        }

        private OnNotificationViewClicked() {
            super(null);
        }
    }

    /**
     * Singleton with no payload, so nothing here says which position or page was reached.
     */
    public static final class OnConversationScrollEnd extends ConversationEvent {
        public static final OnConversationScrollEnd INSTANCE = new OnConversationScrollEnd();

        @Override // java.lang.Object
        public boolean equals(Object obj) {
            return this == obj || (obj instanceof OnConversationScrollEnd);
        }

        @Override // java.lang.Object
        public int hashCode() {
            return -1248545847;
        }

        @Override // java.lang.Object
        public String toString() {
            return "OnConversationScrollEnd";
        }

        private OnConversationScrollEnd() {
            super(null);
        }
    }

    /**
     * Closing and opening the sort options are two separate singleton types rather than one event
     * with a flag.
     */
    public static final class OnSortOptionsClosed extends ConversationEvent {
        public static final OnSortOptionsClosed INSTANCE = new OnSortOptionsClosed();

        @Override // java.lang.Object
        public boolean equals(Object obj) {
            return this == obj || (obj instanceof OnSortOptionsClosed);
        }

        @Override // java.lang.Object
        public int hashCode() {
            return -1584696854;
        }

        @Override // java.lang.Object
        public String toString() {
            return "OnSortOptionsClosed";
        }

        private OnSortOptionsClosed() {
            super(null);
        }
    }

    /**
     * Counterpart of OnSortOptionsClosed; the two never compare equal because each equals tests
     * its own class.
     */
    public static final class OnSortOptionsOpened extends ConversationEvent {
        public static final OnSortOptionsOpened INSTANCE = new OnSortOptionsOpened();

        @Override // java.lang.Object
        public boolean equals(Object obj) {
            return this == obj || (obj instanceof OnSortOptionsOpened);
        }

        @Override // java.lang.Object
        public int hashCode() {
            return -1237755673;
        }

        @Override // java.lang.Object
        public String toString() {
            return "OnSortOptionsOpened";
        }

        private OnSortOptionsOpened() {
            super(null);
        }
    }

    /**
     * Unlike OnPause, this event carries a visibility flag, so it is a value class rather than a
     * singleton.
     */
    public static final class OnResume extends ConversationEvent {
        private final boolean isVisible;

        public OnResume(boolean isVisible) {
            super(null);
            this.isVisible = isVisible;
        }

        public final boolean isVisible() {
            return this.isVisible;
        }

        @Override // java.lang.Object
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Equal when both events carry the same flag.
            return (obj instanceof OnResume) && this.isVisible == ((OnResume) obj).isVisible;
        }

        @Override // java.lang.Object
        public int hashCode() {
            // Just the flag's hash: 1231 when visible, 1237 when not.
            return Boolean.hashCode(this.isVisible);
        }

        @Override // java.lang.Object
        public String toString() {
            return "OnResume(isVisible=" + this.isVisible + ")";
        }
    }

    /**
     * Singleton with no data, in contrast to OnResume.
     */
    public static final class OnPause extends ConversationEvent {
        public static final OnPause INSTANCE = new OnPause();

        @Override // java.lang.Object
        public boolean equals(Object obj) {
            return this == obj || (obj instanceof OnPause);
        }

        @Override // java.lang.Object
        public int hashCode() {
            return 1413338164;
        }

        @Override // java.lang.Object
        public String toString() {
            return "OnPause";
        }

        private OnPause() {
            super(null);
        }
    }

    /**
     * Singleton event with no payload; the last kind defined in this class.
     */
    public static final class OnSwipeToRefresh extends ConversationEvent {
        public static final OnSwipeToRefresh INSTANCE = new OnSwipeToRefresh();

        @Override // java.lang.Object
        public boolean equals(Object obj) {
            return this == obj || (obj instanceof OnSwipeToRefresh);
        }

        @Override // java.lang.Object
        public int hashCode() {
            return -271071928;
        }

        @Override // java.lang.Object
        public String toString() {
            return "OnSwipeToRefresh";
        }

        private OnSwipeToRefresh() {
            super(null);
        }
    }

    /**
     * Public constructor through which every nested event reaches the private one; the marker
     * argument is never read, so subclasses pass null.
     */
    public ConversationEvent(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}
