/*
 * When the all-categories popup is dismissed, by any means, the arrow animation plays back.
 */
package com.weltetia.common.ranking.activity;

import android.widget.PopupWindow;

/**
 * 全部分类弹框关闭后箭头转回
 */
class PopupDismissListener implements PopupWindow.OnDismissListener {
    final RankingListActivity activity;

    PopupDismissListener(RankingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.showArrowAnimation();
    }
}
