package com.tellador

import android.content.Context
import android.content.SharedPreferences

/**
 * App settings in SharedPreferences: the auth token, the device, the push token and the feedback
 * prompt counters. init must run before any of them is read or written.
 */
object Prefs {
    private lateinit var prefs: SharedPreferences

    fun init(context: Context) {
        prefs = context.getSharedPreferences("tellador", Context.MODE_PRIVATE)
    }

    var authToken: String?
        get() = prefs.getString("auth_token", null)
        set(value) = prefs.edit().putString("auth_token", value).apply()

    /**
     * A user is authenticated while a non-empty token is stored.
     */
    val isAuthenticated: Boolean
        get() = !authToken.isNullOrEmpty()

    var device: String?
        get() = prefs.getString("device", null)
        set(value) = prefs.edit().putString("device", value).apply()

    var gcmToken: String?
        get() = prefs.getString("gcm_token", null)
        set(value) = prefs.edit().putString("gcm_token", value).apply()

    var providedFeedback: Boolean
        get() = prefs.getBoolean("provided_feedback", false)
        set(value) = prefs.edit().putBoolean("provided_feedback", value).apply()

    var lastPrompted: Long
        get() = prefs.getLong("last_prompted", 0L)
        set(value) = prefs.edit().putLong("last_prompted", value).apply()

    var downloadsSincePrompt: Int
        get() = prefs.getInt("downloads_since_prompt", 0)
        set(value) = prefs.edit().putInt("downloads_since_prompt", value).apply()
}
