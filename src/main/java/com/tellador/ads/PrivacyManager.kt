package com.tellador.ads

import F5.a_2
import F5.d_2
import F5.f_2
import android.app.Activity
import android.content.Context
import java.lang.IllegalStateException

object PrivacyManager {

	// Debug consent settings; not used by collectConsent
	private fun debugSettings(context: Context): a_2 {
		return a_2.a_3(context)
			.b(1)
			.a()
	}

	fun canRequestAds(context: Context): Boolean {
		return f_2.a(context).a()
	}

	/**
	 * underAgeOfConsent defaults to false when not given.
	 */
	fun collectConsent(activity: Activity, underAgeOfConsent: Boolean = false, onReadyForAds: () -> Unit, onError: (Throwable) -> Unit = {}) {
		val params = d_2.a_2()
			.b(underAgeOfConsent)
			.a()
		val consentInformation = f_2.a(activity)

		// onReadyForAds runs only when the inner step reports no error. Errors from either step
		// reach onError wrapped in IllegalStateException.
		consentInformation.b(activity, params, {
				f_2.b(activity) { loadAndShowError ->
					if (loadAndShowError != null) {
						onError(IllegalStateException(loadAndShowError.a()))
						return@b
					}
					onReadyForAds()
				}
			}, { requestError ->
				onError(IllegalStateException(requestError.a()))
			},
		)
	}

	fun reset(context: Context) {
		f_2.a(context).reset()
	}
}
