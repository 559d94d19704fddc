/*
 * Hands Dagger a CommentLabelConfigLookup from RepositoryModule.provideCommentLabelConfigLookup, a
 * no-argument method, so the module is the factory's only state.
 */
package app.di.repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.realtime.CommentLabelConfigLookup;

public final class CommentLabelConfigLookupFactory implements Factory {
    private final RepositoryModule module;

    public CommentLabelConfigLookupFactory(RepositoryModule repositoryModule) {
        this.module = repositoryModule;
    }

    public static CommentLabelConfigLookupFactory create(RepositoryModule repositoryModule) {
        return new CommentLabelConfigLookupFactory(repositoryModule);
    }

    public static CommentLabelConfigLookup proxyProvideCommentLabelConfigLookup(RepositoryModule repositoryModule) {
        // Each call constructs a fresh CommentLabelConfigLookup in the module, and
        // checkNotNullFromProvides turns a null result into a NullPointerException.
        return (CommentLabelConfigLookup) Preconditions.checkNotNullFromProvides(repositoryModule.provideCommentLabelConfigLookup());
    }

    @Override
    public CommentLabelConfigLookup get() {
        return proxyProvideCommentLabelConfigLookup(this.module);
    }
}
