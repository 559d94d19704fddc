/*
 * Dagger factory that builds a FilterTabsViewModel from a conversation-filters use case and a
 * config use case. Method create wraps the two providers, and each get call draws from both and
 * hands the results to newTabsPresenter, which also serves callers that already hold the
 * dependencies.
 */
package app.filtertabs;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.conversation.filters.ConversationFiltersUseCase;
import app.config.usecase.GetConfigUseCase;
import landaZo.core.view.filtertabs.FilterTabsViewModel;

public final class TabsPresenterFactory implements Factory<FilterTabsViewModel> {

    /**
     * Despite its name, this field supplies the conversation-filters use case, which becomes the
     * view model's first argument. repositoryProvider supplies the config use case.
     */
    private final Provider<ConversationFiltersUseCase> configProvider;
    private final Provider<GetConfigUseCase> repositoryProvider;

    public TabsPresenterFactory(
            Provider<ConversationFiltersUseCase> configProvider,
            Provider<GetConfigUseCase> repositoryProvider
    ) {
        this.configProvider = configProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public FilterTabsViewModel get() {
        // A new view model is built on every call.
        return newTabsPresenter(configProvider.get(), repositoryProvider.get());
    }

    public static TabsPresenterFactory create(
            Provider<ConversationFiltersUseCase> configProvider,
            Provider<GetConfigUseCase> repositoryProvider
    ) {
        return new TabsPresenterFactory(configProvider, repositoryProvider);
    }

    public static FilterTabsViewModel newTabsPresenter(
            ConversationFiltersUseCase configProvider,
            GetConfigUseCase repositoryProvider
    ) {
        return new FilterTabsViewModel(configProvider, repositoryProvider);
    }
}
