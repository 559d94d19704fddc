/*
 * Sends a profile-click analytics event naming the clicked user and where the click came from.
 */
package app.viewmodel2

import result.dataOrNull
import usecase.LogoutParams
import app.analytics.AnalyticEventTracker
import landaZo.core.data.remote.model.analytics.AnalyticEventType
import landaZo.core.data.remote.model.analytics.AnalyticsProfileSourceType

internal class ProfileClickTracker(
    private val resolvedName: String?,
    private val viewModel: ConversationBaseViewModel,
    private val isMyProfile: Boolean,
    private val profileSourceType: AnalyticsProfileSourceType
) {

    suspend fun invokeCoroutine(): Any? {
        // Falls back in order: the given name, then the user id use case's data cast to String,
        // then "". With no name and no data, the event carries an empty userId.
        val userDisplayName = resolvedName ?: viewModel.getUserIdUseCase.execute(LogoutParams()).dataOrNull() as String? ?: ""
        // Event type is MY_PROFILE_CLICKED when isMyProfile is true, else USER_PROFILE_CLICKED;
        // the use case's result is returned as is.
        return viewModel.sendEventUseCase.execute(
            AnalyticEventTracker.InParams(
                eventType = if(isMyProfile) AnalyticEventType.MY_PROFILE_CLICKED else AnalyticEventType.USER_PROFILE_CLICKED,
                postId = viewModel.getPostId(),
                componentName = viewModel.componentName(),
                userId = userDisplayName,
                source = profileSourceType.value
            )
        )
    }
}
