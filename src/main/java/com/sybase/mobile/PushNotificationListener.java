/*
 * Receives push notifications from the messaging client, logs each at debug level and hands it to
 * the application callback, returning the callback's int result to the client.
 */
package com.sybase.mobile;

import android.util.Log;

import com.sybase.mo.MessagingClientListeners;

import java.util.Hashtable;

class PushNotificationListener implements MessagingClientListeners.PushNotificationListener {

	@Override
	public int onPushNotification(Hashtable notification) {
        Log.d(Application.class.getName(), "onPushNotification:" + notification.toString());
        return Application.getInstance().getApplicationCallback().onPushNotification(notification);
	}

}
