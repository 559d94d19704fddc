/*
 * Dagger factory for the AnalyticsManager. It holds providers for the Context,
 * AnalyticsRepository, SharedPreferencesProvider and CoroutineDispatcherProvider, and resolves all
 * four on each get. It then passes them, with SdkModule, to the static provideController, which
 * delegates to the module and throws through checkNotNullFromProvides if the module returns null.
 */
package app.di;

import android.content.Context;

import analytics.AnalyticsManager;
import app.comment.repository.AnalyticsRepository;
import dispatchers.CoroutineDispatcherProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import preferences.SharedPreferencesProvider;
import javax.inject.Provider;

public final class ControllerProvider implements Factory {

    private final Provider contextProvider;

    private final Provider analyticsProvider;

    private final Provider preferencesProvider;

    private final Provider dispatchersProvider;

    private final SdkModule module;

    public ControllerProvider(
        SdkModule module,
        Provider contextProvider,
        Provider analyticsProvider,
        Provider preferencesProvider,
        Provider dispatchersProvider
    ) {

        this.module = module;

        this.contextProvider = contextProvider;

        this.analyticsProvider = analyticsProvider;

        this.preferencesProvider = preferencesProvider;

        this.dispatchersProvider = dispatchersProvider;

    }

    public static ControllerProvider create(
        SdkModule module,
        Provider contextProvider,
        Provider analyticsProvider,
        Provider preferencesProvider,
        Provider dispatchersProvider
    ) {

        return new ControllerProvider(
            module,
            contextProvider,
            analyticsProvider,
            preferencesProvider,
            dispatchersProvider
        );

    }

    public static AnalyticsManager provideController(
        SdkModule module,
        Context context,
        AnalyticsRepository analyticsRepository,
        SharedPreferencesProvider preferencesProvider,
        CoroutineDispatcherProvider dispatchersProvider
    ) {

        // Arguments pass in the order SdkModule.provideController declares; the module, not this
        // class, reorders them for the scheduler's constructor.
        return (AnalyticsManager) Preconditions.checkNotNullFromProvides(
            module.provideController(
                context,
                analyticsRepository,
                preferencesProvider,
                dispatchersProvider
            )
        );

    }

    @Override
    public AnalyticsManager get() {

        // The raw providers are cast in place, so a provider bound to the wrong type fails here
        // with a ClassCastException. SdkModule builds a new AnalyticsUploadScheduler per call, so
        // each get returns a new instance.
        return provideController(
            module,
            (Context) contextProvider.get(),
            (AnalyticsRepository) analyticsProvider.get(),
            (SharedPreferencesProvider) preferencesProvider.get(),
            (CoroutineDispatcherProvider) dispatchersProvider.get()
        );

    }

}
