/*
 * Reacts to a token refresh from the instance ID service by starting TokenRegistrationService,
 * unless the app-wide App.enabled flag is off.
 */
package com.tellador.gcm;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.iid.InstanceIDListenerService;
import com.tellador.App;

public class InstanceListenerService extends InstanceIDListenerService {
	
	@Override
	public void onTokenRefresh() {
		Log.i("InstanceListenerService", "onTokenRefresh");
		
		if (!App.enabled) return;
		
		startService(new Intent(this, TokenRegistrationService.class));
	}
}
