/*
 * Clears the spacer's bottom padding when a footer exists and pull-to-load is on, then sets the
 * footer text to the ready-go string.
 */
package com.weltetia.app.mall.miaosha.view.widget;

import com.weltetia.app.mall.R;

class FooterReadyTextTask implements Runnable {

    final MiaoShaCommonPullRefreshListView listView;

    FooterReadyTextTask(MiaoShaCommonPullRefreshListView listView) {
        this.listView = listView;
    }

    public void run() {
        if (listView.errorFooter != null && listView.mEnablePullLoad) {
            listView.footBlank.setPadding(0, 0, 0, 0);
        }
        // The text is set even when the padding step is skipped, so footerTv must be non-null.
        listView.footerTv.setText(listView.getResources().getString(R.string.miaosha_category_footer_ready_go));
    }
}
