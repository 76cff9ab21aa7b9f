/*
 * Click handler for the list page's like entry. It logs a click event and passes a
 * ListLikeLaunchTask to LoginUser.executeLoginRunnable, which then controls when the like page
 * opens.
 */
package com.weltetia.app.mall.worthbuy.view.activity;

import android.view.View;

import com.weltetia.app.mall.utils.LoginUser;

final class ListLikeTopClickListener implements View.OnClickListener{
    final WorthbuyListActivity activity;

    ListLikeTopClickListener(WorthbuyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onClickEventWithPageId("WorthBuyList_LikeTop", "WorthBuy_List");
        ListLikeLaunchTask r = new ListLikeLaunchTask(this);
        LoginUser.getInstance().executeLoginRunnable(activity, r);
    }
}
