/*
 * Foreground state comes from the shared BackForegroundWatcher instance.
 */
package com.weltetia.app.mall.utils;

import com.weltetia.common.utils.BackForegroundWatcher;

/**
 * 应用是否在前台（有已启动的页面）
 */
public class AppStateUtils {

    public static boolean isForeground() {
        return BackForegroundWatcher.getInstance().isForeground();
    }
}
