/*
 * Forwards each splash animation that an icon floor animation reports as ready to the icon
 * adapter's animation binder. The index is ignored.
 */
package com.weltetia.app.mall.home.floor.view.adapter;

import com.weltetia.app.mall.home.floor.animation.IconFloorAnimation;
import com.weltetia.app.mall.home.floor.animation.SplashAnimation;

class IconAnimationCallback implements IconFloorAnimation.ReadyCallback {
    final IconFloorAdapter outerAdapter;

    IconAnimationCallback(IconFloorAdapter outerAdapter) {
        this.outerAdapter = outerAdapter;
    }

    @Override
    public void onReady(SplashAnimation splashAnimation, int index) {
        // Splash animations are collected on the binder held by the adapter, which is set when the
        // adapter is constructed.
        outerAdapter.mMallHomeAnimationCtrl.addSplashAnimation(splashAnimation);
    }
}
