/*
 * Wraps a single non-null user record under the JSON key data.
 */
package com.tellador.data.remote.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserResponse(
    val data: UserDto,
)
