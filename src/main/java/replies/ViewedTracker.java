/*
 * track saves the row's background, paints the highlight and waits, through a pre-draw listener,
 * for a frame with the row shown and partly on screen; that frame runs the callbacks and posts the
 * restore. release cancels whichever stage is pending and clears every field, so one tracker can
 * serve row after row.
 */
package replies;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewTreeObserver;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Marks a new comment row with a highlight background until the row is first drawn on screen;
 * then it runs the viewed actions once and puts the row's own background back.
 */
public final class ViewedTracker {
    /**
     * At 2000 ms, the highlight stays two seconds after the row is first seen.
     */
    private static final long HIGHLIGHT_MILLIS = 2000L;
    private View view;
    private Drawable originalBackground;
    private ViewTreeObserver.OnPreDrawListener listener;
    private Runnable restore;

    public final void track(final View view, int highlightColor, final Function0 onViewed, final Function0 onViewedOnce) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Frees any earlier row first, so it gets its own background back before this tracker
        // moves on.
        release();
        this.view = view;
        this.originalBackground = view.getBackground();
        view.setBackgroundColor(highlightColor);
        // Kept in a local because release nulls the field, while the delayed restore still needs
        // the saved background.
        final Drawable background = this.originalBackground;
        this.listener = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // getGlobalVisibleRect is false when no part of the row is on screen, so a row
                // laid out off-screen keeps waiting.
                if (view.isShown() && view.getGlobalVisibleRect(new Rect())) {
                    view.getViewTreeObserver().removeOnPreDrawListener(this);
                    listener = null;
                    onViewed.invoke();
                    if (onViewedOnce != null) {
                        onViewedOnce.invoke();
                    }
                    restore = () -> {
                        view.setBackground(background);
                        restore = null;
                    };
                    view.postDelayed(restore, HIGHLIGHT_MILLIS);
                }
                return true;
            }
        };
        view.getViewTreeObserver().addOnPreDrawListener(this.listener);
    }

    /** Stops watching; a row released before it was seen gets its own background back. */
    public final void release() {
        View tracked = this.view;
        if (tracked != null && this.listener != null) {
            tracked.getViewTreeObserver().removeOnPreDrawListener(this.listener);
            tracked.setBackground(this.originalBackground);
        }
        if (tracked != null && this.restore != null) {
            tracked.removeCallbacks(this.restore);
            tracked.setBackground(this.originalBackground);
        }
        this.restore = null;
        this.view = null;
        this.listener = null;
        this.originalBackground = null;
    }
}
