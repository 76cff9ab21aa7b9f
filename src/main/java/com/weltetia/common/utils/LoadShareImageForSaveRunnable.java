/*
 * Loads the share image and passes SaveShareImageRunnable as the follow-up task, which saves it.
 */
package com.weltetia.common.utils;

final class LoadShareImageForSaveRunnable implements Runnable {
    public final void run() {
        ShareUtil.loadImageShare(120, new SaveShareImageRunnable(this));
    }
}
