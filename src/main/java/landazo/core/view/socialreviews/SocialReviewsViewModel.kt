/*
 * Drives a reviews summary view. Once bindArgs receives a post id, it loads that post's config to
 * set the brand color and follows the post's comment thread to keep a star-rating summary in the
 * UI state. Both loads run in viewModelScope on the IO dispatcher through launchWithHandlers,
 * which logs failures instead of letting them escape. The view reads the read-only uiState and
 * sends events to onUiEvent. The view model returns itself as host and content owner, so every
 * binding shares one state.
 */
package landaZo.core.view.socialreviews

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.crash.Breadcrumb
import app.crash.CrashReporter
import result.getOrNull
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.update
import logging.OwLogger
import app.spot.mapper.ModelMappersKt
import app.realtime.BrandColorParser
import app.comment.repository.CommentRepository
import app.res.ConversationOptions
import landaZo.core.domain.model.config.Config
import ui.ContentOwnerBinding
import ui.ControlsBinding
import ui.UiState
import app.config.usecase.GetConfigUseCase

internal class SocialReviewsViewModel(
    private val getConfigUseCase: GetConfigUseCase,
    private val commentRepository: CommentRepository,
) : ViewModel(),
    ControlsBinding,
    HostOwnerBinding,
    ContentOwnerBinding {
    private var config: Config? = null
    private lateinit var postId: String
    private var conversationOptions: ConversationOptions? = null

    /**
     * Every write goes through update, whose atomic read-modify-write keeps the config coroutine,
     * the summary coroutine and UI events from overwriting each other's fields.
     */
    private val mutableUiState = MutableStateFlow(UiState())

    override val uiState: StateFlow<UiState> = mutableUiState.asStateFlow()

    override fun getHostOwner(): HostOwnerBinding = this

    override fun getContentOwner(): ContentOwnerBinding = this

    // Runs the block on the IO dispatcher; failures are logged and passed to onError.
    private fun launchWithHandlers(
        block: suspend () -> Unit,
        onError: ((Throwable) -> Unit)? = null,
    ): Job =
        viewModelScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    block()
                }
            } catch (error: Throwable) {
                OwLogger.e(error.message.orEmpty(), throwable = error)
                onError?.invoke(error)
            }
        }

    private fun loadSummary(postId: String) {
        launchWithHandlers({
            // The flow keeps collecting for the life of viewModelScope. Thread values without a
            // star rating summary are dropped, so the last summary stays in state until a new one
            // arrives.
            commentRepository.getThreadLiveData(postId, false)
                .asFlow()
                .filterNotNull()
                .mapNotNull { it.starRatingSummary }
                .map { ModelMappersKt.toStarRatingSummaryItem(it) }
                .collectLatest { summary ->
                    mutableUiState.update { it.copy(summary = summary) }
                }
        })
    }

    override fun bindArgs(args: SocialReviewsSummaryView.Arguments) {
        postId = args.postId
        conversationOptions = args.conversationOptions

        // The config load and the summary load run as separate coroutines, so neither waits on the
        // other and either may reach the state first.
        launchWithHandlers({
            val result = getConfigUseCase.execute(GetConfigUseCase.InParams(postId = postId))
            config = result.getOrNull()
            mutableUiState.update {
                it.copy(
                    brandColor = BrandColorParser.getBrandColorInt(config),
                )
            }
        })

        loadSummary(postId)
    }

    override fun onUiEvent(uiEvent: UiEvent) {
        CrashReporter.INSTANCE.recordBreadcrumb(Breadcrumb.UiEventBreadcrumb(SocialReviewsViewModel::class.simpleName, uiEvent.toString()))
        when (uiEvent) {
            is UiEvent.ToggleExpanded -> {
                // The flip reads the current value inside update, so two quick taps toggle twice
                // and end where they began.
                mutableUiState.update { it.copy(expanded = !it.expanded) }
            }
        }
    }
}
