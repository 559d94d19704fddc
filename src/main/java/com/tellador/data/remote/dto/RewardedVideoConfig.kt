package com.tellador.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Remote settings for the rewarded video ad flows. A field the server
 * leaves out takes its default here.
 */
@JsonClass(generateAdapter = true)
data class RewardedVideoConfig(
    @Json(name = "retry_interval") val retryInterval: Int = 90,
    @Json(name = "listen_retry_interval") val listenRetryInterval: Int = 30,
    @Json(name = "listen_skip_cooldown_seconds") val listenSkipCooldownSeconds: Int = 300,
    @Json(name = "download_retry_interval") val downloadRetryInterval: Int = 30,
    @Json(name = "listen_reward_seconds") val listenRewardSeconds: Int = 3600,
    @Json(name = "listen_nofill_reward_seconds") val listenNofillRewardSeconds: Int = 90,
    @Json(name = "download_reward_seconds") val downloadRewardSeconds: Int = 300,
    @Json(name = "download_nofill_reward_seconds") val downloadNofillRewardSeconds: Int = 90,
    @Json(name = "download_skip_limit") val downloadSkipLimit: Int = 1,
    @Json(name = "countdown_seconds") val countdownSeconds: Int = 10,
    @Json(name = "continue_delay_seconds") val continueDelaySeconds: Int = 3,
)
