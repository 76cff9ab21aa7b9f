/*
 * When WebViewFloorCtrl reports its view displayed, marks the fragment's floor as shown, makes the
 * navigation visible if a helper exists, then calls the fragment's onFloorShown hook.
 */
package com.weltetia.app.mall.home;

import com.weltetia.app.mall.home.floor.common.WebViewFloorCtrl;

final class FloorDisplayListener implements WebViewFloorCtrl.OnDisplayedListener {
    final JDHomeFragment fragment;

    FloorDisplayListener(JDHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onXViewDisplayed() {
        fragment.floorDisplayed = true;
        if (fragment.navHelper != null) {
            fragment.navHelper.setNavVisible(true);
        }
        fragment.onFloorShown();
    }
}
