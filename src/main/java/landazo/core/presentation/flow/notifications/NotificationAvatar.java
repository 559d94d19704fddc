/*
 * Renders one notification row's avatar area: the unread dot, a type icon, and the user's avatar
 * image or initials. The constructor inflates the row layout and asks the SDK component to inject
 * owManager. A caller then passes a NotificationAvatarArguments to bindData. bindData sets the
 * unread indicator, picks the type icon, reads dark mode from the theme behind owManager, and
 * hands the avatar views to AvatarBinder. Only Topic rows also pass a callback that loads the
 * shared logo. NotificationAvatarArguments carries the row data and is written to and read from a
 * Parcel in one fixed field order.
 */
package landaZo.core.presentation.flow.notifications;

import app.account.AvatarBinder;
import app.comment.CommentStyle;
import app.di.AppComponent;
import app.realtime.ThemeColorApplier;
import app.realtime.ViewExtensionsKt;
import app.res.DrawableRes;
import app.res.SdkManager;
import app.ui.binding.ListRowBinding;

import manager.OwManager;

import config.ThemeConfig;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import landaZo.core.domain.model.NotificationType;

public final class NotificationAvatar extends ConstraintLayout {
    
    /**
     * Filled in by the constructor; getBinding asserts it is non-null, so reads fail fast instead
     * of returning null.
     */
    private ListRowBinding binding;
    /**
     * Set by the SDK component's injector during construction or through setOwManager, and read
     * through getOwManager, which throws while it is unset.
     */
    public OwManager owManager;

    /**
     * Constructor used when the view is inflated from XML; mask 4 keeps attrs and replaces
     * defStyleAttr with 0.
     */
    public NotificationAvatar(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    // Default-argument bridge: bit 2 drops attrs, bit 4 drops defStyleAttr
    public NotificationAvatar(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // For example, mask 4 gives 4 & 2 = 0, so attrs is kept, and 4 & 4 = 4, so defStyleAttr
        // becomes 0; mask 6 would drop both.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public NotificationAvatar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        // Inflates the row layout with this view as parent and attaches it, so every child view
        // exists before any bind call.
        this.binding = ListRowBinding.inflate(LayoutInflater.from(context), this, true);
        // When the SDK has no component, injection is skipped and owManager stays unset until
        // setOwManager is called; bindData needs it, since both of its branches call getOwManager.
        AppComponent component = SdkManager.Companion.getInstance().getComponent();
        if (component != null) {
            component.injectNotificationAvatar(this);
        }
    }
    
    /**
     * Static accessor that lets the logo callback reach the private binding of the avatar it was
     * created with.
     */
    public static final ListRowBinding getBindingOf(NotificationAvatar avatar) {
        return avatar.getBinding();
    }
    
    private final ListRowBinding getBinding() {
        ListRowBinding listRowBinding = this.binding;
        Intrinsics.checkNotNull(listRowBinding);
        return listRowBinding;
    }
    
    /**
     * Maps the three icon-bearing types to drawables and shows the icon; every other type, Topic
     * included, hides the icon and returns before any image is set.
     */
    private final void setNotificationType(NotificationType notificationType) {
        int drawableId;
        switch (notificationType) {
            case LikedMessage:
                drawableId = DrawableRes.iconLiked;
                break;
            case UserMentioned:
                drawableId = DrawableRes.iconMentioned;
                break;
            case RepliedYourMessage:
                drawableId = DrawableRes.iconReplied;
                break;
            default:
                // Other types show no type icon
                ImageView typeIcon = getBinding().ivNotificationType;
                Intrinsics.checkNotNullExpressionValue(typeIcon, "ivNotificationType");
                ViewExtensionsKt.hide(typeIcon);
                return;
        }
        // Reached only from the three named cases, each of which has assigned drawableId.
        getBinding().ivNotificationType.setImageResource(drawableId);
        ImageView typeIcon = getBinding().ivNotificationType;
        Intrinsics.checkNotNullExpressionValue(typeIcon, "ivNotificationType");
        ViewExtensionsKt.show(typeIcon);
    }
    
    /**
     * Binds one notification in a fixed order: unread indicator, then type icon, then avatar. The
     * Topic and non-Topic branches build the same AvatarBinder arguments and differ only in the
     * final callback.
     */
    public final void bindData(NotificationAvatarArguments data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // Read rows make the indicator invisible and unread rows show it, so each bind overwrites
        // whatever state an earlier bind left.
        if (data.isRead()) {
            ImageView unreadIndicator = getBinding().ivUnreadIndicator;
            Intrinsics.checkNotNullExpressionValue(unreadIndicator, "ivUnreadIndicator");
            ViewExtensionsKt.setInvisible(unreadIndicator);
        } else {
            ImageView unreadIndicator = getBinding().ivUnreadIndicator;
            Intrinsics.checkNotNullExpressionValue(unreadIndicator, "ivUnreadIndicator");
            ViewExtensionsKt.show(unreadIndicator);
        }
        setNotificationType(data.getNotificationType());
        // Topic rows are the only ones that pass a logo loader; it captures data and this view,
        // and when it runs is decided inside AvatarBinder.
        if (data.getNotificationType() == NotificationType.Topic) {
            AvatarBinder avatarBinder = AvatarBinder.INSTANCE;
            Context context = getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            // Dark mode is resolved from the theme configuration against the current context on
            // every bind, not cached.
            ThemeConfig themeConfig = ThemeColorApplier.getThemeConfig(getOwManager());
            Context themeContext = getContext();
            Intrinsics.checkNotNullExpressionValue(themeContext, "getContext(...)");
            boolean isDarkMode = themeConfig.isDarkModeEnabled(themeContext);
            ImageView avatarImage = getBinding().avatarImage;
            Intrinsics.checkNotNullExpressionValue(avatarImage, "avatarImage");
            AppCompatTextView avatarInitials = getBinding().avatarInitials;
            Intrinsics.checkNotNullExpressionValue(avatarInitials, "avatarInitials");
            // The sixth argument is false in both branches; imageId, displayName and the initials
            // style pass through unchecked and may be null, because the constructor only
            // null-checks notificationType.
            avatarBinder.bindUserAvatar(context, isDarkMode, avatarImage, avatarInitials, data.getDisplayName(), false, data.getImageId(), data.getUserImageInitialsSettings(), new NotificationAvatar$bindData$1$1(data, this));
            return;
        }
        AvatarBinder avatarBinder = AvatarBinder.INSTANCE;
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        ThemeConfig themeConfig = ThemeColorApplier.getThemeConfig(getOwManager());
        Context themeContext = getContext();
        Intrinsics.checkNotNullExpressionValue(themeContext, "getContext(...)");
        boolean isDarkMode = themeConfig.isDarkModeEnabled(themeContext);
        ImageView avatarImage = getBinding().avatarImage;
        Intrinsics.checkNotNullExpressionValue(avatarImage, "avatarImage");
        AppCompatTextView avatarInitials = getBinding().avatarInitials;
        Intrinsics.checkNotNullExpressionValue(avatarInitials, "avatarInitials");
        // The callback is left null, so non-Topic rows get no logo loader.
        avatarBinder.bindUserAvatar(context, isDarkMode, avatarImage, avatarInitials, data.getDisplayName(), false, data.getImageId(), data.getUserImageInitialsSettings(), null);
    }
    
    /**
     * Throws the Kotlin uninitialized-property exception when owManager was never injected or set,
     * so the return after that call is not reached.
     */
    public final OwManager getOwManager() {
        OwManager owManager = this.owManager;
        if (owManager != null) {
            return owManager;
        }
        Intrinsics.throwUninitializedPropertyAccessException("owManager");
        return null;
    }
    
    /**
     * Rejects null, so owManager cannot be cleared through this setter once set.
     */
    public final void setOwManager(OwManager owManager) {
        Intrinsics.checkNotNullParameter(owManager, "<set-?>");
        this.owManager = owManager;
    }
    
    /**
     * Immutable row data for one notification avatar; null-tolerant equality, hashing and
     * parceling handle every reference field except notificationType.
     */
    public static final class NotificationAvatarArguments implements Parcelable {
        /**
         * Creator the Android framework uses to rebuild instances from a Parcel.
         */
        public static final Parcelable.Creator<NotificationAvatarArguments> CREATOR = new NotificationAvatarArgumentsCreator();
        private final String imageId;
        private final boolean isRead;
        private final NotificationType notificationType;
        private final String articleUrl;
        private final String sharedLogo;
        private final String displayName;
        private final CommentStyle userImageInitialsSettings;
        
        public static final class NotificationAvatarArgumentsCreator implements Parcelable.Creator {
                @Override
                public final NotificationAvatarArguments createFromParcel(Parcel parcel) {
                    Intrinsics.checkNotNullParameter(parcel, "parcel");
                    // Reads fields in exactly the order writeToParcel writes them: imageId, the
                    // read flag as 0 or 1, the type name, articleUrl, sharedLogo, displayName,
                    // then a 0/1 presence flag that is followed by the style only when it is 1.
                    // The type name goes through Enum.valueOf, which throws if the stored name is
                    // not a NotificationType constant.
                    return new NotificationAvatarArguments(parcel.readString(), parcel.readInt() != 0, NotificationType.valueOf(parcel.readString()), parcel.readString(), parcel.readString(), parcel.readString(), (CommentStyle) (parcel.readInt() == 0 ? null : CommentStyle.CREATOR.createFromParcel(parcel)));
                }
    
                @Override
                public final NotificationAvatarArguments[] newArray(int size) {
                    return new NotificationAvatarArguments[size];
                }
        }
        
        /**
         * Only notificationType is checked for null; the string fields and the style may be null.
         */
        public NotificationAvatarArguments(String imageId, boolean isRead, NotificationType notificationType, String articleUrl, String sharedLogo, String displayName, CommentStyle userImageInitialsSettings) {
            Intrinsics.checkNotNullParameter(notificationType, "notificationType");
            this.imageId = imageId;
            this.isRead = isRead;
            this.notificationType = notificationType;
            this.articleUrl = articleUrl;
            this.sharedLogo = sharedLogo;
            this.displayName = displayName;
            this.userImageInitialsSettings = userImageInitialsSettings;
        }
        
        public final String getDisplayName() {
            return this.displayName;
        }
        
        public final String getImageId() {
            return this.imageId;
        }
        
        public final NotificationType getNotificationType() {
            return this.notificationType;
        }
        
        public final String getSharedLogo() {
            return this.sharedLogo;
        }
        
        public final CommentStyle getUserImageInitialsSettings() {
            return this.userImageInitialsSettings;
        }
        
        public final boolean isRead() {
            return this.isRead;
        }
        
        @Override
        public int describeContents() {
            return 0;
        }
        
        /**
         * Compares all seven fields: the strings and the style with null-tolerant equality, and
         * the enum by identity. Two instances built from the same values are therefore equal.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof NotificationAvatarArguments)) {
                return false;
            }
            NotificationAvatarArguments notificationAvatarArguments = (NotificationAvatarArguments) other;
            if (!Intrinsics.areEqual(this.imageId, notificationAvatarArguments.imageId)) {
                return false;
            }
            if (this.isRead != notificationAvatarArguments.isRead) {
                return false;
            }
            if (this.notificationType != notificationAvatarArguments.notificationType) {
                return false;
            }
            if (!Intrinsics.areEqual(this.articleUrl, notificationAvatarArguments.articleUrl)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.sharedLogo, notificationAvatarArguments.sharedLogo)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.displayName, notificationAvatarArguments.displayName)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.userImageInitialsSettings, notificationAvatarArguments.userImageInitialsSettings)) {
                return false;
            }
            return true;
        }
        
        @Override
        public int hashCode() {
            // Starts from imageId's hash, or 0 when it is null, then folds in each further field
            // as result * 31 + field hash, using 0 for any null reference. For example, with every
            // nullable field null and isRead false, the result is (1237 * 31 + type hash) * 31^4,
            // with int overflow wrapping.
            int result = this.imageId == null ? 0 : this.imageId.hashCode();
            result = (result * 31 + Boolean.hashCode(this.isRead)) * 31 + this.notificationType.hashCode();
            result = result * 31 + (this.articleUrl == null ? 0 : this.articleUrl.hashCode());
            result = result * 31 + (this.sharedLogo == null ? 0 : this.sharedLogo.hashCode());
            result = result * 31 + (this.displayName == null ? 0 : this.displayName.hashCode());
            result = result * 31 + (this.userImageInitialsSettings == null ? 0 : this.userImageInitialsSettings.hashCode());
            return result;
        }
        
        @Override
        public String toString() {
            return "Arguments(imageId=" + this.imageId + ", isRead=" + this.isRead + ", notificationType=" + this.notificationType + ", articleUrl=" + this.articleUrl + ", sharedLogo=" + this.sharedLogo + ", displayName=" + this.displayName + ", userImageInitialsSettings=" + this.userImageInitialsSettings + ')';
        }
        
        /**
         * Must write in the same order createFromParcel reads; a change to one side has to be
         * mirrored on the other.
         */
        @Override
        public void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            out.writeString(this.imageId);
            // The boolean is stored as an int: 1 for true, 0 for false.
            out.writeInt(this.isRead ? 1 : 0);
            // The enum is stored by name, so renaming a constant breaks reading parcels written
            // with the old name.
            out.writeString(this.notificationType.name());
            out.writeString(this.articleUrl);
            out.writeString(this.sharedLogo);
            out.writeString(this.displayName);
            CommentStyle commentStyle = this.userImageInitialsSettings;
            // A 0 flag marks a missing style and ends the record; otherwise a 1 flag precedes the
            // style's own parcel data.
            if (commentStyle == null) {
                out.writeInt(0);
                return;
            }
            out.writeInt(1);
            commentStyle.writeToParcel(out, flags);
        }
        
    }
}
