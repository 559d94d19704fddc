/*
 * Fetches the instance ID token and registers it with the backend through ApiClient only when it
 * differs from the token kept in Prefs. The stored token is replaced only in the success callback,
 * so a failed registration leaves the old value and a later run tries again.
 */
package com.tellador.gcm;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;
import com.tellador.App;
import com.tellador.Prefs;
import com.tellador.net.ApiCallback;
import com.tellador.net.ApiClient;

public class TokenRegistrationService extends IntentService {
	
	public TokenRegistrationService() {
		super("RegistrationService");
	}
	
	@Override
	protected void onHandleIntent(Intent intent) {
		if (!App.enabled) return;
		
		try {
			// Locks on the interned string literal, so runs in this process fetch and compare
			// tokens one at a time.
			synchronized ("RegistrationService") {
				InstanceID instanceID = InstanceID.getInstance(this);
				final String token = instanceID.getToken("YOUR_GCM_SENDER_ID", GoogleCloudMessaging.INSTANCE_ID_SCOPE, null);
				
				if (token != null) {
					Log.i("RegistrationService", "GCM Registration Token received");
					
					//Check if the token has changed
					final String prev = Prefs.tokens.getToken();
					
					if (prev != null && prev.equals(token)) {
						Log.i("RegistrationService", "Token has not changed");
					} else {
						ApiClient.register(token, new ApiCallback<Void>() {
							@Override
							protected void onSuccess(Void response) {
								Log.i("RegistrationService", "Token registration success");
								Prefs.tokens.saveToken(token);
							}
						});
					}
					
				}
			}
		} catch (Exception e) {
			// Failures from getToken or the registration call end here and are only logged.
			Log.d("RegistrationService", "Failed to complete token refresh", e);
		}
	}
}
