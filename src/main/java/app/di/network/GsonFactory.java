/*
 * Supplies Gson by calling NetworkModule.provideGson, which creates a new Gson with default
 * settings on every get().
 */
package app.di.network;

import com.google.gson.Gson;

public final class GsonFactory implements dagger.internal.Factory<Gson> {
    private final NetworkModule module;

    public GsonFactory(NetworkModule module) {
        this.module = module;
    }

    @Override
    public Gson get() {
        return proxyProvideGson(module);
    }

    public static GsonFactory create(NetworkModule module) {
        return new GsonFactory(module);
    }

    public static Gson proxyProvideGson(NetworkModule instance) {
        // Throws NullPointerException if the module returns null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideGson());
    }
}
