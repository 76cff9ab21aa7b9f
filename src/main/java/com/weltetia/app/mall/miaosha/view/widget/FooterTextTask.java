/*
 * Sets the footer text from a state code: -2 selects the ready string, -1 selects the not-ready
 * string, and any other value leaves the text unchanged. The codes -2 and -1 are the same ones the
 * pull touch listener passes to setFooterText.
 */
package com.weltetia.app.mall.miaosha.view.widget;

import com.weltetia.app.mall.R;

class FooterTextTask implements Runnable {
    final MiaoShaCommonPullRefreshListView listView;
    final int state;

    FooterTextTask(MiaoShaCommonPullRefreshListView listView, int state) {
        this.listView = listView;
        this.state = state;
    }

    @Override
    public void run() {
        if (-2 == state) {
            listView.footerTv.setText(listView.getResources().getString(R.string.miaosha_category_footer_ready));
        } else if (-1 == state) {
            listView.footerTv.setText(listView.getResources().getString(R.string.miaosha_category_footer_not_ready));
        }
    }
}
