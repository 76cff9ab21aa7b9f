/*
 * Runnable that swaps the follow and unfollow buttons after a follow request and logs the result.
 * On follow it hides the follow layout and shows the unfollow layout; on unfollow it does the
 * reverse.
 */
package com.weltetia.app.mall.settlement.CompleteOrder;

import android.view.View;

class FollowShopRunnable implements Runnable {
    final boolean followed;
    final CompleteOrderActivity activity;
    final int codType;

    FollowShopRunnable(CompleteOrderActivity activity, boolean followed, int codType) {
        this.activity = activity;
        this.followed = followed;
        this.codType = codType;
    }

    @Override
    public void run() {
        if (followed) {
            // codType 1000 logs value "1" and 1001 logs "2"; any other codType logs nothing, but
            // the layouts still switch.
            if (this.codType == 1000) {
                activity.onClickEventWithPageId("OrderFinish_CODOrder_FollowShop", "1", "","Neworder_Success");
            } else if (this.codType == 1001) {
                activity.onClickEventWithPageId("OrderFinish_CODOrder_FollowShop", "2", "","Neworder_Success");
            }
            activity.followLayout.setVisibility(View.GONE);
            activity.unfollowLayout.setVisibility(View.VISIBLE);
        } else {
            activity.followLayout.setVisibility(View.VISIBLE);
            activity.unfollowLayout.setVisibility(View.GONE);
            // Unfollow always logs "1", whatever the codType.
            activity.onClickEventWithPageId("OrderFinish_CODOrder_UnfollowShop", "1", "","Neworder_Success");
        }
    }
}
