/*
 * Pairs a menu title with the callback run when the item is chosen. The companion builds instances
 * whose callback is throttled, so repeated taps within the interval run the action only once.
 * Equality and hashing use both the title and the callback.
 */
package app.viewmodel2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

public final class MenuAction {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * When built through the companion, this holds the throttling wrapper rather than the raw
     * action.
     */
    private final Function0 callback;
    private final String title;

    public final Function0 getCallback() {
        return this.callback;
    }

    public final String getTitle() {
        return this.title;
    }

    public MenuAction(String title, Function0 callback) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.title = title;
        this.callback = callback;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MenuAction)) {
            return false;
        }
        MenuAction menuAction = (MenuAction) other;
        if (!Intrinsics.areEqual(this.title, menuAction.title)) {
            return false;
        }
        return Intrinsics.areEqual(this.callback, menuAction.callback);
    }

    @Override
    public int hashCode() {
        return (this.title.hashCode() * 31) + this.callback.hashCode();
    }

    @Override
    public String toString() {
        return "MenuAction(title=" + this.title + ", callback=" + this.callback + ')';
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }


        // Bit 2 of defaultsMask selects the default throttle interval.
        public static MenuAction createWithDefaults(Companion companion, String title, long throttleMillis, Function0 action, int defaultsMask, Object obj) {
            // Example: mask 2 with throttleMillis 0 still throttles at 750 ms. No other bit is
            // read, since title and action have no defaults.
            if ((defaultsMask & 2) != 0) {
                throttleMillis = 750;
            }
            return companion.create(title, throttleMillis, action);
        }


        public final MenuAction create(String title, long throttleMillis, Function0 action) {
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(action, "callback");
            // Each create call makes a new throttle wrapper with its own timer, so two actions
            // built from the same function throttle independently.
            return new MenuAction(title, ThrottleKt.throttle(throttleMillis, action));
        }
    }
}
