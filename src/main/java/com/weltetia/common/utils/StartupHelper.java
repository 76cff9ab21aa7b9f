/*
 * Records the splash screen's two checkpoints with StartupTimer: 1 before the startup checks and 5
 * just before the main frame is entered.
 */
package com.weltetia.common.utils;

import com.weltetia.app.mall.crash.StartupTimer;

/**
 * 启动页（MainActivity）的启动耗时打点：StartupTimeInfo 以 checkpoints[1]..[5] 计启动页耗时，
 * 以 [5]..[2] 计进入主框架的等待。
 */
public class StartupHelper {

    /** 启动页开始启动检查（MAC、权限） */
    public static final int CHECKPOINT_STARTUP_CHECK = 1;
    /** 启动页检查完毕，即将进入主框架 */
    public static final int CHECKPOINT_ENTER_MAIN_FRAME = 5;

    public static void beforeStartupCheck() {
        StartupTimer.recordCheckpoint(CHECKPOINT_STARTUP_CHECK);
    }

    public static void beforeEnterMainFrame() {
        StartupTimer.recordCheckpoint(CHECKPOINT_ENTER_MAIN_FRAME);
    }
}
