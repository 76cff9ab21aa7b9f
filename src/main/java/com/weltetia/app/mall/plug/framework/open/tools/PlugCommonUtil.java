/*
 * Casts an Activity to IMyActivity for plugin code and returns null when the activity does not
 * implement that interface.
 */
package com.weltetia.app.mall.plug.framework.open.tools;

import android.app.Activity;

import com.weltetia.common.frame.IMyActivity;

@Deprecated
public class PlugCommonUtil {
    /**
     * getIMyActivity(activity) description：获取IMyActivity实例（插件使用）
     *
     * @param activity
     * @return IMyActivity
     */
    public static IMyActivity getIMyActivity(Activity activity) {
        IMyActivity myActivity;
        // A null activity fails the instanceof test, so it also yields null instead of throwing.
        if (activity instanceof IMyActivity) {
            myActivity = (IMyActivity) activity;
        } else {
            myActivity = null;
        }
        return myActivity;
    }
}
