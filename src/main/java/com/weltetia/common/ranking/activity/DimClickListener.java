/*
 * A click on the dim area below the all-categories popup closes the popup and plays the arrow
 * animation back.
 */
package com.weltetia.common.ranking.activity;

import android.view.View;

/**
 * 全部分类弹框下方的暗色区域：收起弹框
 */
class DimClickListener implements View.OnClickListener {
    final RankingListActivity activity;

    DimClickListener(RankingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dismissPopup();
        activity.showArrowAnimation();
    }
}
