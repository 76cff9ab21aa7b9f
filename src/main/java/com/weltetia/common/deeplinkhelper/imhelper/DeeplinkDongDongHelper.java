/*
 * Opens the customer service chat by URI through DeepLinkDispatch and reports, through a switch
 * mask, whether the feature may be used; callers reach both through a lazily created singleton.
 */
package com.weltetia.common.deeplinkhelper.imhelper;

import android.content.Context;
import android.os.Bundle;

import com.weltetia.common.deeplinkhelper.DeepLinkSwitch;
import com.weltetia.jdsdk.auraSetting.AuraBundleInfos;
import com.weltetia.sdk.deeplink.DeepLinkDispatch;

/**
 * 咚咚（客服聊天）入口：打开登记了 jingdong://dongdong/chat 的页面，参数见 DDParameterBuilder。
 */
public class DeeplinkDongDongHelper {

    public static final String HOST_CHAT = "jingdong://dongdong/chat";
    private static DeeplinkDongDongHelper instance;

    public static synchronized DeeplinkDongDongHelper getInstance() {
        // The synchronized getInstance keeps two threads from creating separate instances; the
        // class holds no other state.
        if (instance == null) {
            instance = new DeeplinkDongDongHelper();
        }
        return instance;
    }

    public boolean isCanUseDongDong() {
        return DeepLinkSwitch.getInstance().isSwitchOpen(AuraBundleInfos.MASK_AURA_SWITCH_DONGDONG);
    }

    /** 没有可打开的页面时返回 false */
    public boolean startDongDong(Context context, Bundle bundle) {
        return DeepLinkDispatch.startActivityDirect(context, HOST_CHAT, bundle);
    }
}
