/*
 * Runnable that sets the footer text to either the ready string or the not-ready string from
 * resources, chosen by the flag given at construction.
 */
package com.weltetia.app.mall.miaosha;

import com.weltetia.app.mall.R;

final class FooterTextRunnable implements Runnable {
    final MiaoShaPullToRefreshListView listView;

    final boolean ready;

    FooterTextRunnable(MiaoShaPullToRefreshListView miaoShaPullToRefreshListView, boolean z) {
        this.listView = miaoShaPullToRefreshListView;
        this.ready = z;
    }

    public final void run() {
        // FooterTouchListener passes true once the drag height reaches FOOTER_HEIGHT, and false
        // when it falls back below it.
        if (this.ready) {
            this.listView.footTv.setText(this.listView.getResources().getString(R.string.miaosha_footer_ready));
        } else {
            this.listView.footTv.setText(this.listView.getResources().getString(R.string.miaosha_footer_not_ready));
        }
    }
}
