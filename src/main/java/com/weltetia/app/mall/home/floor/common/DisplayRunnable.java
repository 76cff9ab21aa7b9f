/*
 * Runs on the main-looper handler to show the controller's already preloaded XView.
 */
package com.weltetia.app.mall.home.floor.common;

final class DisplayRunnable implements Runnable {
    final WebViewFloorCtrl ctrl;

    DisplayRunnable(WebViewFloorCtrl ctrl) {
        this.ctrl = ctrl;
    }

    public final void run() {
        ctrl.xView.displayXView();
    }
}
