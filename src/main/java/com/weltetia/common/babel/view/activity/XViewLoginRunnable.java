/*
 * Runnable that holds everything needed to show a floor's XView later. When run, it asks
 * BabelModuleFragment to show the XView with the jump's srv and the module id.
 */
package com.weltetia.common.babel.view.activity;

import com.weltetia.common.XView.XViewEntity;
import com.weltetia.common.entity.JumpEntity;

/**
 * 登录后打开楼层配置的XView
 */
class XViewLoginRunnable implements Runnable {
    final BabelModuleFragment fragment;
    final XViewEntity viewEntity;
    final JumpEntity jumpEntity;
    final String moduleId;

    XViewLoginRunnable(BabelModuleFragment fragment, XViewEntity viewEntity, JumpEntity jumpEntity, String moduleId) {
        this.fragment = fragment;
        this.viewEntity = viewEntity;
        this.jumpEntity = jumpEntity;
        this.moduleId = moduleId;
    }

    @Override
    public void run() {
        // jumpEntity is first read here, so it must be non-null when the runnable runs, and its
        // srv is taken at that moment.
        fragment.showXViewForModule(viewEntity, jumpEntity.getSrv(), moduleId);
    }
}
