/*
 * Provides the analytics upload scheduler and the logger. provideController checks each argument
 * for null with Kotlin's Intrinsics, which throws naming the parameter, then builds a new
 * AnalyticsUploadScheduler per call.
 */
package app.di;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import analytics.AnalyticsManager;
import analytics.AnalyticsUploadScheduler;
import app.comment.repository.AnalyticsRepository;
import dispatchers.CoroutineDispatcherProvider;
import logging.OwLogger;
import logging.Logger;
import preferences.SharedPreferencesProvider;

public final class SdkModule {

    public final AnalyticsManager provideController(
        Context context,
        AnalyticsRepository analyticsRepository,
        SharedPreferencesProvider preferencesProvider,
        CoroutineDispatcherProvider dispatchersProvider
    ) {

        Intrinsics.checkNotNullParameter(context, "context");

        Intrinsics.checkNotNullParameter(analyticsRepository, "analyticsRepository");

        Intrinsics.checkNotNullParameter(preferencesProvider, "preferencesProvider");

        Intrinsics.checkNotNullParameter(dispatchersProvider, "dispatchersProvider");

        // The constructor takes the dispatchers second, ahead of the repository and the
        // preferences, unlike this method's parameter order, so the arguments are reordered here.
        return new AnalyticsUploadScheduler(context, dispatchersProvider, analyticsRepository, preferencesProvider);

    }

    /**
     * Every caller gets the same OwLogger.Companion; no logger is created.
     */
    public final Logger provideLogger() {

        return OwLogger.Companion;

    }

}
