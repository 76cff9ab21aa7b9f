/*
 * Waits for the server configuration to be ready, then fetches the new-feature wizard only when
 * initLogin returns true; otherwise it does nothing.
 */
package com.weltetia.app.mall.utils;

import com.weltetia.common.utils.ServerConfigManager;

final class LoginWizardCallback implements ServerConfigManager.ServerConfigReadyListener {
    final UpdateInitialization updateInitialization;

	LoginWizardCallback(UpdateInitialization paramUpdateInitialization) {
		this.updateInitialization = paramUpdateInitialization;
	}

	@Override
	public final void onServerConfigReady() {
		if (this.updateInitialization.initLogin()) {
			this.updateInitialization.newFeatureWizard();
		}
	}
}
