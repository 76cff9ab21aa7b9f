/*
 * Runnable posted by GuideVisibilityCallback that shows the setting red dot in the title bar when
 * homeStatusManager reports an update available and an update tip for the activity.
 */
package com.weltetia.app.mall.personel.home;

import android.view.View;

/**
 * 显示设置项红点的Runnable
 */
class GuideShowTask implements Runnable {

    final GuideVisibilityCallback owner;

    GuideShowTask(GuideVisibilityCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Both conditions must hold; otherwise the dot is left as it is, not hidden.
        if (owner.fragment.homeStatusManager.isUpdateAvailable() && owner.fragment.homeStatusManager.hasUpdateTip(owner.fragment.thisActivity)) {
            owner.fragment.titleBar.setSettingPointVisibility(View.VISIBLE);
        }
    }
}
