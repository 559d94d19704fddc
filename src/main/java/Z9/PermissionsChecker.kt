package Z9

import landaZo.core.domain.model.config.Config

object PermissionsChecker {

    /**
     * Voting needs a logged-in user when the spot forces registration or does not let guests like.
     * Without an init config the policy is unknown and guests may vote.
     */
    fun getRequiredAuthLevel(action: UserAction, config: Config): AuthLevel {
        val init = config.init ?: return AuthLevel.Guest
        return when (action) {
            UserAction.VotingComment ->
                if (init.policyForceRegister || !init.policyAllowGuestsToLike) AuthLevel.LoggedIn else AuthLevel.Guest
        }
    }
}
