package openweb

import com.tellador.model.LandazoSsoResult
import com.tellador.net.BaseCallback
import com.tellador.net.TellaDorApi

import javax.inject.Inject
import javax.inject.Singleton

/**
 * The app's half of the comments SDK's SSO: the SDK's code A goes to the app server
 * (POST landazo/login), which answers with the code B the SDK completes the login with.
 * onCodeB gets null when the exchange fails.
 */
@Singleton
class OpenWebSsoManager @Inject constructor() {

    fun exchangeCode(codeA: String, onCodeB: (String?) -> Unit) {
        TellaDorApi.api().OpenWebSsoLogin(codeA).enqueue(object : BaseCallback<LandazoSsoResult>() {
            override fun handleResponse(response: LandazoSsoResult?) {
                onCodeB(response?.code_b)
            }

            override fun onError(message: String?) {
                onCodeB(null)
            }
        })
    }
}
