package com.weltetia.common.messagecenter;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.weltetia.common.utils.PushSwitchManager;
import com.weltetia.jdpush.JDPushService;
import com.weltetia.jdsdk.JdSdk;

/**
 * 消息中心公用方法
 */
public class MessageCommonUtils {

    private static final long FAST_CLICK_INTERVAL = 500;

    private static long lastClickTime;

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
}
