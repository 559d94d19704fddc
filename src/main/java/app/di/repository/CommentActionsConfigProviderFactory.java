/*
 * Hands Dagger a CommentActionsConfigProvider by calling
 * RepositoryModule.provideCommentActionsConfigProvider, which takes no inputs, so the module is
 * the only state this factory holds.
 */
package app.di.repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.realtime.CommentActionsConfigProvider;

public final class CommentActionsConfigProviderFactory implements Factory {
    private final RepositoryModule module;

    public CommentActionsConfigProviderFactory(RepositoryModule repositoryModule) {
        this.module = repositoryModule;
    }

    public static CommentActionsConfigProviderFactory create(RepositoryModule repositoryModule) {
        return new CommentActionsConfigProviderFactory(repositoryModule);
    }

    public static CommentActionsConfigProvider proxyProvideCommentActionsConfigProvider(RepositoryModule repositoryModule) {
        // The module builds a new DefaultCommentActionsConfigProvider on every call, so each get()
        // yields a distinct instance.
        return (CommentActionsConfigProvider) Preconditions.checkNotNullFromProvides(repositoryModule.provideCommentActionsConfigProvider());
    }

    @Override
    public CommentActionsConfigProvider get() {
        return proxyProvideCommentActionsConfigProvider(this.module);
    }
}
