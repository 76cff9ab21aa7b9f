/*
 * Keeps the push connection state as a string in the push preferences; getState parses it and
 * gives 0 when nothing is stored.
 */
package com.weltetia.cloud.jdpush.utils;

import android.content.Context;

/**
 * 推送连接状态：0 未启动，1 服务已启动，2 连接中，3 已连接，4 连接断开（服务被移除时重启）。
 */
public class ConnectState {

    private static final String KEY = "connect_state";

    public static int getState(Context context) {
        return Integer.parseInt(PrefsUtils.getString(context, KEY, "0"));
    }

    public static void setState(Context context, int state) {
        PrefsUtils.putString(context, KEY, String.valueOf(state));
    }
}
