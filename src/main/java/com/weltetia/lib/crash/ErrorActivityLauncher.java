/*
 * Implements CrashAction by first posting a FinishActivityTask for the current framework activity,
 * if there is one. It then forwards the CrashInfo under the "crash" extra. In the foreground main
 * process the CrashInfo goes to the application's error activity in a new task. In any other case
 * it goes to CrashService, with bisType set to "back".
 */
package com.weltetia.lib.crash;

import android.content.Context;
import android.content.Intent;

import com.weltetia.common.BaseApplication;
import com.weltetia.common.BaseFrameUtil;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.ProcessUtil;
import com.weltetia.common.utils.crash.CrashService;
import com.weltetia.corelib.utils.Log;

/**
 * 启动ErrorActivity显示错误信息
 *
 */
public final class ErrorActivityLauncher implements CrashAction {

    @Override
    public final void showCrash(Context context, CrashInfo crash) {
        IMyActivity myActivity = BaseFrameUtil.getInstance().getCurrentMyActivity();
        if (null != myActivity) {
            if (Log.D) {
                Log.d("MyUncaughtExceptionHandler", "myActivity!= null 将其finish掉了");
            }
            myActivity.post(new FinishActivityTask(this, myActivity));
        }

        try {
            Intent intentAction = new Intent();
            if (ProcessUtil.isAppInForeground() && ProcessUtil.isMainProcess()) { //在前台且为主进程，启动ErrorActivity
                intentAction.putExtra("crash", crash);
                // FLAG_ACTIVITY_NEW_TASK is needed because the given context may not be an
                // Activity.
                intentAction.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intentAction.setClass(context, BaseApplication.getInstance().getErrorActivityClass());
                context.startActivity(intentAction);
            } else { //退出到后台
                crash.bisType = "back";//后台兜底方案
                intentAction.putExtra("crash", crash);
                intentAction.setClass(context, CrashService.class);
                context.startService(intentAction);
            }
        } catch (Throwable e) {
            // If building the intent or starting either component throws, the process exits with
            // status 0.
            e.printStackTrace();
            System.exit(0);
        }
    }
}
