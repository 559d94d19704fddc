/*
 * Builds the app's singleton component from an ApplicationContextModule and hands its providers to
 * the Application. The Builder demands that module. The constructor lets the superclass set up its
 * own providers from the same module, then initialize fills this class's providers.
 * injectTellaDorApp passes them to TellaDorApp_MembersInjector, which fills the app's fields.
 */
package com.tellador;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.work.WorkManager;

import config.RemoteConfig;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import nimbus.NimbusManager;
import openweb.OpenWebSsoManager;
import rewarded.RewardedLifecycleTracker;

/**
 * The app's singleton component, written out as Dagger generates it: each @Singleton object is
 * created once (DoubleCheck); the settings SharedPreferences and WorkManager come from their
 * platform getters on each get().
 */
public final class DaggerTellaDorApp_HiltComponents_SingletonC extends TellaDorApp_HiltComponents_SingletonC {
    private final ApplicationContextModule applicationContextModule;
    /**
     * These fields are not final: they are set in initialize, which runs after the superclass
     * constructor, and are null until then.
     */
    private Provider<Context> contextProvider;
    private Provider<SharedPreferences> settingsProvider;
    private Provider<WorkManager> workManagerProvider;
    private Provider<OpenWebSsoManager> openWebSsoManagerProvider;
    private Provider<NimbusManager> nimbusManagerProvider;
    private Provider<RemoteConfig> remoteConfigProvider;
    private Provider<RewardedLifecycleTracker> rewardedLifecycleTrackerProvider;

    private DaggerTellaDorApp_HiltComponents_SingletonC(ApplicationContextModule applicationContextModuleParam) {
        super(applicationContextModuleParam);
        this.applicationContextModule = applicationContextModuleParam;
        initialize(applicationContextModuleParam);
    }

    /**
     * This is the only way to create the component, since the constructor is private.
     */
    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
        // Every provider below that needs a Context reads it through this one.
        this.contextProvider = ApplicationContextModule_ProvideContextFactory.create(applicationContextModuleParam);
        this.settingsProvider = (Provider<SharedPreferences>) () -> PreferenceManager.getDefaultSharedPreferences(contextProvider.get());
        this.workManagerProvider = (Provider<WorkManager>) () -> WorkManager.getInstance(contextProvider.get());
        // DoubleCheck defers the constructor to the first get and returns that same instance on
        // every later get, from any thread.
        this.openWebSsoManagerProvider = DoubleCheck.provider((Provider<OpenWebSsoManager>) OpenWebSsoManager::new);
        this.nimbusManagerProvider = DoubleCheck.provider((Provider<NimbusManager>) () -> new NimbusManager(contextProvider.get()));
        this.remoteConfigProvider = DoubleCheck.provider((Provider<RemoteConfig>) RemoteConfig::new);
        this.rewardedLifecycleTrackerProvider = DoubleCheck.provider((Provider<RewardedLifecycleTracker>) RewardedLifecycleTracker::new);
    }

    @Override
    public void injectTellaDorApp(TellaDorApp tellaDorApp) {
        // A new members injector is made on each call, but over the same providers. So the
        // DoubleCheck-wrapped objects injected are the same instances each time.
        TellaDorApp_MembersInjector.create(openWebSsoManagerProvider, contextProvider, settingsProvider,
                nimbusManagerProvider, remoteConfigProvider, workManagerProvider,
                rewardedLifecycleTrackerProvider).injectMembers(tellaDorApp);
    }

    public static final class Builder {
        private ApplicationContextModule applicationContextModule;

        private Builder() {
        }

        public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
            // A null module fails here with a NullPointerException rather than later in build.
            this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
            return this;
        }

        public DaggerTellaDorApp_HiltComponents_SingletonC build() {
            // Throws IllegalStateException when applicationContextModule was never called, since
            // the component cannot get a Context without it.
            Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
            return new DaggerTellaDorApp_HiltComponents_SingletonC(applicationContextModule);
        }
    }
}
