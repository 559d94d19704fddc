/*
 * The read side of the conversation view model. Screens observe its LiveData streams and one Flow,
 * and call plain getters for values they need only once. Share text, dialog data and comment menu
 * states arrive wrapped in SingleEvent; the other streams carry bare values.
 */
package app.viewmodel2

import Ta.SingleEvent
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.comment.CommentStyle
import db.ConversationUiState
import kotlinx.coroutines.flow.Flow
import landaZo.core.domain.appenum.ConversationErrorType
import landaZo.core.domain.model.CommentLabelConfig
import landaZo.core.domain.model.CommentLabels
import landaZo.core.domain.model.CommentMenuState
import landaZo.core.domain.model.Conversation
import landaZo.core.domain.model.ConversationDialogData
import landaZo.core.domain.model.ExtractData
import landaZo.core.domain.model.RealTimeAvailability
import landaZo.core.domain.model.TranslationTextOverrides

/** What the conversation screens read from the shared conversation view model. */
interface ConversationViewModelContract {
    /**
     * This may return null, so callers must handle a missing config.
     */
    fun getCommentLabelConfig(commentLabels: CommentLabels): CommentLabelConfig?

    fun getCommentStyle(): CommentStyle?

    fun getShareLiveData(): LiveData<SingleEvent<String>>

    fun getErrorLiveData(): LiveData<ConversationErrorType>

    fun getConversationLiveData(): LiveData<Conversation>

    /**
     * The type is star-projected, so readers get Any? values and must check their type themselves.
     */
    fun getReadOnlyStateLiveData(): LiveData<*>

    fun getRealTimeAvailabilityLiveData(): LiveData<RealTimeAvailability>

    fun isOnlineDotIndicatorDisabled(): Boolean

    fun getConversationUiStateLiveData(): LiveData<ConversationUiState>

    fun getDialogLiveData(): LiveData<SingleEvent<ConversationDialogData>>

    /**
     * Unlike isOnlineDotIndicatorDisabled, this stream's type admits null as well as true and
     * false.
     */
    fun getDisableOnlineDotIndicatorLiveData(): LiveData<Boolean?>

    fun getConversationLoadingLiveData(): LiveData<Boolean>

    fun getRealtimeDataFlow(): Flow<*>

    fun getCommunityGuidelinesLiveData(): LiveData<String>

    fun getLoginRequiredLiveData(): LiveData<Boolean>

    /**
     * The map may be null as a whole, not just missing some keys.
     */
    fun getTranslationTextOverrides(): Map<TranslationTextOverrides, String>?

    fun getCommentMenuLiveData(): LiveData<SingleEvent<CommentMenuState>>

    fun getExtractDataLiveData(): LiveData<ExtractData>

    fun observeLoginFlowEnd(lifecycleOwner: LifecycleOwner)
}
