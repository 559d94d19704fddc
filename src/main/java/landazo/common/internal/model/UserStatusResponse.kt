/*
 * Wraps a single UserStatus value and is internal, so it is visible only within its module.
 */
package landaZo.common.internal.model

import landaZo.common.api.model.UserStatus

internal data class UserStatusResponse(
    val userStatus: UserStatus,
)
