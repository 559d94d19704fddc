/*
 * Startup hook run by androidx.startup that depends on no other initializer, logs a debug line,
 * then passes the context to the shared SdkManager instance and returns Kotlin's Unit as its
 * result.
 */
package landaZo.core.api;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import androidx.startup.Initializer;

import android.content.Context;
import android.util.Log;

import app.res.SdkManager;

import java.util.List;

public final class SDKInitializer implements Initializer {
    @Override
    public List dependencies() {
        return CollectionsKt.emptyList();
    }

    public void initialize(Context context) {
        Log.d(SDKInitializer.class.getSimpleName(), "SDKInitializer: create");
        SdkManager.Companion.getInstance().initialize(context);
    }

    @Override
    public Object create(Context context) {
        initialize(context);
        return Unit.INSTANCE;
    }
}
