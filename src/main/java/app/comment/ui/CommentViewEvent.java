/*
 * Defines the set of events a comment screen sends to its listener, each as a value object with
 * final fields. Events with no data are singletons reached through INSTANCE, with instanceof-based
 * equality and a fixed hash code. Events with data store their arguments as given and compare them
 * field by field with Objects.equals. No event carries a kind tag, so a receiver tells events
 * apart by their class.
 */
package app.comment.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.Editable;
import android.view.View;

import java.util.List;
import java.util.Objects;

import landaZo.common.api.model.CustomizableViewType;

import app.media.MediaItem;

public abstract class CommentViewEvent {
    /**
     * Each nested class reaches this through super(); a class declared outside CommentViewEvent
     * cannot, because the constructor is private.
     */
    private CommentViewEvent() {
    }

    /**
     * Pairs the edited input text with the selection end index; selectionEnd is stored with no
     * range check, so any int, including a negative one, is kept.
     */
    public static final class AfterTextChanged extends CommentViewEvent {
        private final Editable inputText;
        private final int selectionEnd;

        /**
         * inputText is stored by reference, not copied; if the same Editable is edited later,
         * getInputText returns the changed content.
         */
        public AfterTextChanged(Editable inputText, int selectionEnd) {
            super();
            this.inputText = inputText;
            this.selectionEnd = selectionEnd;
        }

        public final Editable getInputText() {
            return this.inputText;
        }

        public final int getSelectionEnd() {
            return this.selectionEnd;
        }

        /**
         * Equal when both inputText values match by Objects.equals, which also treats two nulls as
         * equal, and the selectionEnd values match; the class is final, so the instanceof test
         * cannot accept a subclass.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof AfterTextChanged)) {
                return false;
            }
            AfterTextChanged afterTextChanged = (AfterTextChanged) other;
            if (!Objects.equals(this.inputText, afterTextChanged.inputText)) {
                return false;
            }
            return this.selectionEnd == afterTextChanged.selectionEnd;
        }

        /**
         * Computes 31 times the text hash plus selectionEnd, so a text hash of 10 with
         * selectionEnd 3 gives 313. Unlike equals, this calls inputText.hashCode() directly, so a
         * null inputText throws NullPointerException here.
         */
        @Override
        public int hashCode() {
            return (this.inputText.hashCode() * 31) + this.selectionEnd;
        }

        /**
         * Prints the Editable through its own toString, so the message shows the text as it is at
         * print time, for example AfterTextChanged(inputText=hi, selectionEnd=2).
         */
        @Override
        public String toString() {
            Editable editable = this.inputText;
            int selection = this.selectionEnd;
            return "AfterTextChanged(inputText=" + editable + ", selectionEnd=" + selection + ")";
        }
    }

    /**
     * Carries a View, its CustomizableViewType and a dark-mode flag; the constructor takes the
     * view first, although the fields declare type first.
     */
    public static final class CustomizeView extends CommentViewEvent {
        private final CustomizableViewType type;
        private final boolean isDarkMode;

        private final View view;

        public CustomizeView(View view, CustomizableViewType type, boolean isDarkMode) {
            super();
            this.view = view;
            this.type = type;
            this.isDarkMode = isDarkMode;
        }

        public final CustomizableViewType getType() {
            return this.type;
        }

        public final View getView() {
            return this.view;
        }

        public final boolean isDarkMode() {
            return this.isDarkMode;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof CustomizeView)) {
                return false;
            }
            CustomizeView customizeView = (CustomizeView) other;
            if (!Objects.equals(this.view, customizeView.view)) {
                return false;
            }
            // type is compared by reference with !=, not with equals, so two distinct objects with
            // equal values count as different; for an enum this gives the same result as equals.
            if (this.type != customizeView.type) {
                return false;
            }
            return this.isDarkMode == customizeView.isDarkMode;
        }

        /**
         * Folds view, type and the flag together with multiplier 31, where Boolean.hashCode gives
         * 1231 for true and 1237 for false. For example, a view hash of 2 and a type hash of 5
         * with dark mode on give (2*31+5)*31+1231 = 3308. A null view or type throws
         * NullPointerException here.
         */
        @Override
        public int hashCode() {
            return (((this.view.hashCode() * 31) + this.type.hashCode()) * 31) + Boolean.hashCode(this.isDarkMode);
        }

        @Override
        public String toString() {
            View view = this.view;
            CustomizableViewType customizableViewType = this.type;
            boolean darkMode = this.isDarkMode;
            return "CustomizeView(view=" + view + ", type=" + customizableViewType + ", isDarkMode=" + darkMode + ")";
        }
    }

    /**
     * Data-free event; because the constructor is private, INSTANCE is the only object of this
     * class, so == and equals give the same answer.
     */
    public static final class OnAddMentionFailed extends CommentViewEvent {
        public static final OnAddMentionFailed INSTANCE = new OnAddMentionFailed();

        private OnAddMentionFailed() {
            super();
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return other instanceof OnAddMentionFailed;
        }

        /**
         * A fixed constant keeps hashCode consistent with equals, since every OnAddMentionFailed
         * equals every other.
         */
        @Override
        public int hashCode() {
            return 2055130921;
        }

        @Override
        public String toString() {
            return "OnAddMentionFailed";
        }
    }

    /**
     * Follows the same singleton pattern; toString prints only the class name, with no
     * parentheses.
     */
    public static final class OnArticleHeaderClicked extends CommentViewEvent {
        public static final OnArticleHeaderClicked INSTANCE = new OnArticleHeaderClicked();

        private OnArticleHeaderClicked() {
            super();
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return other instanceof OnArticleHeaderClicked;
        }

        @Override
        public int hashCode() {
            return -1416025721;
        }

        @Override
        public String toString() {
            return "OnArticleHeaderClicked";
        }
    }

    /**
     * Carries the comment text as a String. equals accepts null, but hashCode calls
     * commentText.hashCode(), so a null text throws NullPointerException there.
     */
    public static final class OnBackPressed extends CommentViewEvent {
        private final String commentText;

        public OnBackPressed(String commentText) {
            super();
            this.commentText = commentText;
        }

        public final String getCommentText() {
            return this.commentText;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OnBackPressed)) {
                return false;
            }
            OnBackPressed onBackPressed = (OnBackPressed) other;
            return Objects.equals(this.commentText, onBackPressed.commentText);
        }

        @Override
        public int hashCode() {
            return this.commentText.hashCode();
        }

        @Override
        public String toString() {
            return "OnBackPressed(commentText=" + this.commentText + ")";
        }
    }

    /**
     * Data-free singleton; a receiver matches it by type or by comparing it with INSTANCE.
     */
    public static final class OnCameraChooseFromGalleryClicked extends CommentViewEvent {
        public static final OnCameraChooseFromGalleryClicked INSTANCE = new OnCameraChooseFromGalleryClicked();

        private OnCameraChooseFromGalleryClicked() {
            super();
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return other instanceof OnCameraChooseFromGalleryClicked;
        }

        @Override
        public int hashCode() {
            return 1856128958;
        }

        @Override
        public String toString() {
            return "OnCameraChooseFromGalleryClicked";
        }
    }

    /**
     * It has no fields, so toString returns a fixed literal with no parentheses, unlike the events
     * that carry data.
     */
    public static final class OnCameraDialogClose extends CommentViewEvent {
        public static final OnCameraDialogClose INSTANCE = new OnCameraDialogClose();

        private OnCameraDialogClose() {
            super();
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return other instanceof OnCameraDialogClose;
        }

        @Override
        public int hashCode() {
            return -1967122936;
        }

        @Override
        public String toString() {
            return "OnCameraDialogClose";
        }
    }

    /**
     * Each singleton in this class has its own hash constant, distinct from the others, though
     * equality never depends on it.
     */
    public static final class OnCameraIconClicked extends CommentViewEvent {
        public static final OnCameraIconClicked INSTANCE = new OnCameraIconClicked();

        private OnCameraIconClicked() {
            super();
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return other instanceof OnCameraIconClicked;
        }

        @Override
        public int hashCode() {
            return -1744258586;
        }

        @Override
        public String toString() {
            return "OnCameraIconClicked";
        }
    }

    /**
     * Data-free singleton like the other camera events; it carries no image, so any resulting
     * bitmap must arrive through a separate OnImageSelected.
     */
    public static final class OnCameraTakePhotoClicked extends CommentViewEvent {
        public static final OnCameraTakePhotoClicked INSTANCE = new OnCameraTakePhotoClicked();

        private OnCameraTakePhotoClicked() {
            super();
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return other instanceof OnCameraTakePhotoClicked;
        }

        @Override
        public int hashCode() {
            return -927115708;
        }

        @Override
        public String toString() {
            return "OnCameraTakePhotoClicked";
        }
    }

    public static final class OnCloseAction extends CommentViewEvent {
        public static final OnCloseAction INSTANCE = new OnCloseAction();

        private OnCloseAction() {
            super();
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return other instanceof OnCloseAction;
        }

        @Override
        public int hashCode() {
            return -1556134677;
        }

        @Override
        public String toString() {
            return "OnCloseAction";
        }
    }

    /**
     * Carries nothing to say which attachment was removed, so the receiver has to work that out
     * from its own state.
     */
    public static final class OnGifOrImageRemoved extends CommentViewEvent {
        public static final OnGifOrImageRemoved INSTANCE = new OnGifOrImageRemoved();

        private OnGifOrImageRemoved() {
            super();
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return other instanceof OnGifOrImageRemoved;
        }

        @Override
        public int hashCode() {
            return 484057545;
        }

        @Override
        public String toString() {
            return "OnGifOrImageRemoved";
        }
    }

    /**
     * Wraps the chosen MediaItem. Equality defers to MediaItem.equals through Objects.equals,
     * while hashCode calls media.hashCode() and throws NullPointerException if media is null.
     */
    public static final class OnGifSelected extends CommentViewEvent {
        private final MediaItem media;

        public OnGifSelected(MediaItem media) {
            super();
            this.media = media;
        }

        public final MediaItem getMedia() {
            return this.media;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OnGifSelected)) {
                return false;
            }
            OnGifSelected onGifSelected = (OnGifSelected) other;
            return Objects.equals(this.media, onGifSelected.media);
        }

        @Override
        public int hashCode() {
            return this.media.hashCode();
        }

        @Override
        public String toString() {
            return "OnGifSelected(media=" + this.media + ")";
        }
    }

    /**
     * Holds the Bitmap reference as given, without a copy; equality and hashing go through
     * Bitmap's own equals and hashCode.
     */
    public static final class OnImageSelected extends CommentViewEvent {
        private final Bitmap bitmap;

        public OnImageSelected(Bitmap bitmap) {
            super();
            this.bitmap = bitmap;
        }

        public final Bitmap getBitmap() {
            return this.bitmap;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OnImageSelected)) {
                return false;
            }
            OnImageSelected onImageSelected = (OnImageSelected) other;
            return Objects.equals(this.bitmap, onImageSelected.bitmap);
        }

        @Override
        public int hashCode() {
            return this.bitmap.hashCode();
        }

        @Override
        public String toString() {
            return "OnImageSelected(bitmap=" + this.bitmap + ")";
        }
    }

    /**
     * Keeps a strong reference to the Context passed in for as long as the event is reachable;
     * hashCode throws NullPointerException if it is null.
     */
    public static final class OnLoginClicked extends CommentViewEvent {
        private final Context activityContext;

        public OnLoginClicked(Context activityContext) {
            super();
            this.activityContext = activityContext;
        }

        public final Context getActivityContext() {
            return this.activityContext;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OnLoginClicked)) {
                return false;
            }
            OnLoginClicked onLoginClicked = (OnLoginClicked) other;
            return Objects.equals(this.activityContext, onLoginClicked.activityContext);
        }

        @Override
        public int hashCode() {
            return this.activityContext.hashCode();
        }

        @Override
        public String toString() {
            return "OnLoginClicked(activityContext=" + this.activityContext + ")";
        }
    }

    /**
     * Carries only the input Editable, with no cursor position, unlike AfterTextChanged; hashCode
     * throws NullPointerException on a null inputText.
     */
    public static final class OnMentionClicked extends CommentViewEvent {
        private final Editable inputText;

        public OnMentionClicked(Editable inputText) {
            super();
            this.inputText = inputText;
        }

        public final Editable getInputText() {
            return this.inputText;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OnMentionClicked)) {
                return false;
            }
            OnMentionClicked onMentionClicked = (OnMentionClicked) other;
            return Objects.equals(this.inputText, onMentionClicked.inputText);
        }

        @Override
        public int hashCode() {
            return this.inputText.hashCode();
        }

        @Override
        public String toString() {
            return "OnMentionClicked(inputText=" + this.inputText + ")";
        }
    }

    /**
     * Data-free singleton; toString returns just the class name.
     */
    public static final class OnPause extends CommentViewEvent {
        public static final OnPause INSTANCE = new OnPause();

        private OnPause() {
            super();
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return other instanceof OnPause;
        }

        @Override
        public int hashCode() {
            return 1424356947;
        }

        @Override
        public String toString() {
            return "OnPause";
        }
    }

    /**
     * Bundles a nickname, the Context and a thread flag; hashCode treats nickname, and only
     * nickname, as possibly null.
     */
    public static final class OnPostClicked extends CommentViewEvent {
        private final Context activityContext;
        private final boolean isThread;

        private final String nickname;

        public OnPostClicked(String nickname, Context activityContext, boolean isThread) {
            super();
            this.nickname = nickname;
            this.activityContext = activityContext;
            this.isThread = isThread;
        }

        public final Context getActivityContext() {
            return this.activityContext;
        }

        public final String getNickname() {
            return this.nickname;
        }

        public final boolean isThread() {
            return this.isThread;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OnPostClicked)) {
                return false;
            }
            // Checks nickname first, then the Context, and compares isThread only when both of
            // those match; any mismatch returns false.
            OnPostClicked onPostClicked = (OnPostClicked) other;
            if (!Objects.equals(this.nickname, onPostClicked.nickname)) {
                return false;
            }
            if (Objects.equals(this.activityContext, onPostClicked.activityContext)) {
                return this.isThread == onPostClicked.isThread;
            }
            return false;
        }

        /**
         * A null nickname contributes 0, but a null Context still throws NullPointerException. For
         * example, a null nickname, a Context hash of 7 and isThread false give ((0*31)+7)*31+1237
         * = 1454.
         */
        @Override
        public int hashCode() {
            String nickname = this.nickname;
            return ((((nickname == null ? 0 : nickname.hashCode()) * 31) + this.activityContext.hashCode()) * 31) + Boolean.hashCode(this.isThread);
        }

        @Override
        public String toString() {
            String nickname = this.nickname;
            Context context = this.activityContext;
            boolean thread = this.isThread;
            return "OnPostClicked(nickname=" + nickname + ", activityContext=" + context + ", isThread=" + thread + ")";
        }
    }

    /**
     * Carries the rating as an int with no range check; the hash code is the rating itself, so
     * rating 4 hashes to 4.
     */
    public static final class OnRatingSelected extends CommentViewEvent {
        private final int rating;

        public OnRatingSelected(int rating) {
            super();
            this.rating = rating;
        }

        public final int getRating() {
            return this.rating;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OnRatingSelected)) {
                return false;
            }
            OnRatingSelected onRatingSelected = (OnRatingSelected) other;
            return this.rating == onRatingSelected.rating;
        }

        @Override
        public int hashCode() {
            return this.rating;
        }

        @Override
        public String toString() {
            return "OnRatingSelected(rating=" + this.rating + ")";
        }
    }

    /**
     * Carries only a visibility flag; hashCode is Boolean.hashCode, which gives 1231 for true and
     * 1237 for false.
     */
    public static final class OnResume extends CommentViewEvent {
        private final boolean isVisible;

        public OnResume(boolean isVisible) {
            super();
            this.isVisible = isVisible;
        }

        public final boolean isVisible() {
            return this.isVisible;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OnResume)) {
                return false;
            }
            OnResume onResume = (OnResume) other;
            return this.isVisible == onResume.isVisible;
        }

        @Override
        public int hashCode() {
            return Boolean.hashCode(this.isVisible);
        }

        @Override
        public String toString() {
            return "OnResume(isVisible=" + this.isVisible + ")";
        }
    }

    /**
     * Carries label ids as a raw List stored without copying; the element type is not checked
     * here.
     */
    public static final class OnSelectedLabelsChanged extends CommentViewEvent {

        private final List labelIds;

        public OnSelectedLabelsChanged(List labelIds) {
            super();
            this.labelIds = labelIds;
        }

        public final List getLabelIds() {
            return this.labelIds;
        }

        /**
         * Objects.equals defers to List.equals, which under the List contract compares elements in
         * order. Two separate lists holding the same ids in the same order are therefore equal,
         * and the same ids in a different order are not.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OnSelectedLabelsChanged)) {
                return false;
            }
            OnSelectedLabelsChanged onSelectedLabelsChanged = (OnSelectedLabelsChanged) other;
            return Objects.equals(this.labelIds, onSelectedLabelsChanged.labelIds);
        }

        /**
         * A null list hashes to 0, which matches equals treating two null lists as equal; non-null
         * lists use the List hash over their elements.
         */
        @Override
        public int hashCode() {
            List list = this.labelIds;
            if (list == null) {
                return 0;
            }
            return list.hashCode();
        }

        @Override
        public String toString() {
            return "OnSelectedLabelsChanged(labelIds=" + this.labelIds + ")";
        }
    }

    /**
     * Same payload shape as OnMentionClicked, but a distinct final type, so the two never compare
     * equal even when they hold the same Editable.
     */
    public static final class OnTextSpanChanged extends CommentViewEvent {
        private final Editable inputText;

        public OnTextSpanChanged(Editable inputText) {
            super();
            this.inputText = inputText;
        }

        public final Editable getInputText() {
            return this.inputText;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OnTextSpanChanged)) {
                return false;
            }
            OnTextSpanChanged onTextSpanChanged = (OnTextSpanChanged) other;
            return Objects.equals(this.inputText, onTextSpanChanged.inputText);
        }

        @Override
        public int hashCode() {
            return this.inputText.hashCode();
        }

        @Override
        public String toString() {
            return "OnTextSpanChanged(inputText=" + this.inputText + ")";
        }
    }

    /**
     * Holds two independent flags; nothing here prevents isFirstTimeVisible from being true while
     * isVisible is false.
     */
    public static final class OnViewVisibilityChanged extends CommentViewEvent {
        private final boolean isFirstTimeVisible;
        private final boolean isVisible;

        public OnViewVisibilityChanged(boolean isFirstTimeVisible, boolean isVisible) {
            super();
            this.isFirstTimeVisible = isFirstTimeVisible;
            this.isVisible = isVisible;
        }

        public final boolean isFirstTimeVisible() {
            return this.isFirstTimeVisible;
        }

        public final boolean isVisible() {
            return this.isVisible;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OnViewVisibilityChanged)) {
                return false;
            }
            OnViewVisibilityChanged onViewVisibilityChanged = (OnViewVisibilityChanged) other;
            // Compares isFirstTimeVisible before isVisible, and both must match.
            if (this.isFirstTimeVisible != onViewVisibilityChanged.isFirstTimeVisible) {
                return false;
            }
            return this.isVisible == onViewVisibilityChanged.isVisible;
        }

        /**
         * The four flag combinations give distinct hashes from 1231 and 1237: (true,true) 39392,
         * (true,false) 39398, (false,true) 39578 and (false,false) 39584.
         */
        @Override
        public int hashCode() {
            return (Boolean.hashCode(this.isFirstTimeVisible) * 31) + Boolean.hashCode(this.isVisible);
        }

        @Override
        public String toString() {
            return "OnViewVisibilityChanged(isFirstTimeVisible=" + this.isFirstTimeVisible + ", isVisible=" + this.isVisible + ")";
        }
    }

    /**
     * Data-free singleton; its name starts with Open rather than On, so a search for On-prefixed
     * events will not find it.
     */
    public static final class OpenGifClicked extends CommentViewEvent {
        public static final OpenGifClicked INSTANCE = new OpenGifClicked();

        private OpenGifClicked() {
            super();
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return other instanceof OpenGifClicked;
        }

        @Override
        public int hashCode() {
            return -1151978703;
        }

        @Override
        public String toString() {
            return "OpenGifClicked";
        }
    }

    /**
     * Carries the Activity itself rather than a general Context; hashCode throws
     * NullPointerException if activity is null.
     */
    public static final class ShowCameraNonNativeAlert extends CommentViewEvent {

        private final Activity activity;

        public ShowCameraNonNativeAlert(Activity activity) {
            super();
            this.activity = activity;
        }

        public final Activity getActivity() {
            return this.activity;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ShowCameraNonNativeAlert)) {
                return false;
            }
            ShowCameraNonNativeAlert showCameraNonNativeAlert = (ShowCameraNonNativeAlert) other;
            return Objects.equals(this.activity, showCameraNonNativeAlert.activity);
        }

        @Override
        public int hashCode() {
            return this.activity.hashCode();
        }

        @Override
        public String toString() {
            return "ShowCameraNonNativeAlert(activity=" + this.activity + ")";
        }
    }
}
