package com.weltetia.app.mall.inventory.view.activity;

import com.weltetia.app.mall.inventory.model.InventoryDetail;
import com.weltetia.app.mall.inventory.ui.InventoryFormatter;
import com.weltetia.app.mall.inventory.view.view.CustomFollowButton;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * Either follow button of the detail: a changed follow updates the shared follower count in the
 * author line, and each click is tracked under the button's own event id.
 */
class FollowActionListener implements CustomFollowButton.FollowStateListener {
    final InventoryDetailActivity activity;
    final InventoryDetail detail;
    final String trackId;

    FollowActionListener(InventoryDetailActivity activity, InventoryDetail detail, String trackId) {
        this.activity = activity;
        this.detail = detail;
        this.trackId = trackId;
    }

    @Override
    public void onFollowCountChanged(int action) {
        detail.followNums = InventoryFormatter.adjustCount(detail.followNums, action);
        activity.authorBigAchievement.setText(InventoryFormatter.formatFollowers(detail.followNums)
                + InventoryFormatter.formatArticleCount(detail.inventoryNum, "清单"));
    }

    @Override
    public void onFollowClicked(int state) {
        JDMtaUtils.onClick(activity.getThisActivity(), trackId, InventoryDetailActivity.class.getName(), state + "_" + activity.authorId);
    }
}
