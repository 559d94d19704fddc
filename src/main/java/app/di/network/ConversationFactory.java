package app.di.network;

import app.data.remote.ConversationRemoteDataSource;
import app.network.services.ConversationService;

/**
 * Supplies the conversation data source. It stores no result, so every get() asks the service
 * provider again and builds through provideConversation.
 */
public final class ConversationFactory implements G7.g_2<ConversationRemoteDataSource> {
    private final ServicesModule module;

    private final I7.a_2<ConversationService> conversationServiceProvider;

    public ConversationFactory(ServicesModule module,
            I7.a_2<ConversationService> conversationServiceProvider) {
        this.module = module;
        this.conversationServiceProvider = conversationServiceProvider;
    }

    @Override
    public ConversationRemoteDataSource get() {
        return proxyProvideConversation(module, conversationServiceProvider.get());
    }

    public static ConversationFactory create(ServicesModule module,
            I7.a_2<ConversationService> conversationServiceProvider) {
        return new ConversationFactory(module, conversationServiceProvider);
    }

    /**
     * Static form usable without a factory instance. The value from provideConversation is passed
     * through G7.f_2.d before it is returned.
     */
    public static ConversationRemoteDataSource proxyProvideConversation(ServicesModule instance,
            ConversationService conversationService) {
        return G7.f_2.d(instance.provideConversation(conversationService));
    }
}
