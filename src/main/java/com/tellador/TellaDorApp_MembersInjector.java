/*
 * Fills the application object's injected fields from seven providers handed in through the
 * constructor or create. injectMembers resolves five providers at once, calling get() on each in
 * the order the fields are listed. It wraps the Context and SharedPreferences providers in
 * DoubleCheck.lazy, so those two are first fetched when the app calls get() on them. The public
 * static inject methods each write one field directly, so the target fields must be visible from
 * this package.
 */
package com.tellador;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.work.WorkManager;

import config.RemoteConfig;
import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import nimbus.NimbusManager;
import openweb.OpenWebSsoManager;
import rewarded.RewardedLifecycleTracker;

/**
 * Sets TellaDorApp's @Inject fields; the two Lazy fields get a fresh lazy over their provider.
 */
public final class TellaDorApp_MembersInjector implements MembersInjector<TellaDorApp> {
    /**
     * Held for the injector's lifetime and read only when injectMembers runs, so a scoped provider
     * can still return the same instance on every injection.
     */
    private final Provider<OpenWebSsoManager> openWebSsoManagerProvider;
    private final Provider<Context> contextProvider;
    private final Provider<SharedPreferences> settingsProvider;
    private final Provider<NimbusManager> nimbusManagerProvider;
    private final Provider<RemoteConfig> remoteConfigProvider;
    private final Provider<WorkManager> workManagerProvider;
    private final Provider<RewardedLifecycleTracker> rewardedLifecycleTrackerProvider;

    /**
     * The parameter order here and in create must match; swapping two providers of the same type
     * would give the app the wrong value without an error.
     */
    public TellaDorApp_MembersInjector(Provider<OpenWebSsoManager> openWebSsoManagerProvider,
            Provider<Context> contextProvider, Provider<SharedPreferences> settingsProvider,
            Provider<NimbusManager> nimbusManagerProvider, Provider<RemoteConfig> remoteConfigProvider,
            Provider<WorkManager> workManagerProvider,
            Provider<RewardedLifecycleTracker> rewardedLifecycleTrackerProvider) {
        this.openWebSsoManagerProvider = openWebSsoManagerProvider;
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.nimbusManagerProvider = nimbusManagerProvider;
        this.remoteConfigProvider = remoteConfigProvider;
        this.workManagerProvider = workManagerProvider;
        this.rewardedLifecycleTrackerProvider = rewardedLifecycleTrackerProvider;
    }

    public static MembersInjector<TellaDorApp> create(Provider<OpenWebSsoManager> openWebSsoManagerProvider,
            Provider<Context> contextProvider, Provider<SharedPreferences> settingsProvider,
            Provider<NimbusManager> nimbusManagerProvider, Provider<RemoteConfig> remoteConfigProvider,
            Provider<WorkManager> workManagerProvider,
            Provider<RewardedLifecycleTracker> rewardedLifecycleTrackerProvider) {
        return new TellaDorApp_MembersInjector(openWebSsoManagerProvider, contextProvider, settingsProvider,
                nimbusManagerProvider, remoteConfigProvider, workManagerProvider, rewardedLifecycleTrackerProvider);
    }

    /**
     * Each call builds new Lazy wrappers, so injecting twice gives the two Lazy fields separate
     * caches rather than sharing the first one's value.
     */
    @Override
    public void injectMembers(TellaDorApp instance) {
        // A provider that fails in get() throws out of injectMembers, and the fields after it are
        // then left unset.
        injectOpenWebSsoManager(instance, openWebSsoManagerProvider.get());
        // DoubleCheck.lazy calls the provider once on the first get() and returns that cached
        // value afterwards.
        injectContextProvider(instance, DoubleCheck.lazy(contextProvider));
        injectSettingsProvider(instance, DoubleCheck.lazy(settingsProvider));
        injectNimbusManager(instance, nimbusManagerProvider.get());
        injectRemoteConfig(instance, remoteConfigProvider.get());
        injectWorkManager(instance, workManagerProvider.get());
        injectRewardedLifecycleTracker(instance, rewardedLifecycleTrackerProvider.get());
    }

    /**
     * Usable on its own to set or replace this one field without running the other providers.
     */
    public static void injectOpenWebSsoManager(TellaDorApp instance, OpenWebSsoManager openWebSsoManager) {
        instance.openWebSsoManager = openWebSsoManager;
    }

    public static void injectContextProvider(TellaDorApp instance, Lazy<Context> contextProvider) {
        instance.contextProvider = contextProvider;
    }

    public static void injectSettingsProvider(TellaDorApp instance, Lazy<SharedPreferences> settingsProvider) {
        instance.settingsProvider = settingsProvider;
    }

    public static void injectNimbusManager(TellaDorApp instance, NimbusManager nimbusManager) {
        instance.nimbusManager = nimbusManager;
    }

    public static void injectRemoteConfig(TellaDorApp instance, RemoteConfig remoteConfig) {
        instance.remoteConfig = remoteConfig;
    }

    public static void injectWorkManager(TellaDorApp instance, WorkManager workManager) {
        instance.workManager = workManager;
    }

    public static void injectRewardedLifecycleTracker(TellaDorApp instance, RewardedLifecycleTracker rewardedLifecycleTracker) {
        instance.rewardedLifecycleTracker = rewardedLifecycleTracker;
    }
}
