/*
 * Opens the bundle-pack detail page through its deep-link host, passing the caller's bundle as
 * extras.
 */
package com.weltetia.common.deeplinkhelper;

import android.content.Context;
import android.os.Bundle;

/**
 * 定制频道：套装详情页
 */
public class DeepLinkJDCustomChannelHelper {

    static final String HOST_JD_BUY_PACK = "jdbuypackactivity";

    public static void startJDBuyPackActivity(Context context, Bundle bundle) {
        DeepLinkCommonHelper.startActivityDirect(context, HOST_JD_BUY_PACK, bundle);
    }
}
