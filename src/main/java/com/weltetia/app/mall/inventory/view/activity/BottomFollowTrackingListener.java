/*
 * Logs a click on the bottom follow button of the detail page; follow-state changes are left
 * unhandled.
 */
package com.weltetia.app.mall.inventory.view.activity;

import com.weltetia.app.mall.inventory.view.view.CustomFollowButton;
import com.weltetia.jdsdk.mta.JDMtaUtils;

// bottom关注按钮埋点
final class BottomFollowTrackingListener implements CustomFollowButton.FollowListener {
    final InventoryDetailActivity detailActivity;

    BottomFollowTrackingListener(InventoryDetailActivity act) {
        detailActivity = act;
    }

    @Override
    public final void onFollowChanged(int followStatus) {
    }

    @Override
    public final void onFollowClicked(int followStatus) {
        // The label is status, underscore, author id: status 1 for author "a9" gives "1_a9".
        JDMtaUtils.onClick(detailActivity.getThisActivity(), "Discover_ListDetailBottomFollow", InventoryDetailActivity.class.getName(), followStatus+"_"+ detailActivity.authorId);
    }
}
