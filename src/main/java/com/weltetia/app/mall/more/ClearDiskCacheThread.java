/*
 * Thread that clears the Fresco disk cache through JDFrescoUtils.clearDiskCache;
 * ClearCacheListener starts a new one per click.
 */
package com.weltetia.app.mall.more;

import com.weltetia.jdsdk.image.JDFrescoUtils;

final class ClearDiskCacheThread extends Thread {
    final ClearCacheListener owner;

    ClearDiskCacheThread(ClearCacheListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        JDFrescoUtils.clearDiskCache();
    }
}
