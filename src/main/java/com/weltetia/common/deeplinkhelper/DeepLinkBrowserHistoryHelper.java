/*
 * Opens the browsing-history list by class name, always as a fresh launch without SINGLE_TOP,
 * passing the caller's bundle through as extras.
 */
package com.weltetia.common.deeplinkhelper;

import android.app.Activity;
import android.os.Bundle;

/**
 * 浏览历史（extras：title、extra_history_switches）的页面入口
 */
public class DeepLinkBrowserHistoryHelper {

    static final String HISTORY_LIST_ACTIVITY = "com.weltetia.app.mall.personel.browserhistory.HistoryListActivity";

    public static void startBrowserHistoryActivity2(Activity activity, Bundle bundle) {
        DeepLinkCommonHelper.startByName(activity, HISTORY_LIST_ACTIVITY, bundle, true);
    }
}
