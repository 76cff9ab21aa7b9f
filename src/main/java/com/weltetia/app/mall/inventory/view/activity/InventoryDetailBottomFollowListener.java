/*
 * Reacts to a CustomFollowButton's state changes for the bottom follow control on the inventory
 * detail screen. When the count changes, it writes the adjusted followNums back into the
 * InventoryDetail model and rebuilds the activity's authorTitleBig text from it. A click is passed
 * to JDMtaUtils.onClick with the event id Discover_ListDetailBottomFollow.
 */
package com.weltetia.app.mall.inventory.view.activity;

import com.weltetia.app.mall.inventory.model.InventoryDetail;
import com.weltetia.app.mall.inventory.ui.InventoryFormatter;
import com.weltetia.app.mall.inventory.view.view.CustomFollowButton;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class InventoryDetailBottomFollowListener implements CustomFollowButton.FollowStateListener {
    final InventoryDetailActivity activity;
    final InventoryDetail followModel;

    InventoryDetailBottomFollowListener(InventoryDetailActivity activity, InventoryDetail followModel) {
        this.activity = activity;
        this.followModel = followModel;
    }

    @Override
    public void onFollowCountChanged(int action) {
        followModel.followNums = InventoryFormatter.adjustCount(followModel.followNums, action);
        activity.authorTitleBig.setText(InventoryFormatter.formatFollowers(followModel.followNums)
                + InventoryFormatter.formatArticleCount(followModel.authorInventoryNum, "清单"));
    }

    @Override
    public void onFollowClicked(int currentState) {
        // The last argument joins the given state and the activity's authorId with an underscore,
        // e.g. state 1 and author 42 give 1_42.
        JDMtaUtils.onClick(activity.getThisActivity(), "Discover_ListDetailBottomFollow",
                InventoryDetailActivity.class.getName(), currentState + "_" + activity.authorId);
    }
}
