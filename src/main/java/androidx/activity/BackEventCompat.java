/*
 * Holds one back-gesture update as four immutable values: touch position, progress and swipe edge.
 * It can be built from raw numbers, or from a platform BackEvent whose fields a_2 reads in the
 * order the primary constructor expects.
 */
package androidx.activity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.window.BackEvent;

public final class BackEventCompat {
    public static final Companion Companion = new Companion((DefaultConstructorMarker)null);
    private final float touchX;
    private final float touchY;
    private final float progress;
    private final int swipeEdge;

    public BackEventCompat(float touchX, float touchY, float progress, int swipeEdge) {
        this.touchX = touchX;
        this.touchY = touchY;
        this.progress = progress;
        this.swipeEdge = swipeEdge;
    }

    public final float getProgress() {
        return this.progress;
    }

    public final int getSwipeEdge() {
        return this.swipeEdge;
    }

    @Override
    public String toString() {
        return "BackEventCompat{touchX=" + this.touchX + ", touchY=" + this.touchY + ", progress=" + this.progress + ", swipeEdge=" + this.swipeEdge + '}';
    }

    public BackEventCompat(BackEvent backEvent) {
        // Arguments are evaluated left to right, so the null check in the first argument runs
        // before a_2 reads any field. The calls d, e, b and c supply touchX, touchY, progress and
        // swipeEdge in turn.
        this(a_2.INSTANCE.d(checkBackEvent(backEvent)), a_2.INSTANCE.e(backEvent), a_2.INSTANCE.b(backEvent), a_2.INSTANCE.c(backEvent));
    }

    // Runs the null check before the values are read for the primary constructor.
    private static BackEvent checkBackEvent(BackEvent backEvent) {
        Intrinsics.checkNotNullParameter(backEvent, "backEvent");
        return backEvent;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

    }
}
