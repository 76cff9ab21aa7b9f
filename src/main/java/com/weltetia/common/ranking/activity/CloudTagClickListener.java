/*
 * Handles a category tapped in the all-categories popup. The pager jumps to that page without
 * animation, the popup closes and the arrow animation plays.
 */
package com.weltetia.common.ranking.activity;

import com.weltetia.common.tagcloud.CloudTagLayout;

/**
 * 全部分类弹框中点了分类：切到该分类并收起弹框
 */
class CloudTagClickListener implements CloudTagLayout.TagItemClickListener {
    final RankingListActivity activity;

    CloudTagClickListener(RankingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void itemClick(int position) {
        // The tag position is used directly as the pager index, so the tag order must match the
        // page order.
        activity.viewPager.setCurrentItem(position, false);
        activity.dismissPopup();
        activity.showArrowAnimation();
    }
}
