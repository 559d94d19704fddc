/*
 * Dagger factory that wraps the map resolved from mapProvider in a new ViewModelFactoryMap on
 * every get. No null check is applied, since a constructor call cannot yield null.
 */
package app.di;

import java.util.Map;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FactoryProvider implements Factory {

    private final Provider mapProvider;

    public FactoryProvider(Provider mapProvider) {
        this.mapProvider = mapProvider;
    }

    public static FactoryProvider create(Provider mapProvider) {
        return new FactoryProvider(mapProvider);
    }

    public static ViewModelFactoryMap provideFactory(Map map) {
        return new ViewModelFactoryMap(map);
    }

    @Override
    public ViewModelFactoryMap get() {
        return provideFactory((Map) mapProvider.get());
    }
}
