/*
 * Background thread started by ClearAndRestartListener that clears the Fresco disk cache while the
 * restart is being scheduled.
 */
package com.weltetia.app.mall.personel.more.view.activity;

import com.weltetia.jdsdk.image.JDFrescoUtils;

class FrescoCacheClearThread extends Thread {

    final ClearAndRestartListener parent;

    FrescoCacheClearThread(ClearAndRestartListener listener) {
        parent = listener;
    }

    @Override
    public void run() {
        JDFrescoUtils.clearDiskCache();
    }
}
