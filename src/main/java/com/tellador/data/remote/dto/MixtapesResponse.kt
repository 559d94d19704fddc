/*
 * Wraps one page of mixtapes: the required data list and optional paging meta.
 */
package com.tellador.data.remote.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MixtapesResponse(
  val data: List<MixtapeDto>,
  val meta: Pagination?
)
