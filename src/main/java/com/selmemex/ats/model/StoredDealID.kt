/*
 * Serializable record pairing a deal ID with a version, both nullable.
 */
package com.selmemex.ats.model

import kotlinx.serialization.Serializable

@Serializable
data class StoredDealID(
    val dealID: String?,
    val version: Int?
)
