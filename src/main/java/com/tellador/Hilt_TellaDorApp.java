/*
 * Gives the Application its singleton component and fills its fields from it. componentManager
 * holds a supplier that builds the component with this app as its context. generatedComponent asks
 * the manager for that component, and hiltInternalInject casts it to the injector entry point to
 * inject this app.
 */
package com.tellador;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class of TellaDorApp, as Hilt generates it for @HiltAndroidApp: onCreate fills the app's
 * injected fields from the singleton component before TellaDorApp.onCreate runs its body.
 */
public abstract class Hilt_TellaDorApp extends Application implements GeneratedComponentManagerHolder {
    /**
     * Guards against injecting twice when hiltInternalInject is called more than once.
     */
    private boolean injected = false;

    /**
     * The supplier runs when the manager needs the component, not when this field is initialised.
     */
    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return DaggerTellaDorApp_HiltComponents_SingletonC.builder()
                    .applicationContextModule(new ApplicationContextModule(Hilt_TellaDorApp.this))
                    .build();
        }
    });

    @Override
    public final ApplicationComponentManager componentManager() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public void onCreate() {
        hiltInternalInject();
        super.onCreate();
    }

    protected void hiltInternalInject() {
        if (!injected) {
            // The flag is set before injecting, so a failing injection is not retried by a later
            // call.
            injected = true;
            ((TellaDorApp_GeneratedInjector) this.generatedComponent()).injectTellaDorApp(UnsafeCasts.<TellaDorApp>unsafeCast(this));
        }
    }
}
