/*
 * Adapts the restart helper's screen-off callback: when the screen goes off, the held result
 * service kills its process quietly.
 */
package com.weltetia.app.mall.hotfix.tinker.service;

import com.weltetia.app.mall.hotfix.tinker.util.TinkerRestartHelper;

class KillListener implements TinkerRestartHelper.ScreenOffCallback {
    final SampleResultService service;

    KillListener(SampleResultService service) {
        this.service = service;
    }

    @Override
    public void onScreenOff() {
        service.killProcessQuietly();
    }
}
