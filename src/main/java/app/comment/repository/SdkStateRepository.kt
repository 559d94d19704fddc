package app.comment.repository

import app.session.SdkStateHolder
import kotlinx.coroutines.flow.Flow
import landaZo.core.domain.model.SdkState

/** Whether the SDK may work for the spot: enabled once its config loaded, disabled on reset. */
class SdkStateRepository(private val sdkStateHolder: SdkStateHolder) {
    @Suppress("UNCHECKED_CAST")
    fun getSdkState(): Flow<SdkState> = sdkStateHolder.getSdkState() as Flow<SdkState>

    fun setConfigLoaded() = sdkStateHolder.enable()

    fun disable() = sdkStateHolder.disable()
}
