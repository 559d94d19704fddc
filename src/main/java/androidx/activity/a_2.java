/*
 * Bridges the platform BackEvent through one shared stateless instance. Method a builds an event
 * from four values, and b to e each read one field after a Kotlin null check.
 */
package androidx.activity;

import kotlin.jvm.internal.Intrinsics;

import android.window.BackEvent;

public final class a_2 {
    public static final a_2 INSTANCE = new a_2();

    private a_2() {
    }

    public final BackEvent a(float touchX, float touchY, float progress, int swipeEdge) {
        return new BackEvent(touchX, touchY, progress, swipeEdge);
    }

    /**
     * Each reader throws from checkNotNullParameter on a null event, naming the parameter
     * backEvent.
     */
    public final float b(BackEvent backEvent) {
        Intrinsics.checkNotNullParameter(backEvent, "backEvent");
        return backEvent.getProgress();
    }

    public final int c(BackEvent backEvent) {
        Intrinsics.checkNotNullParameter(backEvent, "backEvent");
        return backEvent.getSwipeEdge();
    }

    public final float d(BackEvent backEvent) {
        Intrinsics.checkNotNullParameter(backEvent, "backEvent");
        return backEvent.getTouchX();
    }

    public final float e(BackEvent backEvent) {
        Intrinsics.checkNotNullParameter(backEvent, "backEvent");
        return backEvent.getTouchY();
    }
}
