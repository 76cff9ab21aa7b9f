/*
 * Background thread started by ClearDiskCacheListener that clears the Fresco disk cache off the UI
 * thread.
 */
package com.weltetia.app.mall.personel.more.view.activity;

import com.weltetia.jdsdk.image.JDFrescoUtils;

class DiskCacheClearThread extends Thread {

    final ClearDiskCacheListener parent;

    DiskCacheClearThread(ClearDiskCacheListener listener) {
        parent = listener;
    }

    @Override
    public void run() {
        JDFrescoUtils.clearDiskCache();
    }
}
