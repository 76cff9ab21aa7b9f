/*
 * Loads the share image and passes ShareAfterImageLoadRunnable as the follow-up task, which shares
 * it.
 */
package com.weltetia.common.utils;

final class LoadShareImageRunnable implements Runnable {
    public final void run() {
        ShareUtil.loadImageShare(120, new ShareAfterImageLoadRunnable(this));
    }
}
