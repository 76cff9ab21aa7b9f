/*
 * Reacts to a CustomFollowButton's state changes on the inventory detail screen. A count change
 * adjusts followNums in the InventoryDetail model and rebuilds authorTitleBig from it. A click
 * goes to JDMtaUtils.onClick under the event id Discover_ListDetailFollow.
 */
package com.weltetia.app.mall.inventory.view.activity;

import com.weltetia.app.mall.inventory.model.InventoryDetail;
import com.weltetia.app.mall.inventory.ui.InventoryFormatter;
import com.weltetia.app.mall.inventory.view.view.CustomFollowButton;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class InventoryDetailFollowListener implements CustomFollowButton.FollowStateListener {
    final InventoryDetailActivity activity;
    final InventoryDetail followModel;

    InventoryDetailFollowListener(InventoryDetailActivity activity, InventoryDetail followModel) {
        this.activity = activity;
        this.followModel = followModel;
    }

    @Override
    public void onFollowCountChanged(int action) {
        // The adjusted count is stored in the model before formatting, so later reads of
        // followNums see it too.
        followModel.followNums = InventoryFormatter.adjustCount(followModel.followNums, action);
        activity.authorTitleBig.setText(InventoryFormatter.formatFollowers(followModel.followNums)
                + InventoryFormatter.formatArticleCount(followModel.authorInventoryNum, "清单"));
    }

    @Override
    public void onFollowClicked(int currentState) {
        // The extra value is state and authorId joined by an underscore.
        JDMtaUtils.onClick(activity.getThisActivity(), "Discover_ListDetailFollow",
                InventoryDetailActivity.class.getName(), currentState + "_" + activity.authorId);
    }
}
