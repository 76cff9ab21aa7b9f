/*
 * Handles a caught crash in two steps. First it posts a task that finishes the current activity,
 * if there is one. Then it shows the error activity when the app is in the foreground main
 * process; otherwise it marks the crash "back" and hands it to CrashService.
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

public class CrashHandlerImpl implements CrashInterceptor {
	@Override
	public void onCrashInfo(Context context, CrashInfo crashInfo) {
		IMyActivity myActivity = BaseFrameUtil.getInstance().getCurrentMyActivity();
		if (myActivity != null) {
			if (Log.D)
				Log.d("MyUncaughtExceptionHandler", "myActivity!= null 将其finish掉了");
			myActivity.post(new FinishActivityTask(this, myActivity));
		}
		try {
			Intent i = new Intent();
            if (ProcessUtil.isAppInForeground() && ProcessUtil.isMainProcess()) {
				i.putExtra("crash", crashInfo);
				// The context may not be an Activity, and Android requires FLAG_ACTIVITY_NEW_TASK
				// to start an activity from such a context.
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.setClass(context, BaseApplication.getErrorActivityClass());
				context.startActivity(i);
			} else {
				crashInfo.bisType = "back";
				i.putExtra("crash", crashInfo);
				i.setClass(context, CrashService.class);
				context.startService(i);
			}
		} catch (Throwable t) {
			// 跳转失败时直接退出进程，不能自己crash自己
			t.printStackTrace();
			// If the activity or service cannot be started, the process exits with status 0
			// instead of throwing again inside crash handling.
			System.exit(0);
		}
	}
}
