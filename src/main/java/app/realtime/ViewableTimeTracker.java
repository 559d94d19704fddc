/*
 * Measures how long content stays viewable and passes the whole seconds to the callback given at
 * construction. trackViewable maps each visibility report to startReading or stopReading. The two
 * share startTimeMillis, where 0 means no timer is running.
 */
package app.realtime;

import kotlin.jvm.internal.Intrinsics;

import logging.LogTag;
import logging.OwLogger;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ViewableTimeTracker {
    private final Function1 onReadTimeReported;
    private long startTimeMillis;

    public ViewableTimeTracker(Function1 sendEvent) {
        Intrinsics.checkNotNullParameter(sendEvent, "sendEvent");
        this.onReadTimeReported = sendEvent;
    }

    // Bit 4 of the mask means the callback was omitted and the no-op default applies.
    public static void trackViewable$default(ViewableTimeTracker viewableTimeTracker, boolean isInitialLoad, boolean isViewable, Function0 onFirstTimeViewed, int defaultsMask, Object obj) {
        if ((defaultsMask & 4) != 0) {
            onFirstTimeViewed = NoOpNullaryFunction.INSTANCE;
        }
        viewableTimeTracker.trackViewable(isInitialLoad, isViewable, onFirstTimeViewed);
    }

    public final void trackViewable(boolean isInitialLoad, boolean isViewable, Function0 onFirstTimeViewed) {
        Intrinsics.checkNotNullParameter(onFirstTimeViewed, "onFirstTimeViewed");
        // The first-view callback runs before timing starts or stops, whatever the value of
        // isViewable.
        if (isInitialLoad) {
            onFirstTimeViewed.invoke();
        }
        if (isViewable) {
            startReading(true);
        } else {
            stopReading();
        }
    }

    public final void startReading(boolean start) {
        if (start) {
            long j = this.startTimeMillis;
            // A start time that is already running is kept, so repeated viewable reports do not
            // restart the count.
            if (j <= 0) {
                j = System.currentTimeMillis();
            }
            this.startTimeMillis = j;
            OwLogger.Companion.log(LogTag.VIEWABLE_TIME, "viewableTime: Start reading");
        }
    }

    public final void stopReading() {
        // Without a running timer nothing is reported, for example on a not-viewable report that
        // comes before any viewable one.
        if (this.startTimeMillis == 0) {
            return;
        }
        long currentTimeMillis = System.currentTimeMillis() - this.startTimeMillis;
        if (currentTimeMillis > 0) {
            // Integer division truncates: 2500 ms reports 2, and 800 ms still calls the callback,
            // with 0.
            long j = currentTimeMillis / 1000;
            OwLogger.Companion.log(LogTag.VIEWABLE_TIME, "viewableTime: Stop reading: " + j);
            this.onReadTimeReported.invoke(Long.valueOf(j));
        }
        // Cleared even when the elapsed time was not positive, so the next start takes a fresh
        // time.
        this.startTimeMillis = 0L;
    }
}
