/*
 * Opens the follow screen when tapped, routing through the jump registry with the activity's route
 * and bundle, then logs a click event.
 */
package com.weltetia.app.mall.inventory.view.activity;

import android.os.Bundle;
import android.view.View;

import com.weltetia.app.mall.faxianV2.common.utils.JumpControllerRegistry;
import com.weltetia.app.mall.faxianV2.common.utils.RouteParams;
import com.weltetia.app.mall.faxianV2.view.activity.FaxianFollowActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

 class FollowClickListener  implements View.OnClickListener {
    final InventoryActivity activity;

    FollowClickListener(InventoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A new empty bundle goes to the target screen, while the activity's own bundle travels
        // inside the route params.
        Bundle bundle = new Bundle();
        JumpControllerRegistry.jump(activity.route, new RouteParams(InventoryActivity.class, activity.bundle), activity.getThisActivity(), FaxianFollowActivity.class, bundle);
        // Unlike the card click, this event has no extra parameter and is tagged with the runtime
        // class name.
        JDMtaUtils.onClick(activity.getThisActivity(), "Discover_ListMyFollow", activity.getClass().getName());
    }
}
