/*
 * Runnable that applies a dragged footer height to the list footer. It acts only while the footer
 * exists and pull-to-load is enabled.
 */
package com.weltetia.app.mall.miaosha;

import android.widget.AbsListView;

final class FooterHeightRunnable implements Runnable {
    final MiaoShaPullToRefreshListView listView;

    final int height;

    FooterHeightRunnable(MiaoShaPullToRefreshListView miaoShaPullToRefreshListView, int i) {
        this.listView = miaoShaPullToRefreshListView;
        this.height = i;
    }

    public final void run() {
        // Once the drag passes 1 px while the footer is still shorter than FOOTER_HEIGHT, the
        // footer leaves its collapsed layout and switches to wrap-content so its content can show.
        if (this.listView.footer != null && this.listView.mEnablePullLoad && this.listView.footer.getHeight() < this.listView.FOOTER_HEIGHT && this.height > 1) {
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
            this.listView.footer.setLayoutParams(layoutParams);
        }
        // Any drag beyond FOOTER_HEIGHT becomes bottom padding on the blank view. For example, a
        // height 40 px over FOOTER_HEIGHT gives 40 px of padding.
        if (this.listView.footer != null && this.listView.mEnablePullLoad && this.height > this.listView.FOOTER_HEIGHT) {
            this.listView.footBlank.setPadding(0, 0, 0, this.height - this.listView.FOOTER_HEIGHT);
        }
    }
}
