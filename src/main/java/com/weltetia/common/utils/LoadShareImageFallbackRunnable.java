/*
 * Loads the share image and passes ShareAfterImageLoadFallbackRunnable as the follow-up task.
 */
package com.weltetia.common.utils;

final class LoadShareImageFallbackRunnable implements Runnable {
    public final void run() {
        ShareUtil.loadImageShare(120, new ShareAfterImageLoadFallbackRunnable(this));
    }
}
