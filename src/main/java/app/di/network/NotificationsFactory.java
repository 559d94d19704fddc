/*
 * Supplies HandlerRemoteDataSource objects, built from a NotificationsService. get() takes the
 * service from the provider and passes it to ServicesModule.provideNotifications, which wraps it
 * in a new data source. The factory keeps nothing between calls, so each get() gives a fresh data
 * source.
 */
package app.di.network;

import remote.HandlerRemoteDataSource;
import app.network.services.NotificationsService;

public final class NotificationsFactory implements dagger.internal.Factory<HandlerRemoteDataSource> {
    private final ServicesModule module;

    private final javax.inject.Provider<NotificationsService> notificationsServiceProvider;

    public NotificationsFactory(ServicesModule module,
            javax.inject.Provider<NotificationsService> notificationsServiceProvider) {
        this.module = module;
        this.notificationsServiceProvider = notificationsServiceProvider;
    }

    @Override
    public HandlerRemoteDataSource get() {
        // The provider is read on each call, not when the factory is built.
        return proxyProvideNotifications(module, notificationsServiceProvider.get());
    }

    public static NotificationsFactory create(ServicesModule module,
            javax.inject.Provider<NotificationsService> notificationsServiceProvider) {
        return new NotificationsFactory(module, notificationsServiceProvider);
    }

    /**
     * Static form usable without a factory instance. The value from provideNotifications is passed
     * through Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static HandlerRemoteDataSource proxyProvideNotifications(ServicesModule instance,
            NotificationsService notificationsService) {
        // A null from provideNotifications makes this throw NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideNotifications(notificationsService));
    }
}
