/*
 * Dagger factory that builds a RealtimeController from a RealtimeDataUseCase and a
 * SharedPreferencesProvider, both resolved from providers on every get. provideRealtimeDataService
 * calls the constructor directly, so no null check applies and each get returns a new controller.
 */
package app.realtime;

import app.usecase.RealtimeDataUseCase;
import dagger.internal.Factory;
import preferences.SharedPreferencesProvider;
import javax.inject.Provider;

public final class RealtimeDataServiceProvider implements Factory {

    private final Provider clientProvider;

    private final Provider preferencesProvider;

    public RealtimeDataServiceProvider(Provider clientProvider, Provider preferencesProvider) {
        this.clientProvider = clientProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static RealtimeDataServiceProvider create(Provider clientProvider, Provider preferencesProvider) {
        return new RealtimeDataServiceProvider(clientProvider, preferencesProvider);
    }

    public static RealtimeController provideRealtimeDataService(RealtimeDataUseCase client, SharedPreferencesProvider preferencesProvider) {
        return new RealtimeController(client, preferencesProvider);
    }

    @Override
    public RealtimeController get() {
        // The raw providers are cast here, so a provider bound to a different type fails with a
        // ClassCastException at get.
        return provideRealtimeDataService((RealtimeDataUseCase) clientProvider.get(), (SharedPreferencesProvider) preferencesProvider.get());
    }

}
