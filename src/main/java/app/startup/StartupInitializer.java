/*
 * Runs a fixed sequence of setup calls on a context at most once per instance, guarded by the
 * initialized flag, after first rejecting a null context.
 */
package app.startup;

import android.content.Context;

import h7.g_2;

import j7.d_2;
import j7.f_2;

public class StartupInitializer {
    private boolean initialized;

    private void requireContext(Context context) {
        f_2.a(context, "Application Context cannot be null");
    }

    void initialize(Context context) {
        requireContext(context);
        if (!isInitialized()) {
            // The flag is set before the calls run, so if one call throws, later initialize calls
            // skip the whole sequence.
            setInitialized(true);
            g_2.e().d(context);
            h7.b_2.j().a(context);
            j7.a_2.b(context);
            j7.b_2.d(context);
            d_2.c(context);
            h7.f_2.b().a(context);
            h7.a_2.a().c(context);
        }
    }

    void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    boolean isInitialized() {
        return initialized;
    }
}
