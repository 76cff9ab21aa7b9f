package com.weltetia.common.messagecenter;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.weltetia.common.utils.PushSwitchManager;
import com.weltetia.jdpush.JDPushService;
import com.weltetia.jdpush.JdPushManager;
import com.weltetia.jdsdk.JdSdk;

/**
 * 消息中心公用方法
 */
public class MessageCommonUtils {

    private static final long FAST_CLICK_INTERVAL = 500;

    private static long lastClickTime;

    private static final int GETUI_CHANNEL = 5;

    /**
     * 距上次点击不足 500ms 视为连续点击；每次调用都记下本次点击
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = lastClickTime > 0 && now - lastClickTime < FAST_CLICK_INTERVAL;
        lastClickTime = now;
        return fast;
    }

    /**
     * 切换站点：在全球站时停掉推送服务，回到国内时按推送开关重新开启
     */
    public static void switchPushService(boolean isInInterSite) {
        Context context = JdSdk.getInstance().getApplicationContext();
        if (isInInterSite) {
            context.stopService(new Intent(context, JDPushService.class));
        } else {
            PushSwitchManager.initPushServices();
        }
    }

    /**
     * 个推（通道 5）下发的 clientId：存为 MIRegId5 并上传
     */
    public static void registId(String clientId) {
        Context context = JdSdk.getInstance().getApplicationContext();
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("MIRegId" + GETUI_CHANNEL, clientId).apply();
        JdPushManager.uploadRegId(context, GETUI_CHANNEL, clientId);
    }

    /**
     * 上报一条推送的打开：没有 msgSeq 时以 regId_idMsg 代替，两者都没有就不报
     */
    public static void recordOpenPushInfo(Context context, int channel, String msgSeq, String echo, int actionType, String idMsg, String regId) {
        String seq = msgSeq;
        if (TextUtils.isEmpty(seq) && !TextUtils.isEmpty(regId) && !TextUtils.isEmpty(idMsg)) {
            seq = regId + "_" + idMsg;
        }
        if (!TextUtils.isEmpty(seq)) {
            JdPushManager.reportMessage(context, channel, String.valueOf(actionType), "", "", "", echo, seq);
        }
    }
}
