/*
 * Applies the saved night mode to one activity's window: applyNightMode reads the switch and the
 * level from CommonUtil's JdSharedPreferences and passes them to setScreenAlpha, which sets the
 * window brightness or clears the override.
 */
package com.weltetia.common.utils;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.WindowManager;

/**
 * 夜间模式：开关 "nightModeSwitch" 与亮度 "nightModeAlpha" 存在京东偏好里（设置页写入），
 * 开启时把窗口亮度压到该值。
 */
public class NightModeUtil {

    /**
     * 设置窗口亮度；off 为 true 或 alpha 小于 0 时恢复系统亮度。
     */
    public static void setScreenAlpha(Activity activity, float alpha, boolean off) {
        if (activity == null) {
            return;
        }
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // A negative level also means system brightness, so a missing saved value (-1) never
        // darkens the screen.
        params.screenBrightness = (off || alpha < 0) ? WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE : alpha;
        activity.getWindow().setAttributes(params);
    }

    /**
     * 按保存的夜间模式设置当前页面的亮度
     */
    public static void applyNightMode(Activity activity) {
        SharedPreferences prefs = CommonUtil.getJdSharedPreferences();
        // Without preferences the window is left as it is.
        if (prefs == null) {
            return;
        }
        boolean on = prefs.getBoolean("nightModeSwitch", false);
        setScreenAlpha(activity, prefs.getFloat("nightModeAlpha", -1.0F), !on);
    }

    /**
     * 页面恢复时调用，同 applyNightMode
     */
    public static void setNightModeAlpha(Activity activity) {
        applyNightMode(activity);
    }
}
