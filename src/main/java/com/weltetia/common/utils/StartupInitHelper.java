/*
 * Applies the night-mode brightness to the window each time the start page resumes.
 */
package com.weltetia.common.utils;

import android.app.Activity;
import android.view.WindowManager;

/**
 * 启动页恢复时的初始化：按夜间模式设置应用亮度（未开启时跟随系统）。
 */
public class StartupInitHelper {

    public static void init(Activity activity) {
        // -1 is WindowManager's no-override value, so with night mode off, or no saved alpha, the
        // window follows the system brightness.
        float lightValue = -1.0f;
        if (CommonUtil.getBooleanFromPreference("nightModeSwitch", false)) {
            lightValue = CommonUtil.getJdSharedPreferences().getFloat("nightModeAlpha", -1.0f);
        }
        // 亮度设在最外层的父 Activity 的窗口上
        Activity act = activity;
        while (act.getParent() != null) {
            act = act.getParent();
        }
        WindowManager.LayoutParams lp = act.getWindow().getAttributes();
        lp.screenBrightness = lightValue;
        act.getWindow().setAttributes(lp);
    }
}
