/*
 * Function object that sets a LiveData flag each time a user value arrives.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import landaZo.core.domain.model.User

internal class RegisteredUserHandler(
    private val viewModel: ConversationBaseViewModel,
    private val liveData: MutableLiveData<Boolean>
) : (User?) -> Unit {

    override fun invoke(p1: User?) {
        updateRegisteredFlag(p1)
    }

    fun updateRegisteredFlag(user: User?) {
        // True only when the SDK reports a login and the user is non-null and unregistered; a null
        // user gives false. Setting value directly must happen on the main thread.
        liveData.value = viewModel.sdkManager.isUserLoggedIn() && user?.registered == false
    }
}
