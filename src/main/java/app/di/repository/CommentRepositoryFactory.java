/*
 * Supplies a CommentRepository to Dagger from four inputs: a remote comment data source, two
 * ConversationStore instances and a SharedPreferencesProvider. get() resolves each provider, casts
 * its result, and passes all four through the static proxy to
 * RepositoryModule.provideCommentRepository. That module method null-checks each input before
 * constructing the repository.
 */
package app.di.repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import remote.CommentRemoteDataSource;
import preferences.SharedPreferencesProvider;
import app.comment.repository.CommentRepository;
import conversation.store.ConversationStore;

public final class CommentRepositoryFactory implements Factory {
    /**
     * The two ConversationStore providers share one type, so only their positions tell them apart;
     * swapping them in create() would still compile but would hand the repository its stores in
     * the wrong roles.
     */
    private final Provider commentLocalDataSourceProvider;
    private final Provider commentRemoteDataSourceProvider;
    private final Provider commentThreadLocalDataSourceProvider;
    private final RepositoryModule module;
    private final Provider sharedPreferencesProviderSource;

    public CommentRepositoryFactory(RepositoryModule repositoryModule, Provider commentRemoteDataSourceProvider, Provider commentLocalDataSourceProvider, Provider commentThreadLocalDataSourceProvider, Provider sharedPreferencesProviderSource) {
        this.module = repositoryModule;
        this.commentRemoteDataSourceProvider = commentRemoteDataSourceProvider;
        this.commentLocalDataSourceProvider = commentLocalDataSourceProvider;
        this.commentThreadLocalDataSourceProvider = commentThreadLocalDataSourceProvider;
        this.sharedPreferencesProviderSource = sharedPreferencesProviderSource;
    }

    public static CommentRepositoryFactory create(RepositoryModule repositoryModule, Provider commentRemoteDataSourceProvider, Provider commentLocalDataSourceProvider, Provider commentThreadLocalDataSourceProvider, Provider sharedPreferencesProviderSource) {
        return new CommentRepositoryFactory(repositoryModule, commentRemoteDataSourceProvider, commentLocalDataSourceProvider, commentThreadLocalDataSourceProvider, sharedPreferencesProviderSource);
    }

    /**
     * The parameter order is remote source, comment store, thread store, then preferences, the
     * same order the module method and the CommentRepository constructor take.
     */
    public static CommentRepository proxyProvideCommentRepository(RepositoryModule repositoryModule, CommentRemoteDataSource commentRemoteDataSource, ConversationStore commentLocalDataSource, ConversationStore commentThreadLocalDataSource, SharedPreferencesProvider sharedPreferencesProvider) {
        return (CommentRepository) Preconditions.checkNotNullFromProvides(repositoryModule.provideCommentRepository(commentRemoteDataSource, commentLocalDataSource, commentThreadLocalDataSource, sharedPreferencesProvider));
    }

    @Override
    public CommentRepository get() {
        // Providers are resolved left to right, so the remote source is obtained before either
        // store or the preferences.
        return proxyProvideCommentRepository(this.module, (CommentRemoteDataSource) this.commentRemoteDataSourceProvider.get(), (ConversationStore) this.commentLocalDataSourceProvider.get(), (ConversationStore) this.commentThreadLocalDataSourceProvider.get(), (SharedPreferencesProvider) this.sharedPreferencesProviderSource.get());
    }
}
