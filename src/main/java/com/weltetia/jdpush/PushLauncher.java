/*
 * Static entry points for starting push and reporting ids. The start method launches the service
 * through PushServiceStarter only when the manifest yields a non-null app id, host and port. The
 * three reporters pass an id to PushBroadcaster.sendMsgToSdk with a type code: 1 for a page id, 2
 * for a status page id and 3 for an event id.
 */
package com.weltetia.jdpush;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.weltetia.jdpush.connect.PushServiceStarter;
import com.weltetia.jdpush.util.ManifestUtil;
import com.weltetia.jdpush.util.PushBroadcaster;

/**
 * 推送服务的入口
 */
public class PushLauncher {
    private static final String TAG = PushLauncher.class.getSimpleName();

    /**
     * AppId、Host、Port 都配置了才开启推送服务
     */
	public static void startPushIfConfigured(Context context){
		// A null context is only logged and nothing starts; if any of the three manifest values is
		// null, the start is skipped without a log.
		if(context == null){
			Log.e(TAG, "传参可能为空");
		} else if ((ManifestUtil.getAppId(context) != null)
				&& (ManifestUtil.getHost(context) != null)
				&& (ManifestUtil.getPort(context) != null)) {
			PushServiceStarter.startService(context);
		}
	}

    public static Boolean reportIfNotEmpty(Context context, String pageId){
        // Only this reporter rejects a null or empty id, returning false without sending;
        // reportStatus and reportEvent pass their id on unchecked.
        if (!TextUtils.isEmpty(pageId)) {
            PushBroadcaster.sendMsgToSdk(context, pageId, 1);    
            return true;
        } else {
            return false;
        }
    }

    public static void reportStatus(Context context, String pageId){
        PushBroadcaster.sendMsgToSdk(context, pageId, 2);
    }

    public static void reportEvent(Context context, String eventId){
        PushBroadcaster.sendMsgToSdk(context, eventId, 3);
    }
}
