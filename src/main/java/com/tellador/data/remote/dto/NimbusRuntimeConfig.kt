/*
 * Holds runtime settings read from JSON under snake_case keys. enabled and aps default to false,
 * the other fields default to null, and disabled maps string keys to flags.
 */
package com.tellador.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NimbusRuntimeConfig(
  @param:Json(name = "enabled")
  val enabled: Boolean = false,
  @param:Json(name = "refresh_interval")
  val refreshInterval: Int? = null,
  @param:Json(name = "refresh_interval_footer")
  val refreshIntervalFooter: Int? = null,
  @param:Json(name = "aps")
  val aps: Boolean = false,
  @param:Json(name = "selmemex_enabled")
  val selmeMexEnabled: Boolean? = null,
  @param:Json(name = "selmemex_configuration_id")
  val selmeMexConfigurationId: String? = null,
  @param:Json(name = "disabled")
  val disabled: Map<String, Boolean>? = null
)
