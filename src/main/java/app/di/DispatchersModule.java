/*
 * Supplies a new DefaultDispatcherProvider, typed as CoroutineDispatcherProvider, on each
 * provideDispatchers call.
 */
package app.di;

import dispatchers.CoroutineDispatcherProvider;
import dispatchers.DefaultDispatcherProvider;

public final class DispatchersModule {

    public final CoroutineDispatcherProvider provideDispatchers() {

        return new DefaultDispatcherProvider();

    }

}
