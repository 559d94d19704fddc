/*
 * Lifecycle observer that passes true to kb.d_2.a.W when the owner starts and false when it stops;
 * the create, resume, pause and destroy callbacks only forward to the interface defaults.
 */
package com.selmemex.ats;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import org.jetbrains.annotations.NotNull;

public final class LRBackgroundObserver implements DefaultLifecycleObserver {
    @Override
    public void onStart(@NotNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);
        // Between this call and the false sent from onStop the owner is at least STARTED, so the
        // value passed follows that state.
        kb.d_2.a.W(true);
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
        DefaultLifecycleObserver.super.onResume(owner);
    }

    @Override
    public void onStop(@NotNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStop(owner);
        kb.d_2.a.W(false);
    }
}
