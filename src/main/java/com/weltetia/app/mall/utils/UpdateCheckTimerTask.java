/*
 * A timer task that runs an update check with true and a null activity, then calls reportFailEvent
 * on the same UpdateInitialization.
 */
package com.weltetia.app.mall.utils;

import java.util.TimerTask;

final class UpdateCheckTimerTask extends TimerTask {
    final UpdateInitialization updateInitialization;

	UpdateCheckTimerTask(UpdateInitialization paramUpdateInitialization) {
		this.updateInitialization = paramUpdateInitialization;
	}

	@Override
	public final void run() {
		this.updateInitialization.checkSoftwareUpdated(true, null);
		this.updateInitialization.reportFailEvent();
	}
}
