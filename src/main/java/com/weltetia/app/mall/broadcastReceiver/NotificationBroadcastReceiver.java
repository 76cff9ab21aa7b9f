/*
 * Handles taps on push notifications that arrive as "com.notification.myReceiver" broadcasts. It
 * records a click event, then chooses where to go from the intent's extras: a message detail
 * screen, the message center, or a copy of the intent itself re-targeted at this app.
 */
package com.weltetia.app.mall.broadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.weltetia.app.mall.messagecenter.view.activity.MessageCenterShowActivity;
import com.weltetia.app.mall.utils.MessageDetailUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.corelib.utils.Log;

public class NotificationBroadcastReceiver extends BroadcastReceiver
{

	@Override
	public void onReceive(Context context, Intent intent)
	{
		if (intent != null)
		{
			Bundle bundle = null;
			if (intent.getAction().equals("com.notification.myReceiver"))
			{
				Log.d("NotificationBroadcastReceiver","NotificationBroadcastReceiver onReceive() -->> intent Action： "+intent.getAction());
				
				// The click is recorded before navigation, so it is logged even when opening the
				// screen fails.
				JDMtaUtils.onClick(context, "PushMessage_OpenMessage", getClass().getName(), intent.getStringExtra("PushMessage_OpenMessage"));
				
				 try {
						// A non-empty "detail" means a message-center route. With an "id" the
						// detail screen opens with fromNotice "0"; without one the message center
						// list opens.
						if(!TextUtils.isEmpty(intent.getStringExtra("detail"))){
							if(!TextUtils.isEmpty(intent.getStringExtra("id"))){
							bundle = new Bundle();
							bundle.putString("id", intent.getStringExtra("id"));
							bundle.putString("fromNotice", "0");
							bundle.putString("msgId", intent.getStringExtra("msgId"));
							MessageDetailUtils.openMessageDetail(context, bundle, null);
							}
							else {
								Intent msgIntent = new Intent(context, MessageCenterShowActivity.class);
								// A receiver has no activity task, so starting an activity here
								// needs FLAG_ACTIVITY_NEW_TASK.
								msgIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								context.startActivity(msgIntent);
							}
						}
						else {
							// The incoming intent is copied, its selector is cleared and its
							// package is pinned to this app, so the activity resolves only inside
							// the app; CLEAR_TOP reuses an existing instance in the stack.
							Intent activityIntent = new Intent(intent);
							activityIntent.setSelector(null);
							activityIntent.setPackage(context.getPackageName());
							activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
							context.startActivity(activityIntent);
						}
				} catch (Exception e) {
					e.printStackTrace();
				}
					
				
				
			}
		}

	}

}
