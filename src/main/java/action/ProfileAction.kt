package action

import android.content.Context
import landaZo.common.api.model.OWUserProfileType

/** A user profile the host app shows in its own screens (publisher profiles). */
sealed class ProfileAction {
    data class Shared(
        val context: Context,
        val userId: String,
        val userProfileType: OWUserProfileType,
    ) : ProfileAction()
}
