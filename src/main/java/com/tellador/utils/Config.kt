/*
 * Caches the app's runtime configuration, fetched from TellaDorApi, in shared fields. A successful
 * load posts EventRuntimeConfigLoaded on the default EventBus. The loading flag stops a second
 * request from starting while one is in flight.
 */
package com.tellador.utils

import com.tellador.model.AppRuntimeConfig
import com.tellador.net.BaseCallback
import com.tellador.net.TellaDorApi

import org.greenrobot.eventbus.EventBus

object Config {
    var config: AppRuntimeConfig? = null
    var configLoadedAt = 0L
    var loading = false

    fun refreshConfig(force: Boolean = false) {
        if (loading) return
        // Refetches when forced or once 10 minutes (1000 * 60 * 10 = 600,000 ms) have passed.
        // configLoadedAt starts at 0, so the first call always fetches.
        if (force || System.currentTimeMillis() - configLoadedAt > 1000 * 60 * 10) {
            loading = true
            TellaDorApi.api().getConfiguration().enqueue(object : BaseCallback<AppRuntimeConfig>() {
                override fun handleResponse(configuration: AppRuntimeConfig) {
                    // config is stored before the event is posted, so subscribers see the new
                    // value.
                    config = configuration
                    loading = false
                    configLoadedAt = System.currentTimeMillis()
                    EventBus.getDefault().post(EventRuntimeConfigLoaded())
                }

                override fun onError(message: String?) {
                    // A failed load ends like a finished one, so the next call tries again.
                    loading = false
                    super.onError(message)
                }
            })
        }
    }

    /**
     * Carries no data; subscribers read Config.config after receiving it.
     */
    class EventRuntimeConfigLoaded
}
