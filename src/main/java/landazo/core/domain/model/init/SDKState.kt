/*
 * Lists each state the SDK can be in; only Ready carries a Config, and only Failed carries an
 * error.
 */
package landaZo.core.domain.model.init

import landaZo.core.domain.model.config.Config

sealed class SDKState {
    data object Uninitialized : SDKState()

    data object Loading : SDKState()

    data class Ready(val config: Config) : SDKState()

    data object Disabled : SDKState()

    data class Failed(val error: SDKInitError) : SDKState()
}
