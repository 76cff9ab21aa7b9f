/*
 * Network calls for the message-box home screen. Each method builds an HttpSetting aimed at the
 * "new_msg_center_host" host, with a function id and JSON params, then queues it asynchronously.
 * The caller's listener receives the reply. The list load queues on the calling activity's pool,
 * while both deletes use the shared pool from HttpGroupUtils, so deletes need no activity.
 */
package com.weltetia.app.mall.messagecenter.logic;

import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.network.HttpGroupUtils;
import com.weltetia.jdsdk.config.HostConfig;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

/**
 * 消息中心首页（消息盒子）的网络请求
 */
public class MessageCenterApi {

    /**
     * 拉取消息盒子列表。The reply carries boxList, logined and the badge style flags.
     */
    public static void loadMessageBoxes(IMyActivity activity, HttpGroup.OnCommonListener listener) {
        HttpSetting setting = new HttpSetting();
        setting.setFunctionId("msgBoxList");
        // The host is looked up by key on every call, so a change in HostConfig applies to the
        // next request.
        setting.setHost(HostConfig.getInstance().getHost("new_msg_center_host"));
        // Only the list load is marked as POST here. The deletes leave the method at HttpSetting's
        // default.
        setting.setPost(true);
        setting.setEffect(0);
        // User notification is turned off, so failures reach only the listener.
        setting.setNotifyUser(false);
        setting.setListener(listener);
        // Queued on the activity's own pool, which is why this method alone needs an IMyActivity.
        activity.getHttpGroupaAsynPool().add(setting);
    }

    /**
     * 按分类删除盒子（boxType 101）
     */
    public static void deleteBox(String category, String subCategory, HttpGroup.OnCommonListener listener) {
        HttpSetting setting = new HttpSetting();
        setting.setFunctionId("deleteMsgBox");
        setting.setHost(HostConfig.getInstance().getHost("new_msg_center_host"));
        // Both keys are always sent. A null category or subCategory is passed to putJsonParam
        // unchanged.
        setting.putJsonParam("category", category);
        setting.putJsonParam("subCategory", subCategory);
        setting.setNotifyUser(false);
        setting.setListener(listener);
        // The shared pool lets a delete run without any activity reference.
        HttpGroupUtils.getHttpGroupaAsynPool().add(setting);
    }

    /**
     * 按盒子类型删除
     */
    public static void deleteBoxByType(String boxType, HttpGroup.OnCommonListener listener) {
        HttpSetting setting = new HttpSetting();
        // The function id is the same as deleteBox. Only the parameter, boxType here and category
        // pair there, tells the server which form is meant.
        setting.setFunctionId("deleteMsgBox");
        setting.setHost(HostConfig.getInstance().getHost("new_msg_center_host"));
        setting.putJsonParam("boxType", boxType);
        setting.setNotifyUser(false);
        setting.setListener(listener);
        HttpGroupUtils.getHttpGroupaAsynPool().add(setting);
    }
}
