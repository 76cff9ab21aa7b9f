package com.weltetia.app.mall.utils;

import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.login.LoginUserHelper;

/**
 * 商城的登录用户。
 * The user state itself (hasLogin, getLoginUserName, getLoginUserInfo ...) is static in
 * LoginUserBase; the instance hands login flows on to LoginUserHelper.
 */
public class LoginUser extends LoginUserBase {
    private static LoginUser instance;

    public static synchronized LoginUser getInstance() {
        if (instance == null) {
            instance = new LoginUser();
        }
        return instance;
    }

    /** 登录凭证 */
    public static String getLoginUserCat() {
        return getLoginUserCert();
    }

    /** 已登录时直接执行runnable，否则先跳转登录界面，登录成功后执行 */
    public void executeLoginRunnable(IMyActivity activity, Runnable runnable) {
        LoginUserHelper.getInstance().executeLoginRunnable(activity, runnable);
    }

    public void executeLoginRunnable(IMyActivity activity, Runnable runnable, int requestCode) {
        LoginUserHelper.getInstance().executeLoginRunnable(activity, runnable, requestCode);
    }

    public void executeLoginRunnable(IMyActivity activity, Runnable runnable, String message) {
        LoginUserHelper.getInstance().executeLoginRunnable(activity, runnable, message);
    }

    public void executeLoginRunnable(IMyActivity activity, Runnable runnable, String message, boolean isfinishActivity) {
        LoginUserHelper.getInstance().executeLoginRunnable(activity, runnable, message, isfinishActivity);
    }

    public void executeLoginRunnable(IMyActivity activity, Runnable runnable, String message, boolean isfinishActivity, int requestCode) {
        LoginUserHelper.getInstance().executeLoginRunnable(activity, runnable, message, isfinishActivity, requestCode);
    }

    /**
     * Starts the login screen whether or not a user is logged in; message is toasted first when
     * not empty.
     */
    public void startLoginActivity(IMyActivity activity, String message, boolean isfinishActivity, int requestCode) {
        LoginUserHelper.getInstance().startLoginActivity(activity, message, isfinishActivity, requestCode);
    }
}
