package com.weltetia.app.mall.hotfix.tinker.service;

/**
 * Screen-off callback that ends the current process through the service.
 */
class KillListener implements SampleResultService.ScreenOffWatcher.Callback2 {
    final SampleResultService service;

    KillListener(SampleResultService service) {
        this.service = service;
    }

    @Override
    public void onScreenOff() {
        service.killApp();
    }
}
