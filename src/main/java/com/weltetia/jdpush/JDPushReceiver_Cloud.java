/*
 * A single, dynamically registered receiver handles two broadcasts: messages sent to the SDK and
 * connectivity changes. A message with a "command_type" extra goes to a lazily created
 * CommandHandler. A message without one is dispatched by its JSON "action" field to jump-message
 * handling, registration or connect after socket success, heartbeat sending, or keep-alive checks.
 * A connectivity change either reschedules the heartbeat or restarts the keep-alive path. register
 * and unregister both use the same singleton instance, so they must be called in pairs.
 */
package com.weltetia.jdpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import com.weltetia.jdpush.command.CommandHandler;
import com.weltetia.jdpush.command.HeartbeatSender;
import com.weltetia.jdpush.connect.KeepAliveManager;
import com.weltetia.jdpush.connect.SocketClient;
import com.weltetia.jdpush.log.PushLogger;
import com.weltetia.jdpush.message.RegisterMsgBuilder;
import com.weltetia.jdpush.util.AppUtils;
import com.weltetia.jdpush.util.PrefsHelper;
import com.weltetia.jdpush.util.PushMsgSender;

import org.json.JSONException;
import org.json.JSONObject;

public class JDPushReceiver_Cloud extends BroadcastReceiver {
	private static final String logTag = JDPushReceiver_Cloud.class.getSimpleName();
	/**
	 * This is an instance field, but register reads it through the singleton, so the filter always
	 * uses this value.
	 */
	private final String connectivityAction = "android.net.conn.CONNECTIVITY_CHANGE";
	/**
	 * Created on the first getInstance call and kept afterwards, so the same object is both
	 * registered and unregistered.
	 */
	private static JDPushReceiver_Cloud instance;
	/**
	 * Created on the first command or jump message, then reused for later broadcasts to this
	 * instance.
	 */
	private CommandHandler commandHandler = null;
	
	private JDPushReceiver_Cloud() {
	}
	
	public static JDPushReceiver_Cloud getInstance() {
		if(null == instance) {
			instance = new JDPushReceiver_Cloud();
		}
		return instance;
	}
	
	public static void unregister(Context context) {
		JDPushReceiver_Cloud sendMsgReceiver = JDPushReceiver_Cloud.getInstance();
		context.unregisterReceiver(sendMsgReceiver);
	}
	
	public static void register(Context context) {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.weltetia.push.msg.sendtosdkreceiver.action");
		intentFilter.addAction(JDPushReceiver_Cloud.getInstance().connectivityAction);
		// From Android 13 the receiver is registered as not exported, so only this app can deliver
		// to it. Before that, senders must hold the named permission.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			context.registerReceiver(JDPushReceiver_Cloud.getInstance(), intentFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			context.registerReceiver(JDPushReceiver_Cloud.getInstance(), intentFilter, "com.jd.permissions.MSG_BROADCAST", null);
		}
	}
	
	@Override
	public void onReceive(final Context context, Intent intent) {
		
		if(null == context || null == intent) {
			return;
		}
		
		String action = intent.getAction();
		PushLogger.debug(logTag, "onReceive action == " + action);
		if("com.weltetia.push.msg.sendtosdkreceiver.action".equals(action)) {
			try {
				
				String data = intent.getStringExtra("extra_msg_of_intent");
				// -1 marks a missing extra. Any other value, including 0, is treated as a command
				// for CommandHandler.
				short command = intent.getShortExtra("command_type", (short) -1);
				
				PushLogger.debug(logTag, "onReceive command = " + command);
				PushLogger.debug(logTag, "onReceive data = " + data);
				if(-1 != command) {
					if(null == commandHandler) {
						commandHandler = new CommandHandler();
					}
					commandHandler.handleCommand(context, data, command);
				} else {
					// Without a command, the data must be a JSON string. Null or malformed data
					// ends in one of the catch blocks below.
					JSONObject jobject = new JSONObject(data);
					int type = 0;
					if(jobject.has("action")) {
						type = jobject.getInt("action");
					}
					// Types not listed here, including the default 0 for a missing "action", are
					// ignored.
					switch(type) {
						case 1:{
							PushLogger.info(logTag, "onReceive type == ACTION_TYPE_JMP_MSG");
							if(null == commandHandler) {
								commandHandler = new CommandHandler();
							}
							commandHandler.handleJmpMessage(context, data);
						}
						break;
						case 3:{
							PushLogger.info(logTag, "onReceive type == ACTION_TYPE_SOCKET_CONNECT_SUCCESS");
							PushLogger.debug(logTag, "connectSuccess");
							boolean needSendRegistRequest = false;
							PrefsHelper.put(context, "servic_packagename", AppUtils.getPackageName(context));
							Long lastRegist = PrefsHelper.getLong(context, "regist_time", 0L);
							String dt = PrefsHelper.getString(context, "device_token", "");

							PushLogger.debug(logTag, "lastRegist = " + lastRegist + "dt = " + dt);
							// With no stored device token, a full register message goes out as
							// command 2000. Otherwise a connect message goes out as command 2002.
							if(TextUtils.isEmpty(dt)){
								// 尚无 device token，发送注册消息
								PushMsgSender.send(context, RegisterMsgBuilder.buildRegisterMsg(), (short) 2000);
							}else{
								// 距上次注册超过30天时需要重新注册
								long time= System.currentTimeMillis() - lastRegist;
								// 30 days is 30 × 24 × 3600 × 1000 = 2,592,000,000 ms. The final
								// 1000L makes that multiplication long, since the value is above
								// int's maximum of 2,147,483,647. If no registration time is
								// stored, lastRegist is 0, so the difference is the full current
								// time and re-registration is requested.
								if(time > 30 * 24 * 3600 * 1000L){
									needSendRegistRequest = true;
									// This static flag is shared with CommandHandler. It is set
									// here and never cleared in this file.
									CommandHandler.needReRegister = true;
								}
								PushMsgSender.send(context, RegisterMsgBuilder.buildConnectMsg(context,needSendRegistRequest), (short) 2002);
							}

						}
						break;
						case 8:{
							PushLogger.info(logTag, "onReceive type == ACTION_TYPE_SEND_HEARTBEAT");
							HeartbeatSender.send(context);
						}
						break;
						// Both 9 and 10 run the same check. If the service is not running, the
						// keep-alive path is started. Otherwise the socket is reconnected, but
						// only when it is disconnected.
						case 9:
						case 10: {
							PushLogger.info(logTag, "onReceive type == ACTION_TYPE_KEEP_SERVICE_ALIVE");
							if(!AppUtils.isServiceRunning(context, JDPushConnectService_Cloud.class)) {
								PushLogger.info(logTag, "keepServiceAlive() Push service is not running ...");
								//service is not running,so keep it and connect socket;
								KeepAliveManager.start(context);
							} else {
								if(!SocketClient.getInstance().isConnected()) {
									PushLogger.info(logTag, "Push service is running,but need connect");
									SocketClient.getInstance().connect(context);
								} else {
									PushLogger.info(logTag, "Push service is running and connected");
								}
							}
						}
						break;
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (NullPointerException e) {
				//JsonNull
				PushLogger.info(logTag, "onReceive handle failed: " + e);
				e.printStackTrace();
			} catch (Exception e) {
				PushLogger.info(logTag, "onReceive handle failed: " + e);
				e.printStackTrace();
			}
		} else if(connectivityAction.equals(action)) {
			PushLogger.debug(logTag,"----------> 网络发送变化");
			ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			// getActiveNetworkInfo returns null when no network is active, and the check below
			// handles that case.
			NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
			boolean isConnected;
			if(SocketClient.getInstance() != null){
				isConnected = SocketClient.getInstance().isConnected();
			}else{
				isConnected = false;
			}
			// The heartbeat is rescheduled when there is no connected network or the socket is
			// already connected. Only a connected network with a disconnected socket leads to
			// KeepAliveManager.start.
			if (networkInfo == null || !networkInfo.isConnected() || isConnected ) {  
				HeartbeatSender.schedule(context,false);
			} else {  
				KeepAliveManager.start(context);
			}
		}
	}
	
}
