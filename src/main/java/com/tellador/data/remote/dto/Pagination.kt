/*
 * Holds the paging state of a list response; all six fields are required and non-null.
 */
package com.tellador.data.remote.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Pagination(
  val page: Int,
  val take: Int,
  val itemCount: Int,
  val pageCount: Int,
  val hasPreviousPage: Boolean,
  val hasNextPage: Boolean
)
