/*
 * Supplies a ConversationRepository to Dagger by pulling a ConversationRemoteDataSource from one
 * provider and passing it through the static proxy to
 * RepositoryModule.provideConversationRepository.
 */
package app.di.repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import remote.ConversationRemoteDataSource;
import app.comment.repository.ConversationRepository;

public final class ConversationRepositoryFactory implements Factory {
    /**
     * This provider is resolved again on every get(), so its own scoping decides whether
     * repositories share one remote source.
     */
    private final Provider conversationRemoteDataSourceProvider;
    private final RepositoryModule module;

    public ConversationRepositoryFactory(RepositoryModule repositoryModule, Provider conversationRemoteDataSourceProvider) {
        this.module = repositoryModule;
        this.conversationRemoteDataSourceProvider = conversationRemoteDataSourceProvider;
    }

    public static ConversationRepositoryFactory create(RepositoryModule repositoryModule, Provider conversationRemoteDataSourceProvider) {
        return new ConversationRepositoryFactory(repositoryModule, conversationRemoteDataSourceProvider);
    }

    public static ConversationRepository proxyProvideConversationRepository(RepositoryModule repositoryModule, ConversationRemoteDataSource conversationRemoteDataSource) {
        // The module throws on a null remote source, and the wrapping check throws if the module
        // itself returned null.
        return (ConversationRepository) Preconditions.checkNotNullFromProvides(repositoryModule.provideConversationRepository(conversationRemoteDataSource));
    }

    @Override
    public ConversationRepository get() {
        // get() keeps no reference to the repository it returns.
        return proxyProvideConversationRepository(this.module, (ConversationRemoteDataSource) this.conversationRemoteDataSourceProvider.get());
    }
}
