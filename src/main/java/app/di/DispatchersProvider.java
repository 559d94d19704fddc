/*
 * Dagger factory that exposes the dispatcher provider from DispatchersModule. get calls the static
 * provideDispatchers, which forwards to the module and applies checkNotNullFromProvides. Because
 * the module constructs a new DefaultDispatcherProvider per call, each get returns a fresh one.
 */
package app.di;

import dispatchers.CoroutineDispatcherProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DispatchersProvider implements Factory {

    private final DispatchersModule module;

    public DispatchersProvider(DispatchersModule module) {
        this.module = module;
    }

    public static DispatchersProvider create(DispatchersModule module) {
        return new DispatchersProvider(module);
    }

    public static CoroutineDispatcherProvider provideDispatchers(DispatchersModule module) {
        return (CoroutineDispatcherProvider) Preconditions.checkNotNullFromProvides(module.provideDispatchers());
    }

    @Override
    public CoroutineDispatcherProvider get() {
        return provideDispatchers(module);
    }

}
