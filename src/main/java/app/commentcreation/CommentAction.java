/*
 * Defines the actions a CommentInputView receives through onAction. They cover text edits with the
 * caret position, mention and post clicks, rating picks, view customisation requests, and
 * lifecycle and visibility changes. Actions that carry data are immutable value classes: equals,
 * hashCode and toString are all built from their fields. Actions without data are single shared
 * instances and are compared by class alone. Every subclass shown is nested here and reaches the
 * base through the marker constructor, because the no-argument constructor is private.
 */
package app.commentcreation;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.text.Editable;
import android.view.View;

import landaZo.common.api.model.CustomizableViewType;

public abstract class CommentAction {

    /**
     * Sent after the input text changes. It carries the edited text and the caret end offset taken
     * at that moment.
     */
    public static final class AfterTextChanged extends CommentAction {
        private final Editable inputText;
        /**
         * The offset is stored as given. Nothing checks it against the text length or against
         * negative values.
         */
        private final int selectionEnd;

        public AfterTextChanged(Editable inputText, int selectionEnd) {
            super(null);
            // Throws at once if the text is null, naming the parameter, so every later getter and
            // hashCode can rely on a non-null Editable.
            Intrinsics.checkNotNullParameter(inputText, "inputText");
            this.inputText = inputText;
            this.selectionEnd = selectionEnd;
        }

        /**
         * Two instances are equal only when the Editable objects are equal by their own equals and
         * the offsets match.
         */
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof AfterTextChanged)) {
                return false;
            }
            AfterTextChanged afterTextChanged = (AfterTextChanged) other;
            return Intrinsics.areEqual(this.inputText, afterTextChanged.inputText) && this.selectionEnd == afterTextChanged.selectionEnd;
        }

        public final Editable getInputText() {
            return this.inputText;
        }

        public final int getSelectionEnd() {
            return this.selectionEnd;
        }

        /**
         * Combines the two field hashes, for example text hash h and offset 5 give h * 31 + 5,
         * since Integer.hashCode returns the value itself.
         */
        public int hashCode() {
            return (this.inputText.hashCode() * 31) + Integer.hashCode(this.selectionEnd);
        }

        public String toString() {
            return "AfterTextChanged(inputText=" + this.inputText + ", selectionEnd=" + this.selectionEnd + ")";
        }
    }

    /**
     * Asks for a view to be styled. It carries the target view, the kind of view it is, and
     * whether dark mode applies.
     */
    public static final class CustomizeView extends CommentAction {
        private final boolean isDarkMode;
        private final CustomizableViewType type;
        private final View view;

        public CustomizeView(View view, CustomizableViewType type, boolean isDarkMode) {
            super(null);
            // Both object arguments are checked before any field is set, so a null view or type
            // fails construction.
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(type, "type");
            this.view = view;
            this.type = type;
            this.isDarkMode = isDarkMode;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof CustomizeView)) {
                return false;
            }
            CustomizeView customizeView = (CustomizeView) other;
            // The type is compared by identity (==), not by equals, so two types count as the same
            // only when they are one instance.
            return Intrinsics.areEqual(this.view, customizeView.view) && this.type == customizeView.type && this.isDarkMode == customizeView.isDarkMode;
        }

        public final CustomizableViewType getType() {
            return this.type;
        }

        public final View getView() {
            return this.view;
        }

        public int hashCode() {
            // Folds the fields in order. A view hash v, a type hash t and dark mode on give (v *
            // 31 + t) * 31 + 1231, because Boolean.hashCode(true) is 1231 and false is 1237.
            return (((this.view.hashCode() * 31) + this.type.hashCode()) * 31) + Boolean.hashCode(this.isDarkMode);
        }

        public final boolean isDarkMode() {
            return this.isDarkMode;
        }

        public String toString() {
            return "CustomizeView(view=" + this.view + ", type=" + this.type + ", isDarkMode=" + this.isDarkMode + ")";
        }
    }

    /**
     * Data-free action. The constructor is private, so INSTANCE is the only object and callers
     * pass it rather than creating new ones.
     */
    public static final class OnAddMentionFailed extends CommentAction {
        public static final OnAddMentionFailed INSTANCE = new OnAddMentionFailed();

        private OnAddMentionFailed() {
            super(null);
        }

        public boolean equals(Object other) {
            // Any object of this class is equal, which matches the fixed hash below and keeps
            // equals and hashCode consistent.
            return this == other || (other instanceof OnAddMentionFailed);
        }

        public int hashCode() {
            return -779931297;
        }

        public String toString() {
            return "OnAddMentionFailed";
        }
    }

    public static final class OnCloseAction extends CommentAction {
        public static final OnCloseAction INSTANCE = new OnCloseAction();

        private OnCloseAction() {
            super(null);
        }

        public boolean equals(Object other) {
            return this == other || (other instanceof OnCloseAction);
        }

        public int hashCode() {
            return 1468520693;
        }

        public String toString() {
            return "OnCloseAction";
        }
    }

    /**
     * Carries the message of the info banner being closed; it must not be null.
     */
    public static final class OnCommentInfoCloseClicked extends CommentAction {
        private final String message;

        public OnCommentInfoCloseClicked(String message) {
            super(null);
            Intrinsics.checkNotNullParameter(message, "message");
            this.message = message;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return (other instanceof OnCommentInfoCloseClicked) && Intrinsics.areEqual(this.message, ((OnCommentInfoCloseClicked) other).message);
        }

        public final String getMessage() {
            return this.message;
        }

        public int hashCode() {
            return this.message.hashCode();
        }

        public String toString() {
            return "OnCommentInfoCloseClicked(message=" + this.message + ")";
        }
    }

    public static final class OnDestroyView extends CommentAction {
        public static final OnDestroyView INSTANCE = new OnDestroyView();

        private OnDestroyView() {
            super(null);
        }

        public boolean equals(Object other) {
            return this == other || (other instanceof OnDestroyView);
        }

        public int hashCode() {
            return -155866010;
        }

        public String toString() {
            return "OnDestroyView";
        }
    }

    /**
     * Carries the input text at the moment the mention control is clicked.
     */
    public static final class OnMentionClicked extends CommentAction {
        private final Editable inputText;

        public OnMentionClicked(Editable inputText) {
            super(null);
            Intrinsics.checkNotNullParameter(inputText, "inputText");
            this.inputText = inputText;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return (other instanceof OnMentionClicked) && Intrinsics.areEqual(this.inputText, ((OnMentionClicked) other).inputText);
        }

        public final Editable getInputText() {
            return this.inputText;
        }

        public int hashCode() {
            return this.inputText.hashCode();
        }

        public String toString() {
            return "OnMentionClicked(inputText=" + this.inputText + ")";
        }
    }

    public static final class OnPause extends CommentAction {
        public static final OnPause INSTANCE = new OnPause();

        private OnPause() {
            super(null);
        }

        public boolean equals(Object other) {
            return this == other || (other instanceof OnPause);
        }

        public int hashCode() {
            return -1073161763;
        }

        public String toString() {
            return "OnPause";
        }
    }

    /**
     * Sent when posting is requested. It holds the activity Context and a flag for thread posts.
     */
    public static final class OnPostClicked extends CommentAction {
        private final Context activityContext;
        private final boolean isThread;

        public OnPostClicked(Context activityContext, boolean isThread) {
            super(null);
            Intrinsics.checkNotNullParameter(activityContext, "activityContext");
            this.activityContext = activityContext;
            this.isThread = isThread;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OnPostClicked)) {
                return false;
            }
            OnPostClicked onPostClicked = (OnPostClicked) other;
            // The Context is part of equality, so two clicks from different activities are not
            // equal even when the flag matches.
            return Intrinsics.areEqual(this.activityContext, onPostClicked.activityContext) && this.isThread == onPostClicked.isThread;
        }

        public final Context getActivityContext() {
            return this.activityContext;
        }

        public int hashCode() {
            return (this.activityContext.hashCode() * 31) + Boolean.hashCode(this.isThread);
        }

        public final boolean isThread() {
            return this.isThread;
        }

        public String toString() {
            return "OnPostClicked(activityContext=" + this.activityContext + ", isThread=" + this.isThread + ")";
        }
    }

    public static final class OnProfileClicked extends CommentAction {
        public static final OnProfileClicked INSTANCE = new OnProfileClicked();

        private OnProfileClicked() {
            super(null);
        }

        public boolean equals(Object other) {
            return this == other || (other instanceof OnProfileClicked);
        }

        public int hashCode() {
            return -158540233;
        }

        public String toString() {
            return "OnProfileClicked";
        }
    }

    /**
     * The rating is stored unchecked; zero, negative or large values pass through as given.
     */
    public static final class OnRatingSelected extends CommentAction {
        private final int rating;

        public OnRatingSelected(int rating) {
            super(null);
            this.rating = rating;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return (other instanceof OnRatingSelected) && this.rating == ((OnRatingSelected) other).rating;
        }

        public final int getRating() {
            return this.rating;
        }

        public int hashCode() {
            // The hash is the rating itself, for example 4 hashes to 4.
            return Integer.hashCode(this.rating);
        }

        public String toString() {
            return "OnRatingSelected(rating=" + this.rating + ")";
        }
    }

    /**
     * Lifecycle resume event. It carries whether the view was visible at that point.
     */
    public static final class OnResume extends CommentAction {
        private final boolean isVisible;

        public OnResume(boolean isVisible) {
            super(null);
            this.isVisible = isVisible;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return (other instanceof OnResume) && this.isVisible == ((OnResume) other).isVisible;
        }

        public int hashCode() {
            return Boolean.hashCode(this.isVisible);
        }

        public final boolean isVisible() {
            return this.isVisible;
        }

        public String toString() {
            return "OnResume(isVisible=" + this.isVisible + ")";
        }
    }

    /**
     * Carries the input text after its spans change, separately from the plain text edits sent as
     * AfterTextChanged.
     */
    public static final class OnTextSpanChanged extends CommentAction {
        private final Editable inputText;

        public OnTextSpanChanged(Editable inputText) {
            super(null);
            Intrinsics.checkNotNullParameter(inputText, "inputText");
            this.inputText = inputText;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return (other instanceof OnTextSpanChanged) && Intrinsics.areEqual(this.inputText, ((OnTextSpanChanged) other).inputText);
        }

        public final Editable getInputText() {
            return this.inputText;
        }

        public int hashCode() {
            return this.inputText.hashCode();
        }

        public String toString() {
            return "OnTextSpanChanged(inputText=" + this.inputText + ")";
        }
    }

    /**
     * Reports a visibility change, with one flag for the first time the view becomes visible and
     * one for the current state.
     */
    public static final class OnViewVisibilityChanged extends CommentAction {
        private final boolean isFirstTimeVisible;
        private final boolean isVisible;

        public OnViewVisibilityChanged(boolean isFirstTimeVisible, boolean isVisible) {
            super(null);
            this.isFirstTimeVisible = isFirstTimeVisible;
            this.isVisible = isVisible;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OnViewVisibilityChanged)) {
                return false;
            }
            OnViewVisibilityChanged onViewVisibilityChanged = (OnViewVisibilityChanged) other;
            return this.isFirstTimeVisible == onViewVisibilityChanged.isFirstTimeVisible && this.isVisible == onViewVisibilityChanged.isVisible;
        }

        public int hashCode() {
            // For example, first-time visible true and visible false give 1231 * 31 + 1237 =
            // 39398.
            return (Boolean.hashCode(this.isFirstTimeVisible) * 31) + Boolean.hashCode(this.isVisible);
        }

        public final boolean isFirstTimeVisible() {
            return this.isFirstTimeVisible;
        }

        public final boolean isVisible() {
            return this.isVisible;
        }

        public String toString() {
            return "OnViewVisibilityChanged(isFirstTimeVisible=" + this.isFirstTimeVisible + ", isVisible=" + this.isVisible + ")";
        }
    }

    /**
     * Private, so new subclasses cannot call it directly; they must go through the marker
     * constructor below.
     */
    private CommentAction() {
    }

    /**
     * The marker argument is ignored and only selects this overload; each nested subclass passes
     * null to it.
     */
    public CommentAction(DefaultConstructorMarker marker) {
        this();
    }
}
