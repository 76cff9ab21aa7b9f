/*
 * Mirrors the display listener: on floor close it clears floorDisplayed, hides the navigation when
 * a helper exists, then calls the fragment's onFloorHidden hook.
 */
package com.weltetia.app.mall.home;

import com.weltetia.app.mall.home.floor.common.WebViewFloorCtrl;

final class FloorHideListener implements WebViewFloorCtrl.OnFloorClosedListener {
    final JDHomeFragment fragment;

    FloorHideListener(JDHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFloorClosed() {
        fragment.floorDisplayed = false;
        if (fragment.navHelper != null) {
            fragment.navHelper.setNavVisible(false);
        }
        fragment.onFloorHidden();
    }
}
