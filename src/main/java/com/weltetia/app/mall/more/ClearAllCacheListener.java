/*
 * Clears everything on click. It starts one thread for the Fresco disk cache and another for
 * FileService cache images, then cleans the Aura cache and shows "0M" on the "qingchubendihuancun"
 * item. After that it cancels the dialog, shows a toast and posts an app restart with a delay of
 * 500.
 */
package com.weltetia.app.mall.more;

import android.view.View;

import com.weltetia.app.mall.aura.AuraBundleInstaller;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * 要清理的 缓存
 */
final class ClearAllCacheListener implements View.OnClickListener {
    final MoreSettingActivity activity;
    final JDDialog jdDialog;

    ClearAllCacheListener(MoreSettingActivity activity, JDDialog jdDialog) {
        this.activity = activity;
        this.jdDialog = jdDialog;
    }

    @Override
    public final void onClick(View v) {
        new ClearCacheThread(this).start();
        new Thread(new ClearImageCacheRunnable(activity)).start();
        // 清除Aura缓存
        AuraBundleInstaller.cleanAuraCache();
        // The label becomes "0M" immediately, while the two clearing threads may still be running.
        MoreSettingActivity.postItemContent(activity, "0M", "qingchubendihuancun");
        jdDialog.cancel();
        ToastUtils.showToast("请稍等，系统重启中");
        // The restart is only delayed, not tied to the clearing threads, which are never joined.
        activity.post(new RestartAppRunnable(this), 500);
    }
}
