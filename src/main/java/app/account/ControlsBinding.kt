package app.account

import androidx.lifecycle.viewModelScope
import app.auth.CleanupPostSessionUseCase
import app.comment.repository.AuthorizationRepository
import app.viewmodel2.BaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * View model of the delete-account page: once the page reports the account deleted, the post's
 * session is cleaned up and the screen is told, so it can show its dialog.
 */
class ControlsBinding(
    private val cleanupPostSessionUseCase: CleanupPostSessionUseCase,
    authorizationRepository: AuthorizationRepository
) : BaseViewModel<DeleteAccountFragment.Arguments>(authorizationRepository), ConversationHost, ConversationDependencies, ItemEventListener {

    private val accountDeleted = MutableSharedFlow<Unit>()

    override fun getDependencies(): ConversationDependencies = this

    override fun getEventListener(): ItemEventListener = this

    override fun getApi(): SharedFlow<Unit> = accountDeleted.asSharedFlow()

    override fun onItemEvent(item: UiEvent) {
        when (item) {
            is UiEvent.OnAccountDelete -> viewModelScope.launch {
                cleanupPostSessionUseCase.execute(CleanupPostSessionUseCase.CleanupPostSessionParams(getPostId()))
                accountDeleted.emit(Unit)
            }

            is UiEvent.OnBackClicked -> back()
        }
    }
}
