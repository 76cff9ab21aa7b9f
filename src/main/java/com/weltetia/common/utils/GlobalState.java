package com.weltetia.common.utils;

/**
 * 应用运行期的全局状态
 */
public class GlobalState {

    /** 本次启动是否为安装后首次启动（显示引导页） */
    public static boolean isFirstLaunch = false;
}
