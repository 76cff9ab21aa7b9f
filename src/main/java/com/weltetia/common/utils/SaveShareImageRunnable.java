/*
 * Runs after the share image loads and passes ShareUtil's current activity and share info to
 * ShareImageSaver.save.
 */
package com.weltetia.common.utils;

final class SaveShareImageRunnable implements Runnable {
    final LoadShareImageForSaveRunnable loader;

    SaveShareImageRunnable(LoadShareImageForSaveRunnable loadshareimageforsaverunnable) {
        this.loader = loadshareimageforsaverunnable;
    }

    public final void run() {
        ShareImageSaver.save(ShareUtil.mActivity, ShareUtil.mShareInfo);
    }
}
