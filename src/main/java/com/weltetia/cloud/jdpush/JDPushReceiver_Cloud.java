/*
 * A singleton receiver dispatches JSON messages sent to the push SDK and reacts to connectivity
 * changes. Each message arrives in the "extra_msg_of_intent" extra and is routed by its integer
 * "action". The actions cover connection success, pushed messages, another package announcing it
 * runs the service, heartbeats, keep-alive checks and app info from another login. When the
 * network connects, the work goes to ConnectManager; when it drops, the heartbeat is switched off.
 */
package com.weltetia.cloud.jdpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.weltetia.cloud.jdpush.connect.ConnectManager;
import com.weltetia.cloud.jdpush.db.AppInfoDao;
import com.weltetia.cloud.jdpush.entity.PushAppInfo;
import com.weltetia.cloud.jdpush.handler.HeartbeatSender;
import com.weltetia.cloud.jdpush.handler.JumpMsgHandler;
import com.weltetia.cloud.jdpush.log.PushLog;
import com.weltetia.cloud.jdpush.message.PushInfoUtils;
import com.weltetia.cloud.jdpush.message.RegistIdHelper;
import com.weltetia.cloud.jdpush.utils.AppUtils;
import com.weltetia.cloud.jdpush.utils.BroadcastSender;
import com.weltetia.cloud.jdpush.utils.PrefsUtils;
import com.weltetia.cloud.jdpush.utils.RegistIdStore;

import org.json.JSONException;
import org.json.JSONObject;

public class JDPushReceiver_Cloud extends BroadcastReceiver {

	private static final String TAG = JDPushReceiver_Cloud.class.getSimpleName();

	private final String connectivityAction = "android.net.conn.CONNECTIVITY_CHANGE";

	/**
	 * Created lazily by getInstance; the same object is registered here and unregistered by the
	 * service, so both calls refer to one receiver.
	 */
	private static JDPushReceiver_Cloud instance;

	private JDPushReceiver_Cloud() {

	}

	public static JDPushReceiver_Cloud getInstance() {
		if (instance == null) {
			instance = new JDPushReceiver_Cloud();
		}
		return instance;
	}

	public static void register(Context mContext){
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.weltetia.cloud.push.msg.sendtosdkreceiver.action");
		intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		// Only senders holding the custom permission are delivered; the null handler runs
		// onReceive on the main thread.
		mContext.registerReceiver(getInstance(), intentFilter, "com.jd.permissions.MSG_BROADCAST", null);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (context == null || intent == null) {
			return;
		}

		String action = intent.getAction();
		PushLog.debug(TAG, "onReceive action == " + action);

		// 1、广播接收的处理
		if ("com.weltetia.cloud.push.msg.sendtosdkreceiver.action".equals(action)) {
			try {
				// 获取消息体
				String msgStr = intent.getStringExtra("extra_msg_of_intent");
				// A null or empty body is ignored.
				if (msgStr == null || msgStr.equals("")) {
					return;
				}

				JSONObject msgJSON = new JSONObject(msgStr);
				int type = 0;
				if (msgJSON.has("action")) {
					// 获取action属性
					type = msgJSON.getInt("action");
				}

				switch (type) {
					case 3:
						// socket连接成功的处理
						PushLog.info(TAG, "onReceive type == ACTION_TYPE_SOCKET_CONNECT_SUCCESS");
						// Records this app as the package running the service, then sends the
						// current push info towards the server through the sendtojmp broadcast,
						// which SendMsgReceiver_Cloud queues for sending.
						PrefsUtils.putString(context, "servic_packagename", AppUtils.getPackageName(context));
						BroadcastSender.send(context, "com.weltetia.cloud.push.msg.sendtojmp.action", PushInfoUtils.getPushInfo(context), AppUtils.getPackageName(context));
						break;
				case 1:
					// 接收服务器推送消息
					PushLog.info(TAG, "onReceive type == ACTION_TYPE_JMP_MSG");

					JumpMsgHandler jumpMsgHandler = new JumpMsgHandler();
					// The handler gets the raw string, not the parsed JSON.
					jumpMsgHandler.handle(context, msgStr);
					break;
				case 6:
					// 通知异地登录的处理
					PushLog.info(TAG, "onReceive type == ACTION_TYPE_NOTIFY_OTHER_LOGIN");
					if (context != null && msgJSON.has("servic_packagename")) {
						String packageName = msgJSON.getString("servic_packagename");
						// Another package announcing itself as the service host: if that package
						// is this app, nothing changes.
						if (AppUtils.getPackageName(context).equals(packageName)) {
							// 同一包名不需要做异地登录处理
							PushLog.debug(TAG, "send the ACTION_TYPE_NOTIFY_OTHER_LOGIN is me,return!");
							return;
						}
						// For example, when app "a" gets this from package "b", "b" is stored, and
						// the built registId message below is sent back to "b".
						PrefsUtils.putString(context, "servic_packagename", packageName);

						if (msgJSON.has("registId")) {
							String registId = msgJSON.getString("registId");

							String message = new RegistIdHelper().buildMessage(context, registId);
							// The registId is saved locally before the reply is broadcast to the
							// stored package.
							RegistIdStore.save(context, registId);

							BroadcastSender.send(context, "com.weltetia.cloud.push.msg.sendtosdkreceiver.action", message,
									PrefsUtils.getString(context, "servic_packagename", ""));
						}
					}
					break;
				case 8:
					// 心跳接口的处理
					PushLog.info(TAG, "onReceive type == ACTION_TYPE_SEND_HEARTBEAT");
					HeartbeatSender.sendHeartbeat(context);
					break;

				case 9:
					// 服务保活的处理
					PushLog.info(TAG, "onReceive type == ACTION_TYPE_KEEP_SERVICE_ALIVE");
					// Actions 9 and 10 take the same keep-alive path.
					keepServiceAlive2(context);
					break;
				case 10:
					PushLog.info(TAG, "onReceive type == ACTION_TYPE_KEEP_SERVICE_ALIVE");
					keepServiceAlive2(context);
					break;

				case 7:
					// 接收异地登录的处理
					PushLog.info(TAG, "onReceive type == ACTION_TYPE_RECEIVE_OTHER_LOGIN");
					if (context != null && msgJSON.has("extra")) {
						// The app info in "extra" is persisted first; the "data" payload is
						// forwarded only if present.
						PushAppInfo ai = PushAppInfo.fromJson(msgJSON.getString("extra"));
						AppInfoDao dao = new AppInfoDao(context);
						dao.save(ai);
						PushLog.debug(TAG,"receiverOtherLogin save app info success!");

						if (msgJSON.has("data")) {
							BroadcastSender.send(context, "com.weltetia.cloud.push.msg.sendtojmp.action", msgJSON.getString("data"),
									AppUtils.getTargetPackageName(context));
							PushLog.debug(TAG,"receiverOtherLogin send other login info success!");
						}

					}
					break;

			}
		} catch (JSONException e) {
			// JSON errors are only printed; null pointers and other exceptions are also logged, so
			// a bad message never propagates out of onReceive.
			e.printStackTrace();
		} catch (NullPointerException e) {
			PushLog.info(TAG, "onReceive handle failed: " + e);
			e.printStackTrace();
		} catch (Exception e) {
			PushLog.info(TAG, "onReceive handle failed: " + e);
			e.printStackTrace();
		}
		// 2、网络发生变化
	} else if (connectivityAction.equals(action)) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivityManager.getActiveNetworkInfo();
		// No active network, or one not connected, disables heartbeats instead of reconnecting.
		if (info != null && info.isConnected()) {
            ConnectManager.onNetworkConnected(context);
        } else {
            HeartbeatSender.setHeartbeatEnabled(context,false);
        }
    }
}

    /**
     * 服务保活的处理
     */
    private static void keepServiceAlive2(Context context) {

        // The service is started only when it is not already running, so repeated keep-alive
        // broadcasts do not start it again.
        if (!AppUtils.isServiceRunning(context, JDPushConnectService_Cloud.class)) {
            PushLog.info(TAG, "keepServiceAlive() Push service is not running ...");
            ConnectManager.startPushService(context);
        }

    }

}
