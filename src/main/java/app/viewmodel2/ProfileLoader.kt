/*
 * Decides where a profile tap leads. It resolves a display name and a user id, using use case
 * results when the constructor values are null. Without a user id, or when shared config does not
 * enable publisher profiles, it opens the built-in profile if the SDK config allows it. Otherwise
 * it sends the id to the publisher, as an independent view action or as a shared profile action
 * depending on the viewable mode.
 */
package app.viewmodel2

import action.ProfileAction
import viewaction.ViewAction
import android.content.Context
import result.dataOrNull
import landaZo.common.api.model.OWUserProfileType
import config.ThemeConfig
import landaZo.core.domain.model.User
import usecase.LogoutParams

internal class ProfileLoader(
    private val viewModel: ConversationBaseViewModel,
    private val resolvedName: String?,
    private val userId: String?,
    private val context: Context,
    private val isCurrentUser: Boolean,
    private val themeConfig: ThemeConfig
) {

    suspend fun invokeCoroutine() {
        val userDisplayName = resolvedName ?: viewModel.getUserIdUseCase.execute(LogoutParams()).dataOrNull() as String? ?: ""
        // A null userId triggers the SSO key lookup; if that lookup gives no data, the id stays
        // null and the built-in path below is taken.
        val retrievedUserId = userId ?: (viewModel.getUserSSOKeyUseCase.execute(LogoutParams()).dataOrNull() as User?)?.id
        // Any one of three conditions routes to the built-in profile: null or empty id, missing
        // shared config, or usePublisherUserProfile false.
        if (retrievedUserId.isNullOrEmpty() || viewModel.getConfig().shared == null || !viewModel.getConfig().shared!!.usePublisherUserProfile) {
            // With mobileSdk missing or profiles disabled, the tap does nothing at all.
            if (viewModel.getConfig().mobileSdk != null && viewModel.getConfig().mobileSdk!!.isProfileEnabled) {
                viewModel.openUserProfile(context, userDisplayName, null, isCurrentUser, themeConfig)
            }
            return
        }
        if (viewModel.getConversationOptions().viewableMode.isIndependent) {
            // The id cannot be null here because the first check returned on null or empty.
            viewModel.sendViewAction(ViewAction.Independent(retrievedUserId!!), viewModel.viewSourceType)
            return
        }
        // Example: id "u1", publisher profiles on, mode not independent, isCurrentUser false gives
        // ProfileAction.Shared with "u1" and OtherUser.
        viewModel.sendProfileAction(
            profileAction = ProfileAction.Shared(
                context = context,
                userId = retrievedUserId,
                userProfileType = if (isCurrentUser) OWUserProfileType.CurrentUser else OWUserProfileType.OtherUser
            ),
            viewSourceType = viewModel.viewSourceType
        )
    }
}
