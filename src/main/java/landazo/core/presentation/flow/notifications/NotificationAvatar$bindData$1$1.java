/*
 * Loads a shared logo image into a notification avatar as a deferred callback. bindData creates it
 * with the row's arguments and the owning view. When invoked, it builds the image address and
 * hands it to the image loader along with a placeholder drawable.
 */
package landaZo.core.presentation.flow.notifications;

import kotlin.Unit;

import app.realtime.ViewExtensionsKt;
import app.res.DrawableRes;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Context;
import android.widget.ImageView;

final class NotificationAvatar$bindData$1$1 extends Lambda implements Function0 {
    final NotificationAvatar.NotificationAvatarArguments data;
    final NotificationAvatar avatar;

    NotificationAvatar$bindData$1$1(NotificationAvatar.NotificationAvatarArguments data, NotificationAvatar avatar) {
        super(0);
        this.data = data;
        this.avatar = avatar;
    }

    @Override
    public Object invoke() {
        loadSharedLogo();
        return Unit.INSTANCE;
    }

    // Loads the shared logo into the avatar image
    public final void loadSharedLogo() {
        // The shared logo value is appended to a fixed upload prefix without encoding, and a null
        // value becomes the text "null" in the address.
        String url = "https://images.vendor.example/image/upload/" + data.getSharedLogo();
        Context context = avatar.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        ImageView imageView = NotificationAvatar.getBindingOf(avatar).avatarImage;
        Intrinsics.checkNotNullExpressionValue(imageView, "avatarImage");
        ViewExtensionsKt.loadImageWithPlaceholder(context, url, imageView, DrawableRes.avatarPlaceholder);
    }
}
