/*
 * Lighter clear handler than ClearAllCacheListener: it starts one thread for the Fresco disk cache
 * and one for FileService cache images, shows "0M" on the "qingchubendihuancun" item and cancels
 * the dialog. It does no Aura cleanup and no restart.
 */
package com.weltetia.app.mall.more;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

/**
 * 要清理的 缓存
 */
final class ClearCacheListener implements View.OnClickListener {
    final MoreSettingActivity activity;
    final JDDialog jdDialog;

    ClearCacheListener(MoreSettingActivity activity, JDDialog jdDialog) {
        this.activity = activity;
        this.jdDialog = jdDialog;
    }

    @Override
    public final void onClick(View v) {
        new ClearDiskCacheThread(this).start();
        new Thread(new ClearImageCacheRunnable(activity)).start();
        MoreSettingActivity.postItemContent(activity, "0M", "qingchubendihuancun");
        jdDialog.cancel();
    }
}
