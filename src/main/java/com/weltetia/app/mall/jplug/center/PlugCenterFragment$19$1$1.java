/*
 * Carries one download progress sample onto the UI thread and hands it, with the progress dialog's
 * bar and three text views, to the fragment's doUpdateUI.
 */
package com.weltetia.app.mall.jplug.center;

class PlugCenterFragment$19$1$1 implements Runnable {
    final PlugCenterFragment$19$1 outer;
    final long currentSize;
    final long total;

    PlugCenterFragment$19$1$1(PlugCenterFragment$19$1 listener, long currentSize, long total) {
        outer = listener;
        this.currentSize = currentSize;
        this.total = total;
    }

    public void run() {
        outer.outer.outer.doUpdateUI(currentSize, total, outer.progressBar, outer.speedText, outer.percentText, outer.downloadingText);
    }
}
