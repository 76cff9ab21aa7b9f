/*
 * Holds in one static flag, for the whole process, whether the privacy page is showing; agreeing
 * clears it.
 */
package com.weltetia.app.mall.main;

import android.app.Activity;

/**
 * 隐私说明页的状态：页面显示中，直到用户同意。
 */
public class PrivacyHelper {
    private static boolean privacyShowing;

    public static void setPrivacyShowing(Activity activity, boolean showing) {
        privacyShowing = showing;
    }

    /** 同意后说明页不再显示 */
    public static void onPrivacyAgreed(Activity activity) {
        setPrivacyShowing(activity, false);
    }
}
