/*
 * Serializable log record with message, level, source location and numeric date, all nullable.
 */
package com.selmemex.ats.model

import kotlinx.serialization.Serializable

@Serializable
data class LogInfo(
    val message: String?,
    val level: String?,
    val source: String?,
    val function: String?,
    val line: Int?,
    val date: Double?
)
