/*
 * Runnable that makes one call with the stored context and reports the outcome to the stored
 * callback. On success it calls c(null); if that call throws, it calls b with the exception.
 */
package app.security;

import android.content.Context;

import i5.k_2;

public final class ProviderInstallTask implements Runnable {
    public final Context context;
    public final k_2 callback;

    public ProviderInstallTask(Context context, k_2 callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void run() {
        Context context = this.context;
        k_2 callback = this.callback;
        try {
            com.google.android.gms.net.a_2.e(context);
            // An exception thrown by c itself is also caught and then reported through b.
            callback.c(null);
        } catch (Exception exception) {
            callback.b(exception);
        }
    }
}
