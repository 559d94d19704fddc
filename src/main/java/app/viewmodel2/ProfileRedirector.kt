/*
 * Either opens the given user's own profile or starts the login flow, depending on registration
 * and the two login flags.
 */
package app.viewmodel2

import android.content.Context
import landaZo.core.domain.model.User
import config.ThemeConfig

internal class ProfileRedirector(
    private val viewModel: ConversationBaseViewModel,
    private val skipLogin: Boolean,
    private val forceLogin: Boolean,
    private val context: Context,
    private val themeConfig: ThemeConfig
) {

    suspend fun invokeCoroutine(user: User) {
        // forceLogin overrides skipLogin: an unregistered user with both flags true goes to login,
        // while skipLogin alone opens the profile.
        if (user.registered || (skipLogin && !forceLogin)) {
            viewModel.openUserProfile(context, user.id, user.ssoPrimaryKey, true, themeConfig)
            return
        }
        viewModel.startLoginFlow(context)

    }
}
