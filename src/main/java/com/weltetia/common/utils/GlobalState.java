/*
 * Holds a process-wide first-launch flag and builds an explicit intent for the main frame
 * activity.
 */
package com.weltetia.common.utils;

import android.content.Context;
import android.content.Intent;

/**
 * 应用运行期的全局状态
 */
public class GlobalState {

    /** 本次启动是否为安装后首次启动（显示引导页） */
    public static boolean isFirstLaunch = false;

    /** 启动页检查完毕后进入主框架的 intent */
    public static Intent createMainIntent(Context context) {
        Intent intent = new Intent();
        // The class is resolved by name within the context's package.
        intent.setClassName(context, "com.weltetia.app.mall.MainFrameActivity");
        return intent;
    }
}
