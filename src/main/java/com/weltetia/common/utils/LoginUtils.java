package com.weltetia.common.utils;

import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.login.LoginUserBase;

/**
 * 退出登录时清除本地的登录信息
 */
public class LoginUtils {

    /**
     * Drops the signed-in user and the cookies that the requests and web views keep for it.
     */
    public static void clearLogin(IMyActivity activity) {
        LoginUserBase.logoutOnlineInfo();
        UserUtil.cleanData(activity);
    }
}
