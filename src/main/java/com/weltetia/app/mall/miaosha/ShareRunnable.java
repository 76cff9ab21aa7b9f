/*
 * Adds a share entry with its two tracking labels to the activity, then refreshes the title menu
 * so the menu is rebuilt after the item exists.
 */
package com.weltetia.app.mall.miaosha;

import com.weltetia.common.entity.ShareInfo;

final class ShareRunnable implements Runnable {
    final MiaoShaLiangfanInnerActivity activity;
    final ShareInfo shareInfo;

    ShareRunnable(MiaoShaLiangfanInnerActivity activity, ShareInfo shareInfo) {
        this.activity = activity;
        this.shareInfo = shareInfo;
    }

    @Override
    public final void run() {
        activity.addShareItem(shareInfo, "Liangfan_Share", "Liangfan_Main");
        activity.refreshTitleMenu();
    }
}
