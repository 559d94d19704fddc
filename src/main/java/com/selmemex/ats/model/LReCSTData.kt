/*
 * Wraps data as a JSONObject and produces an MD5 hash of its string form through HashUtils. The
 * map constructor inserts keys in sorted order, and if building fails it logs the error and leaves
 * eCSTObject null.
 */
package com.selmemex.ats.model

import logging.AdLog
import org.json.JSONObject
import util.HashUtils
import java.security.MessageDigest

class LReCSTData {

    var eCSTObject: JSONObject?

    constructor(data: Map<String, Any?>) {
        eCSTObject = try {
            mapToOrderedJSONObject(data)
        } catch (e: Exception) {
            AdLog.logError(this, "eCSTObject creation failed. ${e.localizedMessage}")
            null
        }
    }

    constructor(data: JSONObject) {
        eCSTObject = data
    }

    private fun mapToOrderedJSONObject(map: Map<String, Any?>): JSONObject {
        val jsonObject = JSONObject()
        map.keys.sorted().forEach { key ->
            jsonObject.put(key, map[key])
        }
        return jsonObject
    }

    fun getHashedValue(): String? {
        // A null eCSTObject hashes the text "null".
        return HashUtils.hash(eCSTObject.toString(), MessageDigest.getInstance("MD5"))
    }
}
