/*
 * Opens the login page from the currently tracked activity and passes a LoginCallback built from
 * the caller and its source tag.
 */
package com.weltetia.app.mall.utils.ui;

import com.weltetia.app.mall.ActivityTracker;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.deeplinkhelper.DeepLinkLoginHelper;

public class LoginHelper {

    /**
     * 显示登录页面
     */
    public static void startLogin(final BaseActivity mySelf, String from) {
        // The launching context is the tracked current activity, not mySelf; mySelf is used only
        // by the callback.
        DeepLinkLoginHelper.startLoginActivity(ActivityTracker.getInstance().getCurrentMyActivity(), null,
                new LoginCallback(mySelf, from), from);
    }

}
