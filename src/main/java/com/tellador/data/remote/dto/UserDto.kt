/*
 * Holds a user record read from JSON. Only id and username are required, and every other property
 * takes a default when its key is absent.
 */
package com.tellador.data.remote.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserDto(
    val id: Int,
    val username: String,
    val email: String = "",
    val firstname: String = "",
    val lastname: String = "",
    val zip: String? = null,
    val gender: String? = null,
    val phone: String? = null,
    val dob: String? = null,
    val premium: Boolean = false,
    val avatar: String? = null,
    val uploader: Boolean = false,
)
