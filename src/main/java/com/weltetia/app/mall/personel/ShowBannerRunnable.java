/*
 * Makes the box's red-dot image visible; posted by BannerShowListener when isShow is 1.
 */
package com.weltetia.app.mall.personel;

import android.view.View;

//显示红点

final class ShowBannerRunnable implements Runnable {
    final BannerShowListener listener;

    ShowBannerRunnable(BannerShowListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.firstBox.redPointImage.setVisibility(View.VISIBLE);
    }
}
