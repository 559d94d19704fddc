/*
 * Holds one mixtape record using snake_case JSON names. id and title are the only non-nullable
 * properties. djs is a list with unspecified element types, and stats is a nested Stats object.
 */
package com.tellador.data.remote.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MixtapeDto(
    val id: Int,
    val uploaded: String?,
    val artist: String?,
    val title: String,
    val download: Boolean?,
    val guest_download: Boolean?,
    val released: Boolean?,
    val release_date: String?,
    val featured: Boolean?,
    val cover_explicit: Boolean?,
    val djs: List<*>?,
    val stats: Stats?,
    val cover: String?,
    val thumb: String?,
    val slug: String?,
    val purchase: Boolean?,
    val purchase_price: Int?,
    val ads: Boolean?,
)
