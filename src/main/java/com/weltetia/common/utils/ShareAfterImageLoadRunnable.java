/*
 * Runs after the share image loads and shares ShareUtil's current share info through
 * ShareImageHelper with the flag true.
 */
package com.weltetia.common.utils;

final class ShareAfterImageLoadRunnable implements Runnable {
    final LoadShareImageRunnable loader;

    ShareAfterImageLoadRunnable(LoadShareImageRunnable loadshareimagerunnable) {
        this.loader = loadshareimagerunnable;
    }

    public final void run() {
        ShareImageHelper.share(ShareUtil.mShareInfo, true);
    }
}
