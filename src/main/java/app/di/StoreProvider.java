/*
 * Dagger factory for the SdkStore. get calls the static provideStore, which asks RepositoryModule
 * and throws through checkNotNullFromProvides if the StoreFactory instance came back null.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import manager.SdkStore;

public final class StoreProvider implements Factory {

    private final RepositoryModule module;

    public StoreProvider(RepositoryModule module) {
        this.module = module;
    }

    public static StoreProvider create(RepositoryModule module) {
        return new StoreProvider(module);
    }

    public static SdkStore provideStore(RepositoryModule module) {
        return (SdkStore) Preconditions.checkNotNullFromProvides(module.provideStore());
    }

    @Override
    public SdkStore get() {
        return provideStore(module);
    }
}
