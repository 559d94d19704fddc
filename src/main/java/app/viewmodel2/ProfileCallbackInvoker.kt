/*
 * Hands a stored conversation result to an optional callback; when the callback is null nothing
 * happens.
 */
package app.viewmodel2

import app.usecase.ReadConversationUseCase

internal class ProfileCallbackInvoker(
    private val callback: ((ReadConversationUseCase.OutParams) -> Unit)?,
    private val result: ReadConversationUseCase.OutParams
) {

    suspend fun invokeCoroutine() {
        callback?.invoke(result)
    }
}
