/*
 * Reacts to the "install_finish" and "module_finish" broadcasts. On install finish, only the
 * process whose pid matches the intent's "source" extra calls onInstallFinish and then starts the
 * DexInstallUtil service with "ACTION_INIT_MODULE". Module finish is forwarded to the abstract
 * onModuleFinish that subclasses supply.
 */
package com.weltetia.app.mall.broadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import com.weltetia.common.utils.DexInstallUtil;

/**
 * Dex安装完成的广播接收者
 */
public abstract class DexInstallBroadCastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent != null) {
			String action = intent.getAction();
			if ("install_finish".equals(action)) {
				int pid = intent.getIntExtra("source", -1);
				new StringBuilder("context package:").append(context.getPackageName()).append("  intent pid:")
						.append(pid);
				// A missing "source" extra gives -1, which no real pid matches, so the broadcast
				// is ignored.
				if (Process.myPid() == pid) {
					onInstallFinish();
					Intent initIntent = DexInstallUtil.createServiceIntent(context);
					initIntent.setAction("ACTION_INIT_MODULE");
					context.startService(initIntent);
				} else {
					new StringBuilder("diff context pid:").append(Process.myPid()).append("  intent pie:")
							.append(pid);
				}
			} else if ("module_finish".equals(action)) {
				onModuleFinish();
			}
		}

	}
	/**
	 * Empty hook that runs before the init service starts; override it to act first.
	 */
	public void onInstallFinish() {

	}
	public abstract void onModuleFinish();
}
