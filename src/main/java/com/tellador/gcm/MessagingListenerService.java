package com.tellador.gcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.android.gms.gcm.GcmListenerService;
import com.tellador.App;
import com.tellador.core.R;
import com.tellador.notification.ChannelHelper;

public class MessagingListenerService extends GcmListenerService {
	
	@Override
	public void onMessageReceived(String from, Bundle data) {
		Log.i("MsgListenerService", "onMessageReceived");
		
		if (!App.enabled) return;
		
		// Any failure reading the payload or showing the notification is printed and dropped, so
		// no notification appears.
		try {
			Log.i("MsgListenerService", "Received " + data.toString());
			
			String message = data.getString("message");
			String mixtapeIdStr = data.getString("mixtape_id");
			int mixtapeId = 0;
			
			// A missing or empty mixtape_id leaves mixtapeId at 0; a non-numeric value throws and
			// lands in the catch below.
			if (mixtapeIdStr != null && mixtapeIdStr.length() > 0) {
				mixtapeId = Integer.valueOf(mixtapeIdStr);
			}
			
			String title = getString(R.string.notification_title);
			// The resource title is used only when the key is absent entirely.
			if (data.containsKey("title")) {
				title = data.getString("title");
			}
			
			showNotification(title, message, mixtapeId);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void showNotification(String title, String message, int mixtapeId) {
		
		//Get Default Notification Sound Uri
		Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		
		//Create Intent to open the main screen if the notification is clicked.
		Intent i = new Intent("com.tellador.action.action_open_main");
		// Limits delivery of the action to activities in this app's own package.
		i.setPackage(getApplicationContext().getPackageName());
		
		//Attach Data to it.
		i.putExtra("message", message);
		i.putExtra("mixtapeId", mixtapeId);
		
		// Clears the existing task so the main screen starts fresh with these extras.
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		
		//Create PendingIntent to start the newly created Intent defined above.
		PendingIntent intent = PendingIntent.getActivity(this, 0, i, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_CANCEL_CURRENT);
		
		//Create Notification Builder
		NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, ChannelHelper.defaultChannel.id())
			.setSmallIcon(R.drawable.notification_icon) //Notification small icon
			.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.notification_icon)) //Notification large icon
			.setContentTitle(title) //Notification title
			.setContentText(message) //Notification message
			.setAutoCancel(true) //notification auto cancel
			.setSound(defaultSoundUri) //Notification sound
			.setContentIntent(intent);//Notification PendingIntent
		
		//Build Notification and show it.
		NotificationManager notificationManager =
				(NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		
		// Fixed id 0, so each new message replaces the previous notification instead of stacking.
		notificationManager.notify(0, notificationBuilder.build());
	}
}
