/*
 * Supplies the SdkManager from RepositoryModule as a Dagger factory. get delegates to the static
 * provideConfig, which wraps the module call in checkNotNullFromProvides, so a null result throws
 * at provision time instead of surfacing later.
 */
package app.di;

import app.res.SdkManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigProvider implements Factory {

    private final RepositoryModule module;

    public ConfigProvider(RepositoryModule module) {
        this.module = module;
    }

    public static ConfigProvider create(RepositoryModule module) {
        return new ConfigProvider(module);
    }

    public static SdkManager provideConfig(RepositoryModule module) {
        return (SdkManager) Preconditions.checkNotNullFromProvides(module.provideConfig());
    }

    @Override
    public SdkManager get() {
        return provideConfig(module);
    }
}
