package app.di.network;

import app.data.remote.HandlerRemoteDataSource;
import app.network.services.NotificationsService;

/**
 * Supplies a HandlerRemoteDataSource from the notifications service provider. It stores no result,
 * so each get() calls provideNotifications again.
 */
public final class NotificationsFactory implements G7.g_2<HandlerRemoteDataSource> {
    private final ServicesModule module;

    private final I7.a_2<NotificationsService> notificationsServiceProvider;

    public NotificationsFactory(ServicesModule module,
            I7.a_2<NotificationsService> notificationsServiceProvider) {
        this.module = module;
        this.notificationsServiceProvider = notificationsServiceProvider;
    }

    @Override
    public HandlerRemoteDataSource get() {
        return proxyProvideNotifications(module, notificationsServiceProvider.get());
    }

    public static NotificationsFactory create(ServicesModule module,
            I7.a_2<NotificationsService> notificationsServiceProvider) {
        return new NotificationsFactory(module, notificationsServiceProvider);
    }

    /**
     * Static form usable without a factory instance. The value from provideNotifications is passed
     * through G7.f_2.d before it is returned.
     */
    public static HandlerRemoteDataSource proxyProvideNotifications(ServicesModule instance,
            NotificationsService notificationsService) {
        return G7.f_2.d(instance.provideNotifications(notificationsService));
    }
}
