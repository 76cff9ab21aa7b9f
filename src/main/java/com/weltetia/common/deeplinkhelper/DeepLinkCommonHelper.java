package com.weltetia.common.deeplinkhelper;

import android.content.Context;
import android.os.Bundle;

import com.weltetia.common.deeplink.DeepLink;
import com.weltetia.sdk.deeplink.DeepLinkUri;

/**
 * 按 host 打开 deeplinkMain.json 中登记的页面
 */
public class DeepLinkCommonHelper {

    /**
     * 打开 jingdong://host 对应的页面
     */
    public static void startActivityDirect(Context context, String host, Bundle bundle) {
        DeepLinkUri.Builder builder = new DeepLinkUri.Builder().scheme(DeepLink.JD_SCHEME).host(host);
        DeepLink.startActivityDirect(context, builder.toString(), bundle);
    }
}
