/*
 * Ties a RealtimeController to the lifecycle of the whole process. Constructing the observer
 * registers it with ProcessLifecycleOwner. From then on a process resume calls resume and a
 * process stop calls stop, each logged under LogTag.SDK. The other callbacks only defer to the
 * interface defaults.
 */
package app.realtime;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import logging.LogTag;
import logging.OwLogger;

public final class RealtimeLifecycleObserver implements DefaultLifecycleObserver {

    private final RealtimeController realtimeDataService;

    public RealtimeLifecycleObserver(RealtimeController realtimeDataService) {

        Intrinsics.checkNotNullParameter(realtimeDataService, "realtimeDataService");

        this.realtimeDataService = realtimeDataService;

        // Registration comes after the field assignment because LifecycleRegistry replays events
        // up to the current state inside addObserver. onResume, and with it the controller's
        // resume, may therefore run before the constructor returns. addObserver also requires the
        // main thread.
        ProcessLifecycleOwner.Companion.get().getLifecycle().addObserver(this);

    }

    @Override
    public void onCreate(LifecycleOwner owner) {

        DefaultLifecycleObserver.super.onCreate(owner);

    }

    @Override
    public void onDestroy(LifecycleOwner owner) {

        DefaultLifecycleObserver.super.onDestroy(owner);

    }

    @Override
    public void onPause(LifecycleOwner owner) {

        DefaultLifecycleObserver.super.onPause(owner);

    }

    @Override
    public void onResume(LifecycleOwner owner) {

        Intrinsics.checkNotNullParameter(owner, "owner");

        OwLogger.Companion.log(LogTag.SDK, "LifecycleObserver: " + RealtimeLifecycleObserver.class.getName() + ":onResume");

        realtimeDataService.resume();

    }

    @Override
    public void onStart(LifecycleOwner owner) {

        DefaultLifecycleObserver.super.onStart(owner);

    }

    @Override
    public void onStop(LifecycleOwner owner) {

        Intrinsics.checkNotNullParameter(owner, "owner");

        OwLogger.Companion.log(LogTag.SDK, "LifecycleObserver: " + RealtimeLifecycleObserver.class.getName() + ":onStop");

        realtimeDataService.stop();

    }

}
