/*
 * Serves as the kill-stage callback for BaseFrameUtil and re-runs app initialization through the
 * given AppInitHelper, passing the MyApplication singleton rather than the stored application
 * field.
 */
package com.weltetia.app.mall;

import com.weltetia.app.mall.utils.AppInitHelper;
import com.weltetia.common.BaseFrameUtil;

/**
 * 应用被杀后的重初始化阶段
 */
final class AppKillStageTask implements BaseFrameUtil.KillSatage {
    final MyApplication application;
    final AppInitHelper initializer;

    AppKillStageTask(MyApplication application, AppInitHelper initializer) {
        this.application = application;
        this.initializer = initializer;
    }

    @Override
    public final void run() {
        initializer.reinitialize(MyApplication.getInstance());
    }
}
