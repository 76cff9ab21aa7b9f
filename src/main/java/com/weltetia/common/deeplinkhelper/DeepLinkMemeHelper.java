/*
 * Opens the discovery channel's search page by handing the full deep link URI in HOST_SEARCH, with
 * the caller's bundle as extras, to DeepLinkDispatch.
 */
package com.weltetia.common.deeplinkhelper;

import android.content.Context;
import android.os.Bundle;

import com.weltetia.sdk.deeplink.DeepLinkDispatch;

/**
 * 觅觅（发现）频道的页面入口（deep link host "meme"）
 */
public class DeepLinkMemeHelper {

    public static final String HOST_SEARCH = "jingdong://meme/search";

    public static void startSearchActivity(Context context, Bundle bundle) {
        DeepLinkDispatch.startActivityDirect(context, HOST_SEARCH, bundle);
    }
}
