/*
 * Thread that runs ReactNativeUpdate.reactUnzipSo, so unpacking the React Native libraries happens
 * off the thread that starts it.
 */
package com.weltetia.app.mall;

import com.weltetia.common.jdreactFramework.download.ReactNativeUpdate;

/**
 * React so 库解压线程
 */
final class MainFrameReactUnzipThread extends Thread {
    final MainFrameActivity activity;

    MainFrameReactUnzipThread(MainFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ReactNativeUpdate.getInstance().reactUnzipSo();
    }
}
