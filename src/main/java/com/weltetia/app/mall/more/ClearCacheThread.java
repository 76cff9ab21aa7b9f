/*
 * Thread that clears the Fresco disk cache through JDFrescoUtils.clearDiskCache, started by
 * ClearAllCacheListener on each click.
 */
package com.weltetia.app.mall.more;

import com.weltetia.jdsdk.image.JDFrescoUtils;

final class ClearCacheThread extends Thread {
    final ClearAllCacheListener owner;

    ClearCacheThread(ClearAllCacheListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        JDFrescoUtils.clearDiskCache();
    }
}
