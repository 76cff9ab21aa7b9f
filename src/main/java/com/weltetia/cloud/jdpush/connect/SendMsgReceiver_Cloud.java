/*
 * A singleton receiver takes outbound message broadcasts and queues each non-empty body as a
 * SendTask on MsgSendDispatcher's executor. The push service registers and unregisters it.
 */
package com.weltetia.cloud.jdpush.connect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

/**
 * 发送短信息广播接收类，将消息体传递给发送任务
 *
 */
public class SendMsgReceiver_Cloud extends BroadcastReceiver {

	/**
	 * One shared instance, so unregister removes the same object that register added.
	 */
	private static SendMsgReceiver_Cloud instance;

	private SendMsgReceiver_Cloud() {

	}

	public static SendMsgReceiver_Cloud getInstance(){
		if (instance == null) {
			instance = new SendMsgReceiver_Cloud();
		}
		return instance;
	}

	public static void register(Context context){
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.weltetia.cloud.push.msg.sendtojmp.action");
		context.registerReceiver(getInstance(), intentFilter);
	}

	public static void unregister(Context context){
		context.unregisterReceiver(getInstance());
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		String action = intent.getAction();
		// 当发送消息到服务器广播
		if ("com.weltetia.cloud.push.msg.sendtojmp.action".equals(action)) {
			String msgStr = intent.getStringExtra("extra_msg_of_intent");
			// Empty or missing bodies are dropped without queuing a task.
			if(!TextUtils.isEmpty(msgStr)) {
				MsgSendDispatcher dispather = MsgSendDispatcher.getInstance();
				// SendTask is an inner class, so it is created from the dispatcher instance. The
				// service runs init right after registering this receiver, and both run on the
				// main thread, so init finishes before the first delivery.
				dispather.executor.execute(dispather.new SendTask(context, msgStr));
			}
		}

	}

}
