/*
 * Thread that names itself, sets AppInitHelper.networkInitStarted before calling initNetwork, and
 * so lets code reading the flag see the start while network setup is still running.
 */
package com.weltetia.app.mall;

import com.weltetia.app.mall.utils.AppInitHelper;
import com.weltetia.app.mall.utils.UpdateInitialization;

/**
 * 网络初始化线程
 */
final class MainFrameNetworkInitThread extends Thread {
    final MainFrameActivity activity;

    MainFrameNetworkInitThread(MainFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        setName("MainFrameActivity_initNetwork");
        AppInitHelper.networkInitStarted = true;
        UpdateInitialization.getUpdateInitializationInstance().initNetwork();
    }
}
