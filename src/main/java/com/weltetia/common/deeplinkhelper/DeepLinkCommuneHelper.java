/*
 * Opens the Q&A user center through a jingdong-scheme deep link and checks the commune module
 * switch on every call. When the switch is closed the call does nothing and reports nothing.
 */
package com.weltetia.common.deeplinkhelper;

import android.content.Context;
import android.os.Bundle;

import com.weltetia.jdsdk.auraSetting.AuraBundleInfos;
import com.weltetia.sdk.deeplink.DeepLinkDispatch;
import com.weltetia.sdk.deeplink.DeepLinkUri;

/**
 * 问答（commune 模块）页面经 jingdong 深链打开；模块开关关闭时不打开
 */
public class DeepLinkCommuneHelper {

    private static final String HOST_COMMUNE_USER_CENTER = "communeusercenter"; // 我的问答

    public static void startCommuneUserCenter(Context context, Bundle bundle) {
        if (DeepLinkSwitch.getInstance().isSwitchOpen(AuraBundleInfos.MASK_AURA_SWITCH_COMMUNE)) {
            // Host only, with no path; all parameters travel in the bundle.
            String url = new DeepLinkUri.Builder().scheme("jingdong").host(HOST_COMMUNE_USER_CENTER).toString();
            DeepLinkDispatch.startActivityDirect(context, url, bundle);
        }
    }
}
