/*
 * Applies a pulled footer height to the list. While the footer is shorter than the threshold, it
 * gets wrap-content height so its content shows. Any pull beyond the threshold becomes bottom
 * padding on the blank spacer.
 */
package com.weltetia.app.mall.miaosha.view.widget;

import android.view.ViewGroup;
import android.widget.AbsListView;

class FooterHeightTask implements Runnable {
    
    final MiaoShaCommonPullRefreshListView listView;
    final int height;
    
    FooterHeightTask(MiaoShaCommonPullRefreshListView listView, int height) {
        this.listView = listView;
        this.height = height;
    }

    public void run() {
        if (listView.errorFooter != null && listView.mEnablePullLoad
                && listView.errorFooter.getHeight() < listView.PULL_NEXT_FOOTER_HEIGHT && height > 1) {
            AbsListView.LayoutParams lps = new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            listView.errorFooter.setLayoutParams(lps);
        }

        if (listView.errorFooter != null && listView.mEnablePullLoad && height > listView.PULL_NEXT_FOOTER_HEIGHT) {
            // With a threshold of 100 and a height of 140, the spacer gets 40px of bottom padding;
            // at 100 or less it is left unchanged.
            listView.footBlank.setPadding(0, 0, 0, height - listView.PULL_NEXT_FOOTER_HEIGHT);
        }
    }
}
