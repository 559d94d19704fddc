package config

import com.tellador.model.AppRuntimeConfig
import com.tellador.utils.Config

import javax.inject.Inject
import javax.inject.Singleton

/**
 * The app's runtime config (GET configuration/android) as an injected object: refresh() loads it
 * when it is older than Config allows, and current is the last one loaded.
 */
@Singleton
class RemoteConfig @Inject constructor() {
    val current: AppRuntimeConfig?
        get() = Config.config

    fun refresh() {
        Config.refreshConfig()
    }
}
