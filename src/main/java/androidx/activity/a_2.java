package androidx.activity;

import Z7.s_2;

import android.window.BackEvent;

/**
 * Stateless singleton that forwards to android.window.BackEvent, so it can only run where that
 * platform class exists.
 */
public final class a_2 {
    public static final a_2 INSTANCE = new a_2();

    private a_2() {
    }

    /**
     * Arguments go to the platform constructor unchanged and in the same order.
     */
    public final BackEvent a(float touchX, float touchY, float progress, int swipeEdge) {
        return new BackEvent(touchX, touchY, progress, swipeEdge);
    }

    public final float b(BackEvent backEvent) {
        s_2.e(backEvent, "backEvent");
        return backEvent.getProgress();
    }

    public final int c(BackEvent backEvent) {
        s_2.e(backEvent, "backEvent");
        return backEvent.getSwipeEdge();
    }

    public final float d(BackEvent backEvent) {
        s_2.e(backEvent, "backEvent");
        return backEvent.getTouchX();
    }

    public final float e(BackEvent backEvent) {
        s_2.e(backEvent, "backEvent");
        return backEvent.getTouchY();
    }
}
