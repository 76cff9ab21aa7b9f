/*
 * Logs a click on the main follow button under its own event id, separate from the bottom button;
 * follow-state changes are left unhandled.
 */
package com.weltetia.app.mall.inventory.view.activity;

import com.weltetia.app.mall.inventory.view.view.CustomFollowButton;
import com.weltetia.jdsdk.mta.JDMtaUtils;

// 关注按钮埋点
final class FollowTrackingListener implements CustomFollowButton.FollowListener {
    final InventoryDetailActivity detailActivity;

    FollowTrackingListener(InventoryDetailActivity act) {
        detailActivity = act;
    }

    @Override
    public final void onFollowChanged(int followStatus) {
    }

    @Override
    public final void onFollowClicked(int followStatus) {
        // Status 0 for author "a9" yields the label "0_a9".
        JDMtaUtils.onClick(detailActivity.getThisActivity(), "Discover_ListDetailFollow", InventoryDetailActivity.class.getName(), followStatus+"_"+ detailActivity.authorId);
    }
}
