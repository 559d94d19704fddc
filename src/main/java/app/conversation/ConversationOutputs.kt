/*
 * The screen's read side of the view model, reached through ConversationViewModeling.outputs().
 * State is exposed as LiveData, which hands its latest value to each new observer. Streams such as
 * tab changes, load-more errors, first and last item signals and the warning-dialog list come as
 * SharedFlow or Flow. commentsCount and headerItemsCount are plain synchronous reads.
 */
package app.conversation

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.viewmodel2.ConversationViewModelContract
import app.comment.ConversationItem
import db.LiveIndicatorType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import landaZo.common.internal.model.LoginStatus
import landaZo.core.domain.model.RealtimeData
import landaZo.core.data.remote.model.OWConversationSortOption
import landaZo.core.domain.appenum.ConversationErrorType
import landaZo.core.domain.appenum.Tab

/** What the conversation screen reads from its view model. */
interface ConversationOutputs : ConversationViewModelContract {
    /**
     * Nullable and writable, so the screen can set it as well as read it, and null is a state of
     * its own besides true and false.
     */
    var scrollToTop: Boolean?

    fun homeTabChanged(): SharedFlow<Tab.ConversationFilter>

    /**
     * Unlike the other counters, this takes the owner and observer itself instead of returning a
     * LiveData.
     */
    fun observeMessagesCount(
        owner: LifecycleOwner,
        observer: Observer<Int>,
    )

    fun loadingMoreMessages(): SharedFlow<ConversationErrorType>

    fun conversationModel(): LiveData<Int>

    fun commentsCount(): Int

    fun canShowWarningDialog(): SharedFlow<List<ConversationItem>>

    fun selectedSortBy(): LiveData<Pair<List<OWConversationSortOption>?, OWConversationSortOption?>>

    fun lastItem(): SharedFlow<Boolean>

    fun pagingDataTabChanged(): LiveData<List<ConversationItem>>

    fun loginStatus(): LiveData<LoginStatus>

    fun firstItem(): SharedFlow<Boolean>

    fun headerItemsCount(): Int

    fun isConversationEnded(): LiveData<Boolean>

    /**
     * Overrides the member of ConversationViewModelContract and gives it the type
     * Flow<RealtimeData>.
     */
    override fun getRealtimeDataFlow(): Flow<RealtimeData>

    fun userAvatarUrl(): LiveData<String?>

    fun toastMessage(): LiveData<String>

    fun notificationShown(): LiveData<Boolean>

    fun liveIndicatorData(): LiveData<LiveIndicatorType>

    fun onlineUsersVisible(): LiveData<Boolean>

    fun notificationsEnabled(): Flow<Boolean>
}
