/*
 * Supplies CommentRemoteDataSource objects to the dependency graph. get() reads a CommentService
 * from the provider and passes it to ServicesModule.provideComment. Nothing is cached, so every
 * call produces a new data source around whatever service the provider returns.
 */
package app.di.network;

import remote.CommentRemoteDataSource;
import app.network.services.CommentService;

public final class CommentFactory implements dagger.internal.Factory<CommentRemoteDataSource> {
    private final ServicesModule module;

    private final javax.inject.Provider<CommentService> commentServiceProvider;

    public CommentFactory(ServicesModule module,
            javax.inject.Provider<CommentService> commentServiceProvider) {
        this.module = module;
        this.commentServiceProvider = commentServiceProvider;
    }

    @Override
    public CommentRemoteDataSource get() {
        // The provider is consulted on each call, so it decides whether the service instance is
        // shared.
        return proxyProvideComment(module, commentServiceProvider.get());
    }

    public static CommentFactory create(ServicesModule module,
            javax.inject.Provider<CommentService> commentServiceProvider) {
        return new CommentFactory(module, commentServiceProvider);
    }

    /**
     * Static form usable without a factory instance. The module result is passed through Preconditions.checkNotNullFromProvides
     * before it is returned.
     */
    public static CommentRemoteDataSource proxyProvideComment(ServicesModule instance,
            CommentService commentService) {
        // A null from provideComment makes this throw NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideComment(commentService));
    }
}
