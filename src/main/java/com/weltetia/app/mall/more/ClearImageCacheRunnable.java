/*
 * Runnable that deletes the cached images kept by FileService via clearAllCacheImages; both
 * clear-cache listeners run it on a new Thread.
 */
package com.weltetia.app.mall.more;

import com.weltetia.jdsdk.network.toolbox.FileService;

/**
 * 要清理的 缓存
 */

final class ClearImageCacheRunnable implements Runnable {
    final MoreSettingActivity activity;

    ClearImageCacheRunnable(MoreSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        FileService.clearAllCacheImages();
    }
}
