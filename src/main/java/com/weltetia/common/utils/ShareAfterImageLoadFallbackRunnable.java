/*
 * Runs after the share image loads and shares ShareUtil's current share info through
 * ShareImageHelper with the flag false.
 */
package com.weltetia.common.utils;

final class ShareAfterImageLoadFallbackRunnable implements Runnable {
    final LoadShareImageFallbackRunnable loader;

    ShareAfterImageLoadFallbackRunnable(LoadShareImageFallbackRunnable loadshareimagefallbackrunnable) {
        this.loader = loadshareimagefallbackrunnable;
    }

    public final void run() {
        ShareImageHelper.share(ShareUtil.mShareInfo, false);
    }
}
