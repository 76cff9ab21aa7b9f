/*
 * Confirms a disk cache clear: starts a background thread that clears the Fresco disk cache, shows
 * loading, sets the "qingchubendihuancun" item to "0M" without waiting for the thread, and cancels
 * the dialog.
 */
package com.weltetia.app.mall.personel.more.view.activity;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

class ClearDiskCacheListener implements View.OnClickListener {

    final MoreSettingActivity activity;

    final JDDialog dialog;

    ClearDiskCacheListener(MoreSettingActivity activity, JDDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        new DiskCacheClearThread(this).start();
        activity.showLoading();
        activity.updateCacheItem(0 + "M", "qingchubendihuancun");
        dialog.cancel();
    }
}
