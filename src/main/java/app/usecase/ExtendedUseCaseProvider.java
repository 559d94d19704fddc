package app.usecase;

import I7.a_2;
import dagger.internal.Factory;
import preferences.SharedPreferencesProvider;
import dispatcher.CoroutineDispatcherProvider;
import error.ErrorHandler;
import logging.OwLogger;
import app.config.usecase.GetConfigUseCase;
import app.realtime.RealtimeController;

/**
 * Factory for RealtimeAvailabilityUseCase. By constructor position, sourceProvider yields a
 * GetConfigUseCase, secondProvider a GetRealtimeAvailabilityUseCase and thirdProvider a
 * RealtimeController. Shared preferences sit third, between the second and third providers.
 */
public final class ExtendedUseCaseProvider implements Factory {
    private final a_2 dispatcherProvider;
    private final a_2 errorHandlerProvider;
    private final a_2 owLoggerProvider;
    private final a_2 sharedPreferencesProvider;
    private final a_2 sourceProvider;
    private final a_2 secondProvider;
    private final a_2 thirdProvider;

    /**
     * All seven parameters share one declared type. Reordering them compiles, but breaks at get()
     * when the casts run.
     */
    public ExtendedUseCaseProvider(a_2 sourceProvider, a_2 secondProvider, a_2 sharedPreferencesProvider, a_2 thirdProvider, a_2 dispatcherProvider, a_2 errorHandlerProvider, a_2 owLoggerProvider) {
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

    public static ExtendedUseCaseProvider create(a_2 sourceProvider, a_2 secondProvider, a_2 sharedPreferencesProvider, a_2 thirdProvider, a_2 dispatcherProvider, a_2 errorHandlerProvider, a_2 owLoggerProvider) {
        return new ExtendedUseCaseProvider(sourceProvider, secondProvider, sharedPreferencesProvider, thirdProvider, dispatcherProvider, errorHandlerProvider, owLoggerProvider);
    }

    @Override
    public RealtimeAvailabilityUseCase get() {
        // Seven sources are read and cast on each call, and a new use case is built every time. A
        // mis-wired source throws ClassCastException here.
        return newInstance((GetConfigUseCase) this.sourceProvider.get(), (GetRealtimeAvailabilityUseCase) this.secondProvider.get(), (SharedPreferencesProvider) this.sharedPreferencesProvider.get(), (RealtimeController) this.thirdProvider.get(), (CoroutineDispatcherProvider) this.dispatcherProvider.get(), (ErrorHandler) this.errorHandlerProvider.get(), (OwLogger) this.owLoggerProvider.get());
    }
}
