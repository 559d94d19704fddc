/*
 * Binds the notification-item layout. inflate builds it from LayoutRes.notificationItem and passes
 * it to bind, which resolves eight children by id under a ConstraintLayout root. bind then hands
 * them, together with the root passed twice, to the private constructor. Several fields take views
 * whose ids differ from the field names, so the id-to-field pairing is fixed only by argument
 * position in bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import landaZo.core.presentation.flow.notifications.NotificationAvatar;
import app.res.LayoutRes;
import app.res.ResourceIds;

public final class NotificationItemBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Filled from the view with id headerView.
     */
    public final AppCompatImageView actionIconView;
    public final NotificationAvatar avatarView;
    /**
     * Filled from the view with id horizontalContainer, cast to AppCompatImageView.
     */
    public final AppCompatImageView articlePreview;
    public final AppCompatTextView nameText;
    /**
     * Same object as rootView; both refer to the bound root.
     */
    public final ConstraintLayout root;
    private final ConstraintLayout rootView;
    /**
     * Filled from the view with id messageText.
     */
    public final AppCompatTextView bodyText;
    public final AppCompatTextView timeText;
    /**
     * Filled from the view with id verticalContainer.
     */
    public final ConstraintLayout bodyLayout;
    /**
     * Filled from the view with id viewDivider and kept as a plain View, so no cast can fail for
     * it.
     */
    public final View notificationUnreadBackground;

    /**
     * The parameter order differs from the field declaration order. bodyLayout and root are both
     * ConstraintLayout, and nameText, timeText and bodyText are all AppCompatTextView, so the
     * compiler cannot catch a swapped argument among them.
     */
    private NotificationItemBinding(ConstraintLayout rootView, AppCompatImageView actionIconView, NotificationAvatar avatarView, AppCompatImageView articlePreview, ConstraintLayout bodyLayout, ConstraintLayout root, View notificationUnreadBackground, AppCompatTextView nameText, AppCompatTextView timeText, AppCompatTextView bodyText) {
        this.rootView = rootView;
        this.actionIconView = actionIconView;
        this.avatarView = avatarView;
        this.articlePreview = articlePreview;
        this.bodyLayout = bodyLayout;
        this.root = root;
        this.notificationUnreadBackground = notificationUnreadBackground;
        this.nameText = nameText;
        this.timeText = timeText;
        this.bodyText = bodyText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * There is no shorter overload, so callers always supply viewGroup. Inflating against it with
     * attach false lets the root take layout params from viewGroup, and addView then attaches it
     * only when asked. Passing attachToParent true with a null viewGroup throws
     * NullPointerException at addView.
     */
    public static NotificationItemBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = inflater.inflate(LayoutRes.notificationItem, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    /**
     * i is updated before every lookup, so the first null result falls through to the throw naming
     * that id. For example, if the avatar view is absent, the message names avatarView and nothing
     * after it is searched. A child of the wrong class fails its cast with ClassCastException
     * instead.
     */
    public static NotificationItemBinding bind(View view) {
        int i = ResourceIds.headerView;
        AppCompatImageView appCompatImageView = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
        if (appCompatImageView != null) {
            i = ResourceIds.avatarView;
            NotificationAvatar notificationAvatar = (NotificationAvatar) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
            if (notificationAvatar != null) {
                i = ResourceIds.horizontalContainer;
                // This AppCompatImageView is later passed on as articlePreview.
                AppCompatImageView constraintLayout = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                if (constraintLayout != null) {
                    i = ResourceIds.verticalContainer;
                    ConstraintLayout constraintLayout2 = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                    if (constraintLayout2 != null) {
                        // The root is cast to ConstraintLayout only after the first four children
                        // are found.
                        ConstraintLayout constraintLayout3 = (ConstraintLayout) view;
                        i = ResourceIds.viewDivider;
                        View find = androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                        if (find != null) {
                            i = ResourceIds.nameText;
                            AppCompatTextView appCompatTextView = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                            if (appCompatTextView != null) {
                                i = ResourceIds.timeText;
                                AppCompatTextView appCompatTextView2 = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                if (appCompatTextView2 != null) {
                                    i = ResourceIds.messageText;
                                    AppCompatTextView appCompatTextView3 = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                    if (appCompatTextView3 != null) {
                                        return new NotificationItemBinding(constraintLayout3, appCompatImageView, notificationAvatar, constraintLayout, constraintLayout2, constraintLayout3, find, appCompatTextView, appCompatTextView2, appCompatTextView3);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // If the id has no resource nameText, getResourceName throws Resources.NotFoundException
        // instead of this exception.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
