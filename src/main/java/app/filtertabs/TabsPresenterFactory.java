package app.filtertabs;

import G7.g_2;
import I7.a_2;
import app.conversation.filters.ConversationFiltersUseCase;
import app.config.usecase.GetConfigUseCase;
import landaZo.core.view.filtertabs.FilterTabsViewModel;

public final class TabsPresenterFactory implements g_2<FilterTabsViewModel> {

    private final a_2<ConversationFiltersUseCase> configProvider;
    private final a_2<GetConfigUseCase> repositoryProvider;

    public TabsPresenterFactory(
            a_2<ConversationFiltersUseCase> configProvider,
            a_2<GetConfigUseCase> repositoryProvider
    ) {
        this.configProvider = configProvider;
        this.repositoryProvider = repositoryProvider;
    }

    /**
     * Every call builds a fresh FilterTabsViewModel from both providers, so callers never share
     * one instance.
     */
    @Override
    public FilterTabsViewModel get() {
        return newTabsPresenter(configProvider.get(), repositoryProvider.get());
    }

    public static TabsPresenterFactory create(
            a_2<ConversationFiltersUseCase> configProvider,
            a_2<GetConfigUseCase> repositoryProvider
    ) {
        return new TabsPresenterFactory(configProvider, repositoryProvider);
    }

    /**
     * Parameter order matters: the filters use case goes first, then the config use case, as the
     * FilterTabsViewModel constructor takes them.
     */
    public static FilterTabsViewModel newTabsPresenter(
            ConversationFiltersUseCase configProvider,
            GetConfigUseCase repositoryProvider
    ) {
        return new FilterTabsViewModel(configProvider, repositoryProvider);
    }
}
