/*
 * Clears cached images through FileService.clearAllCacheImages on whichever thread executes it.
 */
package com.weltetia.app.mall.personel.more.view.activity;

import com.weltetia.jdsdk.network.toolbox.FileService;

class ClearImageCacheRunnable implements Runnable {

    final MoreSettingActivity activity;

    ClearImageCacheRunnable(MoreSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        FileService.clearAllCacheImages();
    }
}
