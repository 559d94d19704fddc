/*
 * Gathers SDK configuration, status, consent, stored deal IDs, envelopes and device details into
 * one serializable debug record. Only logInfo must be passed in; every other field falls back to a
 * default drawn from global SDK state or the platform build.
 */
package com.selmemex.ats.model

import sdk.AtsSdk
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.Serializable
import android.os.Build

@Serializable
internal data class DebugData(
  val logInfo: LogInfo?,
  @EncodeDefault val configID: String? = AtsSdk.configuration?.configID,
  @EncodeDefault val apiKey: String? = AtsSdk.configuration?.apiKey,
  @EncodeDefault val configurationURL: String? = "https://ondevice.cdn.example/$configID/on_device_config.json",
  @EncodeDefault val configurationLastModified: String? = null,
  @EncodeDefault val configurationLastFetchedTime: String? = null,
  @EncodeDefault val sdkVersion: String? = "2.9.0",
  @EncodeDefault val sdkStatus: String? = AtsSdk.status.toString(),
  @EncodeDefault val origin: String? = AtsSdk.context?.packageName,
  @EncodeDefault val geolocation: Geolocation? = null,
  @EncodeDefault val storedDealIDs: List<StoredDealID>? = arrayListOf(),
  @EncodeDefault val storedEnvelopes: List<StoredEnvelope>? = arrayListOf(),
  @EncodeDefault val consentInfo: ConsentInfo? = ConsentInfo(
    AtsSdk.consentFlag,
    AtsSdk.legalRule?.toString(),
    null, null, null, null, null, null, null, null, null, null, null
  ),
  @EncodeDefault val deviceInfo: DeviceInfo? = DeviceInfo(osVersion = Build.VERSION.RELEASE, modelName = Build.MODEL)
)
