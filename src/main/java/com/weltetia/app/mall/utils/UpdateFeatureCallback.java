/*
 * Keeps an UpdateInitialization reference as a server-config feature callback; its onFeatureReady
 * body is empty, so a ready notification triggers no action here.
 */
package com.weltetia.app.mall.utils;

import com.weltetia.common.utils.ServerConfigManager;

class UpdateFeatureCallback implements ServerConfigManager.FeatureCallback {
    final UpdateInitialization updateInitialization;
    UpdateFeatureCallback(UpdateInitialization updateInitialization) {
        this.updateInitialization = updateInitialization;
    }

    @Override // com.weltetia.common.utils.ServerConfigManager.FeatureCallback
    public void onFeatureReady() {
    }
}
