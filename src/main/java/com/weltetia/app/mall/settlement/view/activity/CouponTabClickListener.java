/*
 * Switches the coupon list between the usable and unusable tabs. It acts only when the tapped tab
 * is not already showing, so a repeat tap on the current tab does nothing.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

import com.weltetia.app.mall.R;

/**
 * Coupons tab click listener
 */
class CouponTabClickListener implements View.OnClickListener {

    final EditYouHuiLipinActivity activity;

    CouponTabClickListener(EditYouHuiLipinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId) {
            case R.id.select_coupon_no_canuse:
                // The scroll state is read before the tab switch, so it describes the usable list
                // being left.
                if (activity.showingCanUse) {
                    // Record the position of the can-use list before switching tabs
                    activity.canUseFirstPosition = activity.mListView.getFirstVisiblePosition();
                    View v2 = activity.mListView.getChildAt(0);
                    // This is the first visible row's top edge within the list, or 0 when the list
                    // has no child rows.
                    activity.canUseScrollOffset = (v2 == null) ? 0 : v2.getTop();
                    activity.showCantUseTab();
                    activity.onClickEventWithPageId("Coupons_Unusable", "NeworderCouponsInformation");
                    activity.makeViewToTop(activity.mListView);
                }
                break;
            case R.id.select_coupon_canuse:
                if (!activity.showingCanUse) {
                    // Record first position
                    activity.cantUseFirstPosition = activity.mListView.getFirstVisiblePosition();
                    activity.showCanUseTab();
                    activity.onClickEventWithPageId("Coupons_Usable", "NeworderCouponsInformation");
                    activity.makeViewToTop(activity.mListView);
                }
                break;
            default:
                break;
        }
    }
}
