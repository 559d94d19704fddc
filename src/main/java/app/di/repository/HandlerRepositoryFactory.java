/*
 * Supplies a NotificationsRepository to Dagger from a HandlerRemoteDataSource and an app.session
 * NotificationRepository. The module method is named provideHandlerRepository while the returned
 * type is NotificationsRepository, so look under both names when tracing this binding.
 */
package app.di.repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import remote.HandlerRemoteDataSource;
import app.comment.repository.NotificationsRepository;
import app.session.NotificationRepository;

public final class HandlerRepositoryFactory implements Factory {
    /**
     * This provider must yield an app.session.NotificationRepository, which serves as the local
     * source; get() casts its result to that type.
     */
    private final Provider localDataSourceProvider;
    private final RepositoryModule module;
    private final Provider remoteDataSourceProvider;

    public HandlerRepositoryFactory(RepositoryModule repositoryModule, Provider remoteDataSourceProvider, Provider localDataSourceProvider) {
        this.module = repositoryModule;
        this.remoteDataSourceProvider = remoteDataSourceProvider;
        this.localDataSourceProvider = localDataSourceProvider;
    }

    public static HandlerRepositoryFactory create(RepositoryModule repositoryModule, Provider remoteDataSourceProvider, Provider localDataSourceProvider) {
        return new HandlerRepositoryFactory(repositoryModule, remoteDataSourceProvider, localDataSourceProvider);
    }

    public static NotificationsRepository proxyProvideHandlerRepository(RepositoryModule repositoryModule, HandlerRemoteDataSource handlerRemoteDataSource, NotificationRepository notificationRepository) {
        // The module checks both inputs for null and builds the NotificationsRepository from the
        // remote source and then the local source; the result is then checked for null here.
        return (NotificationsRepository) Preconditions.checkNotNullFromProvides(repositoryModule.provideHandlerRepository(handlerRemoteDataSource, notificationRepository));
    }

    @Override
    public NotificationsRepository get() {
        return proxyProvideHandlerRepository(this.module, (HandlerRemoteDataSource) this.remoteDataSourceProvider.get(), (NotificationRepository) this.localDataSourceProvider.get());
    }
}
