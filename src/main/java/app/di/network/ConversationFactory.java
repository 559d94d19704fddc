/*
 * Supplies ConversationRemoteDataSource objects to the dependency graph. get() takes a
 * ConversationService from the provider, passes it to ServicesModule.provideConversation and
 * returns the non-null result. No instance is stored, so two get() calls give two distinct data
 * sources, even when the provider hands back the same service.
 */
package app.di.network;

import remote.ConversationRemoteDataSource;
import app.network.services.ConversationService;

public final class ConversationFactory implements dagger.internal.Factory<ConversationRemoteDataSource> {
    private final ServicesModule module;

    private final javax.inject.Provider<ConversationService> conversationServiceProvider;

    public ConversationFactory(ServicesModule module,
            javax.inject.Provider<ConversationService> conversationServiceProvider) {
        this.module = module;
        this.conversationServiceProvider = conversationServiceProvider;
    }

    @Override
    public ConversationRemoteDataSource get() {
        // The provider is read here on each call rather than once at construction.
        return proxyProvideConversation(module, conversationServiceProvider.get());
    }

    public static ConversationFactory create(ServicesModule module,
            javax.inject.Provider<ConversationService> conversationServiceProvider) {
        return new ConversationFactory(module, conversationServiceProvider);
    }

    /**
     * Static form usable without a factory instance. The value from provideConversation is passed
     * through Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static ConversationRemoteDataSource proxyProvideConversation(ServicesModule instance,
            ConversationService conversationService) {
        // Throws NullPointerException if provideConversation returns null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideConversation(conversationService));
    }
}
