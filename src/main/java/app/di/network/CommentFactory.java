package app.di.network;

import app.data.remote.CommentRemoteDataSource;
import app.network.services.CommentService;

/**
 * Supplies the comment data source. It stores no result, so every get() asks the service provider
 * again and calls provideComment again.
 */
public final class CommentFactory implements G7.g_2<CommentRemoteDataSource> {
    private final ServicesModule module;

    private final I7.a_2<CommentService> commentServiceProvider;

    public CommentFactory(ServicesModule module,
            I7.a_2<CommentService> commentServiceProvider) {
        this.module = module;
        this.commentServiceProvider = commentServiceProvider;
    }

    @Override
    public CommentRemoteDataSource get() {
        return proxyProvideComment(module, commentServiceProvider.get());
    }

    public static CommentFactory create(ServicesModule module,
            I7.a_2<CommentService> commentServiceProvider) {
        return new CommentFactory(module, commentServiceProvider);
    }

    /**
     * Static form usable without a factory instance. The module result is passed through G7.f_2.d
     * before it is returned.
     */
    public static CommentRemoteDataSource proxyProvideComment(ServicesModule instance,
            CommentService commentService) {
        return G7.f_2.d(instance.provideComment(commentService));
    }
}
