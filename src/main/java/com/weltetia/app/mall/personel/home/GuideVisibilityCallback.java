/*
 * Version check callback: when a guide is ready it posts a GuideShowTask through the fragment,
 * which decides whether to show the setting red dot; a hidden guide is ignored.
 */
package com.weltetia.app.mall.personel.home;

import com.weltetia.app.mall.personel.home.config.VersionUpdateManager;

/**
 * 版本检查回调
 */
class GuideVisibilityCallback implements VersionUpdateManager.VersionCheckCallback {

    final JDPersonalFragment fragment;

    GuideVisibilityCallback(JDPersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGuideReady() {
        fragment.post(new GuideShowTask(this));
    }

    @Override
    public void onGuideHidden() {
        // 不处理
    }
}
