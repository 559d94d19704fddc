/*
 * Builds HeaderInterceptor instances. It holds two raw providers and reads both on each get call.
 * newInstance passes their values, cast to SharedPreferencesProvider and AppInfo, straight to the
 * interceptor's constructor.
 */
package app.network;

import dagger.internal.Factory;

import javax.inject.Provider;

import preferences.SharedPreferencesProvider;

import app.realtime.AppInfo;

/**
 * Creates HeaderInterceptor instances from their providers.
 */
public final class ConfigServiceFactory implements Factory<HeaderInterceptor> {
    private final Provider sourceProvider;
    private final Provider configProvider;

    public ConfigServiceFactory(Provider sourceProvider, Provider configProvider) {
        this.sourceProvider = sourceProvider;
        this.configProvider = configProvider;
    }

    public static ConfigServiceFactory create(Provider sourceProvider, Provider configProvider) {
        return new ConfigServiceFactory(sourceProvider, configProvider);
    }

    public static HeaderInterceptor newInstance(SharedPreferencesProvider sharedPreferencesProvider, AppInfo appInfo) {
        return new HeaderInterceptor(sharedPreferencesProvider, appInfo);
    }

    @Override
    public HeaderInterceptor get() {
        // sourceProvider must yield a SharedPreferencesProvider and configProvider an AppInfo, or
        // the casts fail at call time.
        return newInstance((SharedPreferencesProvider) this.sourceProvider.get(), (AppInfo) this.configProvider.get());
    }
}
