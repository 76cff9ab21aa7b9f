/*
 * send posts an event to the PushEventHandler singleton and does not use its context. schedule
 * passes the context and the flag on unchanged to HeartBeatManager.
 */
package com.weltetia.jdpush.command;

import android.content.Context;

import com.weltetia.jdpush.handler.HeartBeatManager;
import com.weltetia.jdpush.handler.PushEventHandler;

/**
 * 心跳：send 立即发送心跳命令 0，schedule 打开或关闭定时心跳。
 */
public class HeartbeatSender {

    public static void send(Context context) {
        PushEventHandler.getInstance().postCommandEvent(4, (short) 0);
    }

    public static void schedule(Context context, boolean open) {
        HeartBeatManager.openOrCloseHeartBeat2(context, open);
    }
}
