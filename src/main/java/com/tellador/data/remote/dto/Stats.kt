/*
 * Holds three optional integer counters: score, views and votes.
 */
package com.tellador.data.remote.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Stats(
    val score: Int?,
    val views: Int?,
    val votes: Int?
)
