/*
 * Picks and fetches an audio ad as VAST XML, and decides when one may play. getVastWaterfall first
 * serves a still-fresh cached response, then tries a Prebid bid when a context is set and PBS is
 * enabled, and otherwise (or on a Prebid miss) fetches every eligible VAST source in parallel,
 * answering once all calls have finished. loadConfig and then initialize set the shared state
 * (config, repeat count, context) that the other calls read. Atomic counters and concurrent maps
 * hold play counts and per-source timestamps; these gate shouldPlayAudioAd and skip recently
 * played sources.
 */
package com.tellador.ads

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.tellador.Constants
import com.tellador.ads.prebid.PrebidAudioBidClient
import com.tellador.model.AppRuntimeConfig
import java.io.IOException
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

object AudioAds {

	/**
	 * Response body with the millisecond time it was stored; kept in vastResponses under the
	 * formatted URL and removed once served.
	 */
	internal data class Cached(val loadedAt: Long, val body: String)

	private val client = OkHttpClient.Builder()
		.connectTimeout(5, TimeUnit.SECONDS)
		.build()

	interface WaterfallCallback {
		fun onError()
		fun onResponse(body: String, network: String, extra: String? = null)
	}

	@Volatile
	var config: AppRuntimeConfig.Ads.AudioConfig? = null
	@Volatile
	var enabled = false
	@Volatile
	var initialized = false
	@Volatile
	var ready = false
	@Volatile
	private var appContext: Context? = null
	@Volatile
	var isPbsEnabled: Boolean = true

	internal val lastError = AtomicLong(0)
	private val lastAudioAdPlayed = AtomicLong(0)
	private val trackPlayCount = AtomicInteger(0)
	/**
	 * Number of ad plays that make up one break; loadConfig sets it from multi, raised to at least
	 * 1.
	 */
	private val maxRepeat = AtomicInteger(1)
	private val adsPlayed = AtomicInteger(0)
	private val vastSourcePlayedAt = ConcurrentHashMap<String, Long>()
	internal val vastResponses = ConcurrentHashMap<String, Cached>()

	const val TRITON_STATION_ID = "YOUR_TRITON_STATION_ID"

	private const val ENABLE_WATERFALL_FALLBACK = true

	private const val PREBID_SOURCE_ID = "prebid://audio-basic"
	private const val PREBID_NETWORK_NAME = "prebid"

	private fun handlePrebidFailure(callback: WaterfallCallback) {
		if (ENABLE_WATERFALL_FALLBACK) {
			requestLegacyWaterfall(callback)
		} else {
			callback.onError()
		}
	}

	/**
	 * Keeps path and fragment, and re-adds each name/value pair for which keep returns true, in
	 * the original order; a null value is passed and written as an empty string.
	 */
	private fun rebuildUrlFilteringParams(url: String, keep: (String, String) -> Boolean): String {
		val uri = Uri.parse(url)
		val builder = uri.buildUpon().clearQuery()
		for (name in uri.queryParameterNames) {
			for (value in uri.getQueryParameters(name)) {
				if (keep(name, value ?: "")) {
					builder.appendQueryParameter(name, value ?: "")
				}
			}
		}
		return builder.build().toString()
	}

	fun formatVastUrl(url: String): String {
		var formatted = url
		formatted = formatted.replace("[station-id]", TRITON_STATION_ID)
		formatted = formatted.replace("[bundle-id]", "com.example.app")
		formatted = formatted.replace("[site-url]", "https://site.example/")
		formatted = formatted.replace("[store-url]", "https://play.google.com/store/apps/details?id=com.example.app")
		formatted = formatted.replace("[os]", "android")
		AdManager.INSTANCE.getAdvertisingId()?.let { formatted = formatted.replace("[device-id]", it) }
		AdManager.INSTANCE.getGppString()?.takeIf { it.isNotEmpty() }?.let { formatted = formatted.replace("[gpp]", it) }
		AdManager.INSTANCE.getGppSid()?.takeIf { it.isNotEmpty() }?.let { formatted = formatted.replace("[gpp-sid]", it) }
		AdManager.INSTANCE.getGdprConsentString()?.takeIf { it.isNotEmpty() }?.let { formatted = formatted.replace("[gdpr-consent]", it) }
		formatted = formatted.replace("[gdpr]", AdManager.INSTANCE.getGdprBooleanString())
		// Drops any parameter whose value still holds a placeholder because its data was
		// unavailable, so "gpp=[gpp]" with no GPP string is removed instead of sent literally;
		// [gdpr] is always replaced above, so it never triggers this.
		formatted = rebuildUrlFilteringParams(formatted) { _, value ->
			!value.contains("[gpp]") && !value.contains("[gpp-sid]") && !value.contains("[gdpr-consent]") && !value.contains("[device-id]")
		}

		// Device details appended to every VAST request
		val osValue = Build.VERSION.RELEASE
		val deviceValue = Build.MODEL
		val localeValue = Locale.getDefault().toString()
		formatted = Uri.parse(formatted).buildUpon()
			.appendQueryParameter("os_ver", osValue)
			.appendQueryParameter("device_model", deviceValue)
			.appendQueryParameter("locale", localeValue)
			.appendQueryParameter("us_privacy", "1---").build().toString()

		return formatted
	}

	/**
	 * Skips sources played within their max_interval_sec, groups the rest by priority, and returns
	 * them lowest priority first, shuffled within a tier; for priorities 2, 1, 1 the two
	 * priority-1 sources come first in random order, then the priority-2 one.
	 */
	fun getVastSources(): List<Pair<String, AppRuntimeConfig.Ads.AudioSource>> {
		val cfg = config ?: return emptyList()
		val grouped = LinkedHashMap<Int, MutableList<AppRuntimeConfig.Ads.AudioSource>>()
		for (src in cfg.vast) {
			val intervalSec = src.max_interval_sec
			val lastPlayedAt = vastSourcePlayedAt[src.url]
			if (intervalSec != null && intervalSec > 0 && lastPlayedAt != null) {
				// With max_interval_sec 300, a source is left out for five minutes after
				// playedVastAd stamped its raw URL.
				if (System.currentTimeMillis() - lastPlayedAt < intervalSec * 1000) continue
			}
			grouped.getOrPut(src.priority) { mutableListOf() }.add(src)
		}
		val result = mutableListOf<Pair<String, AppRuntimeConfig.Ads.AudioSource>>()
		for (priority in grouped.keys.sorted()) {
			val tier = grouped[priority] ?: continue
			tier.shuffle()
			for (src in tier) {
				result.add(formatVastUrl(src.url) to src)
			}
		}
		return result
	}

	/**
	 * On success the Prebid source is stamped as played and the bid response id goes out as extra;
	 * NoBid and Failure both go to handlePrebidFailure, which recomputes the source list for the
	 * fallback.
	 */
	private fun requestPrebidAudioAd(callback: WaterfallCallback) {
		val ctx = appContext
		if (ctx == null) {
			handlePrebidFailure(callback)
			return
		}

		PrebidAudioBidClient.requestAudioBid(ctx) { result ->
			when (result) {
				is PrebidAudioBidClient.AudioBidResult.Success -> {
					playedVastAd(PREBID_SOURCE_ID)
					callback.onResponse(result.vastXml, PREBID_NETWORK_NAME, result.bidResponse.id)
				}
				is PrebidAudioBidClient.AudioBidResult.NoBid -> {
					handlePrebidFailure(callback)
				}
				is PrebidAudioBidClient.AudioBidResult.Failure -> {
					handlePrebidFailure(callback)
				}
			}
		}
	}

	private fun requestLegacyWaterfall(callback: WaterfallCallback) {
		requestLegacyWaterfall(getVastSources(), System.currentTimeMillis(), callback)
	}

	/**
	 * Scans sources in order, only those with a positive ttl_sec; the first entry younger than its
	 * TTL is removed and delivered, and true tells the caller to stop. With ttl_sec 60, an entry
	 * stored 30 seconds ago is served.
	 */
	private fun tryServeCachedWaterfallResponse(
		vastSources: List<Pair<String, AppRuntimeConfig.Ads.AudioSource>>,
		now: Long,
		callback: WaterfallCallback,
	): Boolean {
		for ((url, src) in vastSources) {
			val ttlMs = (src.ttl_sec ?: 0) * 1000L
			if (ttlMs <= 0L) continue
			val entry = vastResponses[url] ?: continue
			if (now - entry.loadedAt < ttlMs) {
				playedVastAd(src.url)
				vastResponses.remove(url)
				callback.onResponse(entry.body, src.network ?: url, null)
				return true
			}
		}
		return false
	}

	private fun requestLegacyWaterfall(
		vastSources: List<Pair<String, AppRuntimeConfig.Ads.AudioSource>>,
		now: Long,
		callback: WaterfallCallback,
	) {
		if (vastSources.isEmpty()) {
			lastError.set(System.currentTimeMillis())
			callback.onError()
			return
		}

		if (tryServeCachedWaterfallResponse(vastSources, now, callback)) {
			return
		}

		// Counts finished calls, whether they failed or succeeded.
		var vastResponsesFetched = AtomicInteger(0)
		val waterfallCallback = object : Callback {
			// Posting to the main looper makes counting and the final choice run on the main
			// thread and delivers the callback there; only the call that brings the count to
			// vastSources.size decides. The first source in order with a fresh entry wins: ttl_sec
			// 0 accepts only entries stored since this round began (loadedAt >= now), a positive
			// TTL accepts any entry younger than it.
			private fun finishOne() {
				Handler(Looper.getMainLooper()).post {
					if (vastResponsesFetched.incrementAndGet() >= vastSources.size) {
						for ((url, src) in vastSources) {
							val ttlMs = (src.ttl_sec ?: 0) * 1000L
							val entry = vastResponses[url] ?: continue
							if ((ttlMs == 0L && entry.loadedAt >= now) || now - entry.loadedAt < ttlMs) {
								vastResponses.remove(url)
								playedVastAd(src.url)
								callback.onResponse(entry.body, src.network ?: src.url, null)
								return@post
							}
						}
						lastError.set(System.currentTimeMillis())
						callback.onError()
					}
				}
			}

			override fun onFailure(call: Call, e: IOException) {
				finishOne()
			}

			override fun onResponse(call: Call, response: Response) {
				response.use {
					if (it.isSuccessful) {
						val body = try { it.body?.string() } catch (e: IOException) { null }
						// Only bodies containing a MediaFile element are cached; anything else
						// counts as no fill.
						if (body != null && body.contains("<MediaFile ")) {
							// The tag is the source index set when the request was built, mapping
							// this response back to its URL.
							val idx = call.request().tag() as Int
							val url = vastSources[idx].first
							vastResponses[url] = Cached(loadedAt = System.currentTimeMillis(), body = body)
						}
					}
				}
				finishOne()
			}
		}
		// All requests are enqueued at once, so responses arrive on OkHttp threads in any order.
		for ((i, entry) in vastSources.withIndex()) {
			val (url) = entry
			val request = Request.Builder().header("User-Agent", Constants.USER_AGENT)
				.url(url)
				.tag(i) // i = index of entry in sources
				.build()
			client.newCall(request).enqueue(waterfallCallback)
		}
	}

	/**
	 * The cache is checked before Prebid so a fresh stored response avoids any network call.
	 */
	fun getVastWaterfall(callback: WaterfallCallback) {
		val vastSources = getVastSources()
		val now = System.currentTimeMillis()
		if (tryServeCachedWaterfallResponse(vastSources, now, callback)) {
			return
		}

		if (appContext != null && isPbsEnabled) {
			requestPrebidAudioAd(callback)
		} else {
			requestLegacyWaterfall(vastSources, now, callback)
		}
	}

	fun playedVastAd(url: String) {
		vastSourcePlayedAt[url] = System.currentTimeMillis()
	}

	/**
	 * Once maxRepeat plays are counted (the second call when multi is 2), the counters reset and
	 * the break time is stamped, which restarts the wait_period and min_tracks count.
	 */
	fun trackAdPlayEvent() {
		if (adsPlayed.incrementAndGet() >= maxRepeat.get()) {
			adsPlayed.set(0)
			lastAudioAdPlayed.set(System.currentTimeMillis())
			trackPlayCount.set(0)
		}
	}

	fun trackPlayEvent() {
		trackPlayCount.incrementAndGet()
	}

	fun initialize(context: Context) {
		appContext = context
		// A missing config or a null pbs_enabled leaves PBS enabled, so this reads the config set
		// by an earlier loadConfig.
		isPbsEnabled = config?.pbs_enabled != false
		if (isPbsEnabled) {
			PrebidAudioBidClient.initialize(context)
		}
		initialized = true
		ready = true
		// A zero timestamp means the wait_period is already met for the first ad.
		lastAudioAdPlayed.set(0)
		trackPlayCount.set(0)
	}

	/**
	 * A configuration with no Ads or audio section leaves the previous values in place.
	 */
	fun loadConfig(configuration: AppRuntimeConfig) {
		configuration.Ads?.audio?.let { audioConfig ->
			this.config = audioConfig
			enabled = audioConfig.enabled
			maxRepeat.set(audioConfig.multi.coerceAtLeast(1))
		}
	}

	/**
	 * Needs at least one track, at least min_tracks tracks, and wait_period seconds since the last
	 * break; with min_tracks 3 and wait_period 600, it turns true after the third track once ten
	 * minutes have passed.
	 */
	fun shouldPlayAudioAd(): Boolean {
		val audioConfig = config ?: return false
		return enabled
			&& trackPlayCount.get() > 0
			&& trackPlayCount.get() >= audioConfig.min_tracks
			&& System.currentTimeMillis() - lastAudioAdPlayed.get() >= audioConfig.wait_period * 1000
	}

	val lastAudioAdPlayedMs: Long get() = lastAudioAdPlayed.get()
	val lastErrorMs: Long get() = lastError.get()
	val minSkipSeconds: Int get() = config?.min_skip_sec ?: 0
	val trackPlayEvents: Int get() = trackPlayCount.get()
}
