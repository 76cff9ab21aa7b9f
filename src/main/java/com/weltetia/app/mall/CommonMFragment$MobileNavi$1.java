/*
 * Runnable that applies a configuration string to the navigator of the fragment's web view. It
 * parses the string into a NavigatorConfig, merges that into the holder's currentConfig, then
 * reapplies the merged result.
 */
package com.weltetia.app.mall;

import com.weltetia.common.widget.NavigatorHolder;
import com.weltetia.corelib.utils.Log;

class CommonMFragment$MobileNavi$1 implements Runnable {
    final String configParam;
    final CommonMFragment.MobileNavi navi;

    CommonMFragment$MobileNavi$1(CommonMFragment.MobileNavi mobileNavi, String str) {
        this.navi = mobileNavi;
        this.configParam = str;
    }

    @Override // java.lang.Runnable
    public void run() {
        NavigatorHolder navigatorHolder = this.navi.fragment.mJdWebView.getNavigatorHolder();
        String str = this.configParam;
        Log.d("NavigatorHolder", "configParam:" + str);
        NavigatorHolder.NavigatorConfig config = NavigatorHolder.NavigatorConfig.parse(str);
        navigatorHolder.currentConfig.merge(config);
        // Applies currentConfig rather than the parsed config, so the merge above must run first.
        navigatorHolder.applyConfig(navigatorHolder.currentConfig);
    }
}
