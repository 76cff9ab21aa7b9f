/*
 * Sends push messages as broadcasts in two directions: to the SDK's own message-center receiver
 * inside this application, and to a receiver in the package recorded in RuntimeState. Both methods
 * put the command and message into extras and use setPackage to name the recipient. They catch any
 * exception and only log it, so callers never see a failure.
 */
package com.weltetia.jdpush.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.weltetia.jdpush.core.RuntimeState;
import com.weltetia.jdpush.log.Logger;

public class MessageBroadcaster {
	
	static final String TAG = MessageBroadcaster.class.getSimpleName();
	public static final String ACTION_MSG_CENTER = "com.weltetia.jdpush.msgcenter.action";
	
	@SuppressLint("NewApi")
	public static void sendSdkBroadcast(Context context,String message, int commant) {
		try {
			Logger.d(TAG, "send msg to sdk receiver, msg ==" + message + "command = " + commant);
			Intent intent = new Intent(ACTION_MSG_CENTER);
			intent.putExtra("bc_center_action_msg", message);
			intent.putExtra("bc_center_action_type", commant);
			// Uses ManifestUtil.getPackageName, which returns "0" if the package lookup fails.
			intent.putExtra("bc_center_action_packagename", ManifestUtil.getPackageName(context));
			// Restricting to this package means only this application's receivers for
			// ACTION_MSG_CENTER get the message.
			intent.setPackage(context.getPackageName());
			context.sendBroadcast(intent);
		} catch (Exception e) {
			Logger.e(TAG, "Receive msg json exception :" + e.getMessage());
		}
	}
	
	@SuppressLint("NewApi")
	public static void sendAppBroadcast(Context context,int commant, String message) {
		try {
			Logger.d(TAG, "send msg to sdk receiver, msg ==" + message);
			Intent intent = new Intent("com.weltetia.push.msg.receiver.action");
	        
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
			    // Allows delivery to a target application that has been force-stopped or never
			    // launched; the flag exists only from API 12.
			    intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
			}
			
			intent.putExtra("bc_app_action_type", commant);
			intent.putExtra("bc_app_action_msg", message);
			// A failure resolving the target package, such as missing app info, is caught below
			// and only logged.
			intent.setPackage(RuntimeState.getInstance().getAppInfo().getPackageName());
			context.sendBroadcast(intent);
		} catch (Exception e) {
			Logger.e(TAG, "Receive msg json exception :" + e.getMessage());
		}
	}

}
