/*
 * Thin static forwards to JDMtaUtils for click events and page views. The overloads differ only in
 * how the event fields are given (separate strings, a map or plugin parameters), and each one ends
 * in JDMtaUtils.onClick, sendCommonData or sendPagePv.
 */
package com.weltetia.common.utils;

import android.content.Context;
import android.text.TextUtils;

import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 点击及页面统计，交给埋点工具 JDMtaUtils 上报
 */
public class ClickStatistics {

    /**
     * 点击事件
     *
     * @param eventId 事件id
     * @param page    所在页面（类名）
     */
    public static void onClick(Context context, String eventId, String page) {
        JDMtaUtils.onClick(context, eventId, page);
    }

    public static void onClick(Context context, String eventId, String page, String eventParam) {
        JDMtaUtils.onClick(context, eventId, page, eventParam);
    }

    /**
     * 点击事件，以键值给出：event_id、page_name、event_param（其余键不上报）
     */
    public static void sendClickData(Context context, java.util.HashMap<String, String> data) {
        // A key that is absent from the map is passed on as null.
        onClick(context, data.get("event_id"), data.get("page_name"), data.get("event_param"));
    }

    /**
     * 点击事件，带来源页与去往页（nextPage 为去往页面的类）
     */
    public static void sendClickData(Context context, String eventId, String eventParam, String eventFunc, Object page,
            String pageParam, Class<?> nextPage, String nextPageParam) {
        JDMtaUtils.sendCommonData(context, eventId, eventParam, eventFunc, page, pageParam, nextPage, nextPageParam);
    }

    public static void sendClickEvent(Context context, String eventId, String eventParam, String eventFunc, Object page, String pageParam, Class nextClass, String nextParam) {
        // Passes the same arguments, in the same order, to sendClickData.
        sendClickData(context, eventId, eventParam, eventFunc, page, pageParam, nextClass, nextParam);
    }

    /**
     * 插件的点击事件：logId 为事件id，label 为页面，params 为事件参数（其余参数不上报）
     */
    public static void send(Context context, String logId, String label, String catalog, String value, String params,
            String img, String shareURL, int sendType) {
        onClick(context, logId, label, params);
    }

    /**
     * 页面展示（PV），页面名为空时用页面对象的类名
     */
    public static void onPageResume(Context context, Object pageObject, String pageName) {
        // A null or empty pageName falls back to the class name, so an instance of HomeFragment is
        // reported as "HomeFragment"; in that case pageObject must be non-null.
        String page = !TextUtils.isEmpty(pageName) ? pageName : pageObject.getClass().getSimpleName();
        // The three trailing fields are sent as empty strings.
        JDMtaUtils.sendPagePv(context, page, "", "", "");
    }
}
