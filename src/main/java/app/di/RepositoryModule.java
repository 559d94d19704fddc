/*
 * Constructs nothing itself: provideStore and provideConfig return whatever
 * StoreFactory.Companion.getInstance and SdkManager.Companion.getInstance yield.
 */
package app.di;

import app.res.SdkManager;
import manager.SdkStore;
import store.StoreFactory;

public final class RepositoryModule {

    public final SdkStore provideStore() {

        return StoreFactory.Companion.getInstance();

    }

    public final SdkManager provideConfig() {

        return SdkManager.Companion.getInstance();

    }

}
