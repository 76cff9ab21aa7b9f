/*
 * Holds the shared state of the fix-screen handlers: the views and activity they update, plus the
 * fixing and fixed flags. exit notifies SafeModeManager, finishes a live activity and kills the
 * process shortly after.
 */
package com.weltetia.app.mall.safemode;

import android.app.Activity;
import android.widget.Button;
import android.widget.TextView;

/**
 * 安全模式OUI界面对应的事件处理
 */
public abstract class SafeModeHandler {
    public boolean fixed;
    protected TextView stateText;
    protected TextView infoText;
    protected TextView exitText;
    protected Button fixButton;
    protected Activity activity;
    protected boolean fixing;

    public abstract void handleFix(String apkPath);

    public void exit() {
        SafeModeManager.getInstance().onExit();

        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
        SafeModeFileUtil.killProcessDelayed();
    }
}
