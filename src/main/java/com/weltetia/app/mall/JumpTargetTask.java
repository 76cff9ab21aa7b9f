/*
 * Runnable that carries out a jump described by a JumpInfo. In debug builds it logs the module id
 * and every bundle entry. It then either jumps at once or, if the activity is not yet shown,
 * stores a DelayedJumpTask in the activity's pendingJumpTask to run later. In both cases the
 * activity's jumpState becomes 2.
 */
package com.weltetia.app.mall;

import android.os.Bundle;

import java.util.Set;

import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.jump.OpenAppJumpController;
import com.weltetia.corelib.utils.Log;

class JumpTargetTask implements Runnable {
	final MainFrameActivity activity;
	final OpenAppJumpController.JumpInfo jumpInfo;

	JumpTargetTask(MainFrameActivity activity, OpenAppJumpController.JumpInfo jumpInfo) {
		this.activity = activity;
		this.jumpInfo = jumpInfo;
	}

	@Override
	public void run() {
		int moduleId = jumpInfo.getModuleId();
		Bundle bundle = jumpInfo.getBundle();
		if (Log.D) {
			Log.d(activity.TAG, "toTargetActivity moduleId -->> " + moduleId);
		}
		// Logs each bundle entry separately, and is skipped when the bundle is null.
		if (Log.D && null != bundle) {
			Log.d(activity.TAG, "bundle -->> " + bundle);
			Set<String> keys = bundle.keySet();
			for (String key : keys) {
				Object value = bundle.get(key);
				Log.d(activity.TAG, "bundle key value -->> " + key + "：" + value);
			}
		}
		
		// Defer the jump until the activity is shown
		if (!activity.isShow) {
			// Overwrites any earlier pending task, so only the latest jump is kept.
			activity.pendingJumpTask = new DelayedJumpTask(this, moduleId, bundle);
		} else {
			JumpUtil.toTargetPage(activity, moduleId, bundle);
		}
		activity.jumpState = 2;
	}
}
