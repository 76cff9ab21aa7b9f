/*
 * Queues work on one worker thread whose runnables each post a CommandTask or ContextTask to the
 * default EventBus, and the two ASYNC subscribers here route each event by action code. For a
 * CommandTask, 4 sends a command, 1 parses a server reply, 5 reacts to the network type and 2
 * syncs the stored AppInfo. A ContextTask with action 6 initializes the SDK and connects. The
 * subscribers take their context from ClientState, which that initialization fills in, and they
 * get events once register2 has registered the singleton.
 */
package com.weltetia.jdpush.handler;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.weltetia.eventbus.EventBus;
import com.weltetia.eventbus.Subscribe;
import com.weltetia.eventbus.ThreadMode;
import com.weltetia.jdpush.database.AppInfoCache;
import com.weltetia.jdpush.common.ClientState;
import com.weltetia.jdpush.connect.SocketClient;
import com.weltetia.jdpush.model.CommandTask;
import com.weltetia.jdpush.model.ContextTask;
import com.weltetia.jdpush.model.entity.AppInfo;
import com.weltetia.jdpush.util.AppUtils;
import com.weltetia.jdpush.util.NetworkUtils;

import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PushEventHandler {
    private static final String TAG = PushEventHandler.class.getSimpleName();
    private static PushEventHandler instance;
    /**
     * Runnables run one at a time, in the order the post methods were called.
     */
    ExecutorService executor = Executors.newSingleThreadExecutor();

    public static PushEventHandler getInstance() {
        if (instance == null) {
            instance = new PushEventHandler();
        }
        return instance;
    }

    public void postCustomerEvent(int action, Context context) {
        executor.execute(new CustomerEventRunnable(this, action, context));
    }

    public void postActionEvent(int action) {
        executor.execute(new ActionEventRunnable(this, action));
    }

    public void postCommandEvent(int action, short command) {
        executor.execute(new CommandEventRunnable(this, action, command));
    }

    public void postCommandDataEvent(int action, short command, String data) {
        executor.execute(new CommandDataEventRunnable(this, action, command, data));
    }

    public void register2() {
        // Both methods pass the static instance rather than this. The isRegistered check makes
        // repeated register2 calls harmless.
        if (!EventBus.getDefault().isRegistered(instance))
            EventBus.getDefault().register(instance);
    }

    public void unregister() {
        EventBus.getDefault().unregister(instance);
    }


    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventAsync(CommandTask event) throws InterruptedException {
        Log.i("JDPushEventHandler", " MessageEvent ");

        int action = event.getAction();
        String msgBody = event.getMsgBody();
        short command = event.getCommand();

        // Actions other than 4, 1, 5 and 2 are ignored.
        switch (action) {
            /**发送命令**/
            case 4:
                CommandDispatcher.getInstance().
                        dispatchCommand(ClientState.getInstance().getContext(), command, msgBody);
                break;
            /**处理响应**/
            case 1:
                ResponseParser.getInstance().
                        dispatchResponse(ClientState.getInstance().getContext(), command, msgBody);
                break;
            /**检查网络状态**/
            case 5:
                handleNetworkChange(ClientState.getInstance().getContext());
                break;
            /**检查APPINFO**/
            case 2:
                handleSyncAppInfo(ClientState.getInstance().getContext());
                break;
        }

    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventAsync(ContextTask event) throws InterruptedException {
        Log.i("JDPushEventHandler", " CustomerEvent ");

        int action = event.getAction();
        Context context = event.getContext();
        /**应用初始化**/
        switch (action) {
            // Only action 6 is handled here.
            case 6:
                initSdkAndConnect(context);
                break;
        }
    }

    private void initSdkAndConnect(Context context) {
        // init must come before connect, because it stores the context in ClientState and saves
        // the AppInfo record with host and port.
        SdkInitializer.init(context);
        SocketClient.getInstance().connect(context);
    }

    /**
     * 检查处理APPINFO
     *
     * @param context
     */
    private void handleSyncAppInfo(Context context) {
        // With no device token, this requests one with command 2000 and stops.
        // ResponseParser.handleDeviceTokenResponse then saves the token and posts the login
        // itself.
        if (TextUtils.isEmpty(ClientState.getInstance().getAppInfo().getDeviceToken())) {
            Log.i(TAG, "RunningData appInfo DT = null");
            //DEVICETOKEN为空，请求生成DT
            getInstance().postCommandEvent(4, (short) 2000);
        } else {
            // clientId is set on this freshly queried record, which is then saved; the comparisons
            // below read ClientState's in-memory record.
            AppInfo appInfo = AppInfoCache.getInstance(context).queryAppInfo(ClientState.getInstance().getAppInfo().getAppId());
            Log.i(TAG, "RunningData appInfo DT = " + ClientState.getInstance().getAppInfo().getDeviceToken());
            int existAppVersion = AppUtils.parseVersionCode(TextUtils.isEmpty(ClientState.getInstance().getAppInfo().getAppVersion())
                    ? "0" : ClientState.getInstance().getAppInfo().getAppVersion());
            int currAppVersion = AppUtils.parseVersionCode(AppUtils.getVersionName(context));
            int existOSVersion = AppUtils.parseVersionCode(TextUtils.isEmpty(ClientState.getInstance().getAppInfo().getOsVersion()) ?
                    "0" : ClientState.getInstance().getAppInfo().getOsVersion());
            int currOSVersion = AppUtils.parseVersionCode(AppUtils.getSdkVersion());
            // Example: an updateTime 31 days old is 2678400000 ms, above 2592000000 (30 days), so
            // clientId becomes "1". A record refreshed yesterday with the same versions keeps "0".
            // The value is saved and sent as the 2002 login body.
            String clientId = "0";
            //超过30天未更新，或App、OS版本有变化时置为1
            if (ClientState.getInstance().getAppInfo().getUpdateTime() == null ||
                    new Date().getTime() - Long.valueOf(ClientState.getInstance().getAppInfo().getUpdateTime()) > 2592000000L
                    || existAppVersion != currAppVersion || existOSVersion != currOSVersion)
                clientId = "1";
            appInfo.setClientId(clientId);
            AppInfoCache.getInstance(context).saveAppInfo(appInfo);
            getInstance().postCommandDataEvent(4, (short) 2002, clientId);
        }
    }

    private void handleNetworkChange(Context context) {
        int networkStatus = NetworkUtils.getNetworkType(context);
        // Types 0 and 1 from NetworkUtils stop the heartbeat without reconnecting; any other type
        // calls connect.
        if (networkStatus == 0 || networkStatus == 1) {
            Log.d(TAG, "NetWork type is : " + networkStatus);
            HeartBeatManager.openOrCloseHeartBeat2(context, false);
        } else {
            SocketClient.getInstance().connect(context);
        }
    }

}
