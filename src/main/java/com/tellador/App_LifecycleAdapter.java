/*
 * Relays lifecycle events to the App object. ON_START calls onAppForegrounded, ON_PAUSE calls
 * onAppPause and ON_RESUME calls onAppResume; every other event, and every onAny pass, does
 * nothing.
 */
package com.tellador;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class App_LifecycleAdapter implements GeneratedAdapter {
    final App app;

    App_LifecycleAdapter(App app) {
        this.app = app;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // Only specific events map to handlers here, so the catch-all pass exits before any call.
        if (onAny) {
            return;
        }

        if (event == Lifecycle.Event.ON_START) {
            // With no logger the handler always runs; with one, it runs only if the logger
            // approves this name.
            if (!hasLogger || logger.approveCall("onAppForegrounded", 1)) {
                this.app.onAppForegrounded();
            }

            return;
        }

        if (event == Lifecycle.Event.ON_PAUSE) {
            if (!hasLogger || logger.approveCall("onAppPause", 1)) {
                this.app.onAppPause();
            }

            return;
        }

        if (event == Lifecycle.Event.ON_RESUME) {
            if (!hasLogger || logger.approveCall("onAppResume", 1)) {
                this.app.onAppResume();
            }
        }
    }
}
