package app.di;

import android.content.Context;

import app.realtime.AppInfo;
import appconfig.FeatureFlags;
import kotlin.jvm.internal.Intrinsics;
import logging.OwLogger;
import manager.OwManager;
import preferences.SharedPreferencesProvider;

/**
 * The objects every part of the graph starts from: the application context the SDK was
 * initialized with, its preferences, the host app's info and the SDK's logger.
 */
public final class AppModule {

    private final Context context;

    public AppModule(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    public final Context provideContext() {
        return context;
    }

    public final SharedPreferencesProvider provideSharedPreferencesProvider(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return new SharedPreferencesProvider(context);
    }

    public final AppInfo provideAppInfo(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return new AppInfo(context);
    }

    public final OwManager provideOwManager(SharedPreferencesProvider sharedPreferencesProvider) {
        Intrinsics.checkNotNullParameter(sharedPreferencesProvider, "sharedPreferencesProvider");
        return new OwManager(sharedPreferencesProvider);
    }

    /**
     * The companion is the logger the SDK's static-style calls write to, so injected and static
     * logging go to one place.
     */
    public final OwLogger provideOwLogger() {
        return OwLogger.Companion;
    }

    public final FeatureFlags provideFeatureFlags() {
        return FeatureFlags.INSTANCE;
    }
}
