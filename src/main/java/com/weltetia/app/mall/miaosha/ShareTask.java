/*
 * Runnable posted by BrandDataListener that adds the brand share entry to the activity with the
 * fixed labels "BrandSpecial_Share" and "BrandSpecial_Main", then refreshes the title menu.
 */
package com.weltetia.app.mall.miaosha;

import com.weltetia.common.entity.ShareInfo;

final class ShareTask implements Runnable {
    final ShareInfo info;
    final BrandDataListener listener;

    ShareTask(final BrandDataListener listener, final ShareInfo info) {
        this.listener = listener;
        this.info = info;
    }

    @Override
    public final void run() {
        this.listener.activity.addShareItem(this.info, "BrandSpecial_Share", "BrandSpecial_Main");
        this.listener.activity.refreshTitleMenu();
    }
}
