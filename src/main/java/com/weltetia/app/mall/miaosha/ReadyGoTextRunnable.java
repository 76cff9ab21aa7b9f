/*
 * Runnable that clears the footer's blank padding while pull-to-load is enabled, then sets the
 * ready-go text.
 */
package com.weltetia.app.mall.miaosha;

import com.weltetia.app.mall.R;

final class ReadyGoTextRunnable implements Runnable {
    final MiaoShaPullToRefreshListView listView;

    ReadyGoTextRunnable(MiaoShaPullToRefreshListView miaoShaPullToRefreshListView) {
        this.listView = miaoShaPullToRefreshListView;
    }

    public final void run() {
        if (this.listView.footer != null && this.listView.mEnablePullLoad) {
            this.listView.footBlank.setPadding(0, 0, 0, 0);
        }
        // The text is set even when pull-to-load is disabled or the footer is null.
        this.listView.footTv.setText(this.listView.getResources().getString(R.string.miaosha_footer_ready_go));
    }
}
