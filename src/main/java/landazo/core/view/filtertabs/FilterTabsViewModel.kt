/*
 * Holds the state for a row of conversation filter tabs: the tab list, the selected filter, a
 * brand color and a stream of filter requests. setArguments must run first: it stores postId and
 * options, loads config, then either uses the tabs it was given or calls loadTabs, which shows
 * placeholders until the filters use case answers. Selection arrives through onUiEvent and is
 * always emitted on requests, but it moves the selected tab only when selectTabOnClick was set.
 * streams and tabsComponent both point back at this object.
 */
package landaZo.core.view.filtertabs

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import result.ApiResult
import result.getOrNull
import app.realtime.BrandColorParser.getBrandColorInt
import app.filtertabs.TabStreams
import app.filtertabs.TabsComponent
import app.config.usecase.GetConfigUseCase
import app.crash.Breadcrumb
import app.crash.CrashReporter
import app.conversation.filters.ConversationFiltersUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.res.ConversationOptions
import landaZo.core.domain.appenum.Tab
import landaZo.core.domain.model.config.Config

internal class FilterTabsViewModel(
    private val getFilterTabsMetadataUseCase: ConversationFiltersUseCase,
    private val getConfigUseCase: GetConfigUseCase
) : ViewModel(), FilterTabsPresenter, TabsComponent, TabStreams {

    /**
     * Must be set by setArguments before loadTabs reads it.
     */
    private lateinit var postId: String
    private var conversationOptions: ConversationOptions? = null
    private var config: Config? = null
    private var showTabs = false
    /**
     * Stops a second load while one is running or has succeeded; an error clears it so a later
     * call can retry.
     */
    private var loadStarted = false
    private val tabs = MutableStateFlow<List<Tab>>(emptyList())
    override val tabSelections: StateFlow<List<Tab>> = tabs.asStateFlow()

    private val selectedTab = MutableStateFlow<Tab.ConversationFilter>(Tab.ConversationFilter.DEFAULT_TAB)
    override val tabResets: StateFlow<Tab.ConversationFilter> = selectedTab.asStateFlow()

    /**
     * One buffer slot lets tryEmit hand one pending filter to a slow collector; with no collector
     * the value is dropped.
     */
    private val requestData = MutableSharedFlow<Tab.ConversationFilter>(extraBufferCapacity = 1)
    internal val requests: SharedFlow<Tab.ConversationFilter> = requestData.asSharedFlow()

    private val colorFlow = MutableStateFlow<Int?>(null)
    override val tabChanges: StateFlow<Int?> = colorFlow.asStateFlow()
    override val streams = this
    override val tabsComponent = this

    /**
     * One default tab followed by three Loading placeholders, four entries in all.
     */
    private fun buildInitialTabs(): ArrayList<Tab> = arrayListOf<Tab>().apply {
        add(Tab.ConversationFilter.DEFAULT_TAB)
        repeat(3) { add(Tab.Loading) }
    }

    override fun onUiEvent(uiEvent: ConversationUiEvent) {
        CrashReporter.INSTANCE.recordBreadcrumb(
            Breadcrumb.UiEventBreadcrumb(FilterTabsViewModel::class.simpleName, uiEvent.toString())
        )
        when (uiEvent) {
            is ConversationUiEvent.SelectFilter -> onTabSelected(uiEvent.filter)
            else -> Unit
        }
    }

    override fun setArguments(args: FilterTabsView.Arguments) {
        this.postId = args.postId
        this.conversationOptions = args.conversationOptions
        this.showTabs = args.selectTabOnClick

        // Config is fetched before loadTabs runs, because isTabsEnabled reads it; if the fetch
        // fails, config is null and tabs stay disabled.
        viewModelScope.launch(Dispatchers.Main) {
            config = getConfigUseCase.execute(GetConfigUseCase.InParams(postId)).getOrNull()
            colorFlow.value = getBrandColorInt(config)

            args.filterTabs?.let {
                tabs.value = it
                // A selectedTab in the arguments wins; otherwise the current selection is kept.
                updateSelectedFilter(args.selectedTab ?: selectedTab.value)
            } ?: loadTabs()
        }
    }

    fun loadTabs() {
        if (!isTabsEnabled()) return
        if (loadStarted) return
        loadStarted = true

        tabs.value = buildInitialTabs()

        viewModelScope.launch {
            when (
                val result = getFilterTabsMetadataUseCase.execute(ConversationFiltersUseCase.InParams(postId))
            ) {
                is ApiResult.Success -> {
                    // Elements that are not Tab are dropped.
                    val tabs = (result.data as List<*>).filterIsInstance<Tab>()

                    this@FilterTabsViewModel.tabs.value = tabs

                    // The current selection stays if the new list contains it; otherwise the first
                    // tab becomes selected. An empty list leaves the selection unchanged.
                    if (tabs.isNotEmpty() && selectedTab.value !in tabs) {
                        updateSelectedFilter(tabs.first() as Tab.ConversationFilter)
                    }
                }
                is ApiResult.Error -> {
                    loadStarted = false
                    // Clearing the list removes the Loading placeholders.
                    tabs.value = emptyList()
                }
            }
        }
    }

    private fun isTabsEnabled(): Boolean =
        config?.conversationConfig?.enableTabs ?: false

    private fun onTabSelected(tab: Tab.ConversationFilter) {
        // Tabs are compared by id, so selecting the already-selected filter does nothing.
        if (tab.id == selectedTab.value.id) return

        // When showTabs is false the selection never moves, so each click on a tab other than the
        // selected one emits another request.
        if (showTabs) {
            updateSelectedFilter(tab)
        }

        requestData.tryEmit(tab)
    }

    private fun updateSelectedFilter(tab: Tab.ConversationFilter) {
        selectedTab.value = tab
    }
}
