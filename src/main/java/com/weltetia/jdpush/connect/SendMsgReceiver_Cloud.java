/*
 * Forwards request commands from the "sendtojmp" broadcast to the push event handler. The command
 * number and JSON data are read from extras, checked with CommandRegistry, and posted as event
 * type 4, so the send happens on the handler's thread. A single lazily created instance is
 * registered and unregistered, so the two calls must be paired.
 */
package com.weltetia.jdpush.connect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.weltetia.jdpush.common.CommandRegistry;
import com.weltetia.jdpush.handler.PushEventHandler;

public class SendMsgReceiver_Cloud extends BroadcastReceiver {
	private static SendMsgReceiver_Cloud instance = null;
	
	private SendMsgReceiver_Cloud() {
	}
	
	public static SendMsgReceiver_Cloud getInstance() {
		if(null == instance) {
			instance = new SendMsgReceiver_Cloud();
		}
		return instance;
	}
	
	public static void register(Context context) {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.weltetia.push.msg.sendtojmp.action");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			context.registerReceiver(SendMsgReceiver_Cloud.getInstance(), intentFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			context.registerReceiver(SendMsgReceiver_Cloud.getInstance(), intentFilter);
		}
	}
	
	public static void unregister(Context context) {
		context.unregisterReceiver(SendMsgReceiver_Cloud.getInstance());
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if("com.weltetia.push.msg.sendtojmp.action".equals(action)) {
			String data = intent.getStringExtra("extra_msg_of_intent");
			// A missing extra gives 0, which is posted only if CommandRegistry accepts it as a
			// request command.
			short command = intent.getShortExtra("command_type", (short) 0);
			if(CommandRegistry.isRequestCommand(command)) {
				// 在事件处理器的线程中发送消息
				PushEventHandler.getInstance().postCommandDataEvent(4, command, data);
			}
		}
	}

}
