/*
 * Runnable holding a module id and bundle captured by JumpTargetTask. It later opens that target
 * page from the parent task's activity, letting a jump wait until the activity is shown.
 */
package com.weltetia.app.mall;

import android.os.Bundle;

import com.weltetia.common.jump.JumpUtil;

class DelayedJumpTask implements Runnable {
	final JumpTargetTask parentTask;
	final int moduleId;
	final Bundle bundle;

	DelayedJumpTask(final JumpTargetTask jumpTargetTask, int moduleId, Bundle bundle) {
		this.parentTask = jumpTargetTask;
		this.moduleId = moduleId;
		this.bundle = bundle;
	}

	@Override
	public void run() {
		JumpUtil.toTargetPage(parentTask.activity, moduleId, bundle);
	}
}
