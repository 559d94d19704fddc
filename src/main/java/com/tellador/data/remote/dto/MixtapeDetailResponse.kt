/*
 * Holds one mixtape under data, plus optional included content.
 */
package com.tellador.data.remote.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MixtapeDetailResponse(
    val data: MixtapeDto,
    val included: MixtapeIncluded?,
)
