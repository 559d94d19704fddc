/*
 * Supplies RealtimeAvailabilityUseCase instances for injection from seven Providers. Besides the
 * shared dispatcher, error handler and logger, the use case takes a GetConfigUseCase, a
 * GetRealtimeAvailabilityUseCase, a SharedPreferencesProvider and a RealtimeController. Each get()
 * resolves all seven in the order newInstance declares, casts them and constructs a new use case,
 * so nothing is cached between calls.
 */
package app.usecase;

import javax.inject.Provider;
import dagger.internal.Factory;
import preferences.SharedPreferencesProvider;
import dispatchers.CoroutineDispatcherProvider;
import errors.ErrorHandler;
import logging.OwLogger;
import app.config.usecase.GetConfigUseCase;
import app.realtime.RealtimeController;

public final class ExtendedUseCaseProvider implements Factory {
    private final Provider dispatcherProvider;
    private final Provider errorHandlerProvider;
    private final Provider owLoggerProvider;
    private final Provider sharedPreferencesProvider;
    /**
     * Yields the GetConfigUseCase, the first argument to newInstance.
     */
    private final Provider sourceProvider;
    /**
     * Yields the GetRealtimeAvailabilityUseCase, the second argument.
     */
    private final Provider secondProvider;
    /**
     * Yields the RealtimeController, the fourth argument, after the preferences provider.
     */
    private final Provider thirdProvider;

    /**
     * Field declarations follow a different order, but these parameters follow newInstance's
     * order, and that order is the one callers must keep because the Providers are untyped.
     */
    public ExtendedUseCaseProvider(Provider sourceProvider, Provider secondProvider, Provider sharedPreferencesProvider, Provider thirdProvider, Provider dispatcherProvider, Provider errorHandlerProvider, Provider owLoggerProvider) {
        this.sourceProvider = sourceProvider;
        this.secondProvider = secondProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.thirdProvider = thirdProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.owLoggerProvider = owLoggerProvider;
    }

    public static RealtimeAvailabilityUseCase newInstance(GetConfigUseCase getConfigUseCase, GetRealtimeAvailabilityUseCase getRealtimeAvailabilityUseCase, SharedPreferencesProvider sharedPreferencesProvider, RealtimeController realtimeController, CoroutineDispatcherProvider coroutineDispatcherProvider, ErrorHandler errorHandler, OwLogger owLogger) {
        return new RealtimeAvailabilityUseCase(getConfigUseCase, getRealtimeAvailabilityUseCase, sharedPreferencesProvider, realtimeController, coroutineDispatcherProvider, errorHandler, owLogger);
    }

    /**
     * Forwards all seven Providers to the constructor in the same positions.
     */
    public static ExtendedUseCaseProvider create(Provider sourceProvider, Provider secondProvider, Provider sharedPreferencesProvider, Provider thirdProvider, Provider dispatcherProvider, Provider errorHandlerProvider, Provider owLoggerProvider) {
        return new ExtendedUseCaseProvider(sourceProvider, secondProvider, sharedPreferencesProvider, thirdProvider, dispatcherProvider, errorHandlerProvider, owLoggerProvider);
    }

    @Override
    public RealtimeAvailabilityUseCase get() {
        // Any Provider bound to the wrong type throws ClassCastException at its cast, and later
        // Providers are then never asked.
        return newInstance((GetConfigUseCase) this.sourceProvider.get(), (GetRealtimeAvailabilityUseCase) this.secondProvider.get(), (SharedPreferencesProvider) this.sharedPreferencesProvider.get(), (RealtimeController) this.thirdProvider.get(), (CoroutineDispatcherProvider) this.dispatcherProvider.get(), (ErrorHandler) this.errorHandlerProvider.get(), (OwLogger) this.owLoggerProvider.get());
    }
}
