/*
 * Runs push work one message at a time on the main looper. Callers queue messages whose what value
 * selects a branch and whose Bundle carries a short command and optional text. handleMessage
 * forwards these to CommandDispatcher or CommandDispatcher2, checks whether device info needs
 * refreshing before queuing login, or reacts to a network change. One partial wake lock, created
 * with the handler, is held while each message is handled. RuntimeState must already hold a
 * Context before the first getInstance call, since the constructor and the looper lookup both read
 * it.
 */
package com.weltetia.jdpush.command;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;

import com.weltetia.jdpush.connect.PushConnection;
import com.weltetia.jdpush.core.RuntimeState;
import com.weltetia.jdpush.db.DeviceDao;
import com.weltetia.jdpush.log.Logger;
import com.weltetia.jdpush.packet.model.AppInfo;
import com.weltetia.jdpush.util.ManifestUtil;
import com.weltetia.jdpush.util.NetworkUtils;

import java.util.Date;

/**
 * DESC :  处理推送动作的 Handler，处理消息期间持有 WakeLock
 */
@SuppressLint("Wakelock")
public class PushHandler extends Handler {
    private static final String TAG = PushHandler.class.getSimpleName();
    private static PushHandler instance;
    /**
     * Static and shared by the singleton; acquired at the start of handleMessage and released at
     * its end.
     */
    private static PowerManager.WakeLock wakeLock;

    private PushHandler(Looper looper) {
        super(looper);
        wakeLock =
                ((PowerManager) RuntimeState.getInstance().getContext()
                        .getSystemService(Context.POWER_SERVICE)).newWakeLock(
                        PowerManager.PARTIAL_WAKE_LOCK,
                        "JDPushHandler handle Message!");
    }

    public static PushHandler getInstance() {
        // 暂不考虑线程安全的问题
        if (instance == null) {
        	//这里是把传入的主线程的Looper一直传入了，这样所有的动作都在一个线程中执行
            instance =
                    new PushHandler(RuntimeState.getInstance().getContext()
                            .getMainLooper());
        }
        return instance;
    }

    /**
     * Queues a message with only what set; handleMessage then reads command 0 and null text from
     * the empty Bundle.
     */
    public final boolean sendWhat(int what) {
        Message msg = obtainMessage();
        msg.what = what;
        return instance.sendMessage(msg);
    }

    /**
     * Always queues under MSG_COMMAND_1, the CommandDispatcher branch, whatever what is passed.
     * The Bundle carries the command but no text, so msgStr is null when it is handled.
     */
    public final boolean sendCommand(int what, short command) {
        Bundle data = new Bundle();
        data.putShort(DATA_ACTION_COMMAND, command);
        Message msg = obtainMessage();
        msg.what = MSG_COMMAND_1;
        msg.setData(data);
        return instance.sendMessage(msg);
    }

    /**
     * 功能描述：// 发送单条命令
     */
    public static boolean sendCommandWithMsg(int what, short command,
            String value) {
        // Being static, this sends through the singleton field, so getInstance must have run
        // first; unlike sendCommand, it uses what as given.
        Bundle data = new Bundle();
        data.putShort(DATA_ACTION_COMMAND, command);
        data.putString(DATA_ACTION_MSG, value);
        Message msg = new Message();
        msg.what = what;
        msg.setData(data);
        return instance.sendMessage(msg);
    }

    /**
     * 
     * 功能描述：//按消息类型执行不同动作，处理期间持有 WakeLock
     */
    @Override
    public void handleMessage(Message msg) {
        // Get wakelock first
        wakeLock.acquire();
        super.handleMessage(msg);

        int type = msg.what;
        // When a sender stored no data, Bundle defaults apply: command reads as 0 and msgStr as
        // null.
        short command =
                msg.getData().getShort(DATA_ACTION_COMMAND);
        String msgStr = msg.getData().getString(DATA_ACTION_MSG);
        switch (type) {
        
        // MSG_COMMAND_2 goes to CommandDispatcher2, and MSG_COMMAND_1 goes to CommandDispatcher.
        case MSG_COMMAND_2:
            CommandDispatcher2.getInstance().dispatchCommand(
                    RuntimeState.getInstance().getContext(), command, msgStr);
            break;
            
        case MSG_COMMAND_1:

            CommandDispatcher.getInstance()
                    .dispatchCommand(
                            RuntimeState.getInstance().getContext(),
                            command,
                            msgStr);
            break;
            /*
             * 检查是否需要更新设备信息：距上次更新超过30天，或应用版本、系统版本有变化时 needupdate 为 1，
             * 否则为 0，然后发送登录命令
             */
        case MSG_COMMAND_3:
            Context context = RuntimeState.getInstance().getContext();
            if (TextUtils.isEmpty(RuntimeState.getInstance().getAppInfo()
                    .getDeviceToken())) {
                Logger.i(TAG, "RunningData appInfo DT = null");
                // With no device token, only command 2000 is queued, which CommandDispatcher
                // answers with PacketFactory.makeDtPacket. Login is not sent for this message.
                getInstance().sendCommand(MSG_COMMAND_1,
                        (short) 2000);
                // 此DT不存在，先去获取
                break;
            } else {
                // This is the stored copy loaded by app id, separate from the RuntimeState copy
                // whose fields drive the comparison. It must exist in DeviceDao, since
                // setNeedUpdate is called on it without a check.
                AppInfo appInfo =
                        DeviceDao.getInstance(context).queryAppInfo(
                                RuntimeState.getInstance().getAppInfo()
                                        .getAppId());

                Logger.i(TAG, "RunningData appInfo DT = "
                        + RuntimeState.getInstance().getAppInfo()
                                .getDeviceToken());

                String packageVersion = RuntimeState.getInstance().getAppInfo().getVersionApp();
                // A null or empty stored app version is parsed as "0", so a first run with no
                // saved version compares 0 with the parsed current version name.
                int db_version = ManifestUtil
                        .parseVersionCode((packageVersion == null || packageVersion
                                .length() == 0) ? "0" : RuntimeState
                                .getInstance().getAppInfo().getVersionApp()); 
                
                int current_version = ManifestUtil
                        .parseVersionCode(ManifestUtil.getVersionName(context)); 
                
                String sdkVersion = RuntimeState.getInstance().getAppInfo().getVersionOs();
                // The stored OS version gets the same empty-to-"0" treatment and is compared with
                // ManifestUtil.getSdkVersion.
                int db_version_os = ManifestUtil
                        .parseVersionCode((sdkVersion == null || sdkVersion
                                .length() == 0) ? "0" : RuntimeState.getInstance().getAppInfo().getVersionOs());
                int current_os_version = ManifestUtil
                        .parseVersionCode(ManifestUtil.getSdkVersion());
                
                String needupdate = "0";
                // The 30L keeps the product in long, since 30 × 24 × 60 × 60 × 1000 =
                // 2,592,000,000 exceeds int range. For example, a stored app version parsing to
                // 100 against a current 101 gives "1" even if the last update was yesterday.
                // Long.valueOf throws NumberFormatException on a non-numeric stored time.
                if ((RuntimeState.getInstance().getAppInfo().getUpdateTime() == null || (new Date()
                        .getTime() - Long.valueOf(RuntimeState.getInstance().getAppInfo().getUpdateTime())) > 30L * 24 * 60 * 60 * 1000)
                        || (db_version != current_version) || (db_version_os != current_os_version)) {
                    needupdate = "1";
                }
                
                //要么满足时间，要么满足版本
                appInfo.setNeedUpdate(needupdate);
                // The flag is saved on the stored record before login is queued, and is also sent
                // as the text of command 2002, which CommandDispatcher passes to
                // PacketFactory.loginPacket.
                DeviceDao.getInstance(context).saveAppInfo(appInfo);
                
                getInstance().sendCommandWithMsg(MSG_COMMAND_1,
                        (short) 2002, needupdate);
            }

            break;
        case MSG_NETWORK_CHANGED_5:
            Context context2 = RuntimeState.getInstance().getContext();
            
            // 网络类型为 0 或 1 时停止心跳，否则重新连接
            int netType = NetworkUtils.getNetworkType(context2);
            // Types 0 and 1 only stop the heartbeat alarm; the connection itself is not touched
            // here.
            if (netType == 0
                    || netType == 1) {
                Logger.d(TAG, "NetWork type is : " + netType);
                HeartBeat.openOrCloseHeartBeat(context2, false);
            } else {
                PushConnection.getInstance().connect(context2);
            }

            break;
        }
        // release wakelock
        wakeLock.release();
    }

    /**
     * Bundle keys shared by every sender and by handleMessage; other classes can use them to build
     * matching bundles.
     */
    public static final String DATA_ACTION_COMMAND = "hd_action_command";
    public static final String DATA_ACTION_MSG = "hd_action_msg";
    /**
     * handleMessage switches on these numbers, not the name suffixes: 4 goes to CommandDispatcher,
     * 1 to CommandDispatcher2, 2 runs the update check, and 5 handles a network change. Any other
     * value, including 3, only takes and releases the wake lock.
     */
    private static final int MSG_COMMAND_1 = 4;
    private static final int MSG_COMMAND_2 = 1;
    private static final int MSG_COMMAND_3 = 2;
    
    
    private static final int MSG_NETWORK_CHANGED_5 = 5;
}
