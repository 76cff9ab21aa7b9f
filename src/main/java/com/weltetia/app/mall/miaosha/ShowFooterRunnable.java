/*
 * Runnable that collapses the list footer to a 1 px row. It acts only when the footer exists,
 * pull-to-load is enabled and the list itself is visible.
 */
package com.weltetia.app.mall.miaosha;

import android.view.View;
import android.widget.AbsListView;

final class ShowFooterRunnable implements Runnable {
    final MiaoShaPullToRefreshListView listView;

    ShowFooterRunnable(MiaoShaPullToRefreshListView miaoShaPullToRefreshListView) {
        this.listView = miaoShaPullToRefreshListView;
    }

    public final void run() {
        // FooterTouchListener starts a load only when the footer is taller than 1 px, so this
        // collapsed height counts as not pulled.
        if (this.listView.footer != null && this.listView.mEnablePullLoad && this.listView.getVisibility() == View.VISIBLE) {
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 1);
            this.listView.footer.setLayoutParams(layoutParams);
        }
    }
}
