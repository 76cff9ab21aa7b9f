/*
 * Defers showing a dialog: the task keeps a controller and shows it only when run.
 */
package com.weltetia.app.mall.utils;

import com.weltetia.common.ui.DialogController;

class DialogShowTask implements Runnable{
	final DialogLauncher launcher;
	final DialogController dialogController;
	
	DialogShowTask(DialogLauncher launcher, DialogController dialogController) {
		this.launcher = launcher;
		this.dialogController = dialogController;
	}
	
	/**
	 * Calls show on whichever thread executes this task.
	 */
	public void run() {
		dialogController.show();
	}
}
