/*
 * Opens the intelligent customer service chat by handing its URI and the caller's parameters to
 * DeepLinkDispatch, through a lazily created singleton.
 */
package com.weltetia.common.deeplinkhelper.imhelper;

import android.content.Context;
import android.os.Bundle;

import com.weltetia.sdk.deeplink.DeepLinkDispatch;

/**
 * JIMI（智能客服）入口：打开登记了 jingdong://jimi/chat 的页面，参数见 JimiParameterBuilder。
 */
public class DeeplinkJimiHelper {

    public static final String HOST_CHAT = "jingdong://jimi/chat";

    private static DeeplinkJimiHelper instance;

    public static synchronized DeeplinkJimiHelper getInstance() {
        // Created on the first call under the class lock; later calls return the same instance.
        if (instance == null) {
            instance = new DeeplinkJimiHelper();
        }
        return instance;
    }

    /** 没有可打开的页面时返回 false */
    public boolean startJimiActivity(Context context, Bundle parameters) {
        return DeepLinkDispatch.startActivityDirect(context, HOST_CHAT, parameters);
    }
}
