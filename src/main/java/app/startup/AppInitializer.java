/*
 * Static entry point that forwards every call to one shared StartupInitializer and always passes
 * the application context, not the context it was given.
 */
package app.startup;

import android.content.Context;

public abstract class AppInitializer {
    private static StartupInitializer initializer = new StartupInitializer();

    public static void initialize(Context context) {
        initializer.initialize(context.getApplicationContext());
    }

    public static boolean isInitialized() {
        return initializer.isInitialized();
    }
}
