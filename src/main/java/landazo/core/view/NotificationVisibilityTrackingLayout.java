/*
 * Keeps a notification view inside a container while an enclosing scrollable parent scrolls.
 * registerScrollAdjuster finds that parent and subscribes a callback that forwards each scroll
 * delta and the scrolled view to adjustNotificationPosition. That method recomputes the allowed
 * vertical range and shifts the notification's Y within it. Visibility reporting comes from the
 * superclass.
 */
package landaZo.core.view;

import app.notifications.ScrollObserver;
import app.notifications.ScrollUtilsKt;

import kotlin.Unit;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import kotlin.ranges.RangesKt;

import kotlin.jvm.functions.Function2;

public final class NotificationVisibilityTrackingLayout extends VisibilityTrackingConstraintLayout {
    private float topLimit;
    private float bottomLimit;
    /**
     * Scratch arrays reused across scroll events and handed to
     * ScrollUtilsKt.isNotificationVisible.
     */
    private final int[] locationBuffer = new int[2];
    private final int[] otherLocationBuffer = new int[2];

    public NotificationVisibilityTrackingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    /**
     * Arguments pass through in order, so the view named bottom lands in the parameter named
     * scrollable and the scrolled view lands in rootContainer.
     */
    public static final void onScrollAdjust(NotificationVisibilityTrackingLayout scrollAdjuster, View rootContainer, View notification, View bottom, View scrollable, int dy) {
        scrollAdjuster.adjustNotificationPosition(rootContainer, notification, bottom, scrollable, dy);
    }

    public NotificationVisibilityTrackingLayout(Context context, AttributeSet attrs, int defStyleAttr, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Mask bit 2 replaces attrs with null and bit 4 replaces defStyleAttr with 0. The
        // two-argument constructor passes 4, which keeps attrs and zeroes the style.
        this(context, (i & 2) != 0 ? null : attrs, (i & 4) != 0 ? 0 : defStyleAttr);
    }

    // Moves the notification by the scroll delta, kept between the container's top and its bottom minus the notification height.
    private final void adjustNotificationPosition(View view, View mark, View scrollable, View rootContainer, int i) {
        // Example: a container at y=100 that is 500 high, with an 80-high notification, gives
        // limits of 100 and 520.
        this.topLimit = view.getY();
        float height = (view.getY() + ((float) view.getHeight())) - ((float) mark.getHeight());
        this.bottomLimit = height;
        // When the notification is at least as tall as the container the range is empty, so
        // nothing moves.
        if (this.topLimit < height) {
            if (i > 0) {
                Context context = getContext();
                // A positive delta moves the notification only while it is reported visible
                // relative to the scrolled view.
                if (ScrollUtilsKt.isNotificationVisible(context, this.locationBuffer, this.otherLocationBuffer, mark, rootContainer)) {
                    mark.setY(RangesKt.coerceIn(mark.getY() + ((float) i), this.topLimit, this.bottomLimit));
                    return;
                }
            }
            // A negative delta moves it only while the bottom view is off screen and the container
            // is on screen. A zero delta never moves it.
            if (i < 0 && !ViewExtKt.isVisibleOnScreen(scrollable) && ViewExtKt.isVisibleOnScreen(view)) {
                mark.setY(RangesKt.coerceIn(mark.getY() + ((float) i), this.topLimit, this.bottomLimit));
            }
        }
    }

    public final void registerScrollAdjuster(View view, View mark, View container) {
        // Without a scrollable ancestor nothing is subscribed, and the notification never moves.
        ScrollObserver scrollObserver = ScrollUtilsKt.findScrollableParent(view);
        if (scrollObserver != null) {
            final class ScrollAdjustment extends Lambda implements Function2 {
                ScrollAdjustment() {
                    super(2);
                }

                @Override
                public Object invoke(Object dy, Object scrollableView) {
                    onScrollAdjust(NotificationVisibilityTrackingLayout.this, view, mark, container, (View) scrollableView, ((Number) dy).intValue());
                    return Unit.INSTANCE;
                }
            }
            scrollObserver.observeScroll(new ScrollAdjustment());
        }
    }

    public NotificationVisibilityTrackingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
