/*
 * Collapses the footer to a 1px row, but only in state 0 with pull-to-load on and the list
 * visible, so the footer stays in the list without showing.
 */
package com.weltetia.app.mall.miaosha.view.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

class FooterLayoutResetTask implements Runnable {
    final MiaoShaCommonPullRefreshListView listView;

    FooterLayoutResetTask(MiaoShaCommonPullRefreshListView listView) {
        this.listView = listView;
    }

    public void run() {
        if (listView.mCurrentState == 0 && listView.errorFooter != null
                && listView.mEnablePullLoad && listView.getVisibility() == View.VISIBLE) {
            // After this reset the footer's height is 1, so the touch listener's "taller than 1px"
            // check before loading the next page fails.
            AbsListView.LayoutParams lps = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
            listView.errorFooter.setLayoutParams(lps);
        }
    }
}
