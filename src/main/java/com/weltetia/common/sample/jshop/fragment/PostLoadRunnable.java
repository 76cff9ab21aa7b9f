/*
 * Delayed step posted by ListUpdateRunnable; it hands that same page's JSON to the fragment's
 * handleUpdateInfo.
 */
package com.weltetia.common.sample.jshop.fragment;

final class PostLoadRunnable implements Runnable {
    final ListUpdateRunnable updateRunnable;

    PostLoadRunnable(ListUpdateRunnable updateRunnable) {
        this.updateRunnable = updateRunnable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.updateRunnable.loader.fragment.handleUpdateInfo(this.updateRunnable.json);
    }
}
