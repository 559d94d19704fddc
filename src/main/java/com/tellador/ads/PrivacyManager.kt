/*
 * Wraps the User Messaging Platform consent flow: collectConsent refreshes consent info, then
 * loads and shows the form if one is required, while canRequestAds reads the stored state and
 * reset clears it.
 */
package com.tellador.ads

import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import android.app.Activity
import android.content.Context
import java.lang.IllegalStateException

object PrivacyManager {

	// Debug consent settings; not used by collectConsent
	private fun debugSettings(context: Context): ConsentDebugSettings {
		return ConsentDebugSettings.Builder(context)
			.setDebugGeography(1)
			.build()
	}

	fun canRequestAds(context: Context): Boolean {
		return UserMessagingPlatform.getConsentInformation(context).canRequestAds()
	}

	/**
	 * onReadyForAds also runs when no form is needed; both the update error and the form error
	 * reach onError as an IllegalStateException carrying the SDK message.
	 */
	fun collectConsent(activity: Activity, underAgeOfConsent: Boolean = false, onReadyForAds: () -> Unit, onError: (Throwable) -> Unit = {}) {
		val params = ConsentRequestParameters.Builder()
			.setTagForUnderAgeOfConsent(underAgeOfConsent)
			.build()
		val consentInformation = UserMessagingPlatform.getConsentInformation(activity)

		consentInformation.requestConsentInfoUpdate(activity, params, {
				UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { loadAndShowError ->
					if (loadAndShowError != null) {
						onError(IllegalStateException(loadAndShowError.message))
						return@loadAndShowConsentFormIfRequired
					}
					onReadyForAds()
				}
			}, { requestError ->
				onError(IllegalStateException(requestError.message))
			},
		)
	}

	fun reset(context: Context) {
		UserMessagingPlatform.getConsentInformation(context).reset()
	}
}
