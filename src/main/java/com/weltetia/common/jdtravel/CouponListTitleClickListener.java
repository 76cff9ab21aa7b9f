/*
 * Handles taps on the coupon page's back button and its two tab buttons. Back restores each
 * coupon's selection from selectedCouponPositions, writes the list to the flight data store, and
 * closes with a cancelled result. Each tab sends a tracking click and switches between the usable
 * and unusable lists, saving the current scroll position first.
 */
package com.weltetia.common.jdtravel;

import android.view.View;

import com.weltetia.app.pay.R;
import com.weltetia.common.entity.CouponInfo;
import com.weltetia.common.jdtravel.flight.FlightDetailData;
import com.weltetia.common.jdtravel.flight.FlightDetailData2;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class CouponListTitleClickListener implements View.OnClickListener {
    final FlightUseCouponListActivity couponActivity;

    CouponListTitleClickListener(FlightUseCouponListActivity flightUseCouponListActivity) {
        this.couponActivity = flightUseCouponListActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                // Restore the selection state from before this page was opened
                if (this.couponActivity.couponList != null && this.couponActivity.couponList.size() > 0) {
                    // num is the index of each coupon, looked up in selectedCouponPositions; with
                    // saved positions {0, 2}, three coupons end up selected, unselected and
                    // selected.
                    Integer num = 0;
                    for (CouponInfo couponInfo : this.couponActivity.couponList) {
                        if (this.couponActivity.selectedCouponPositions.contains(num)) {
                            couponInfo.setSelected(true);
                        } else {
                            couponInfo.setSelected(false);
                        }
                        num = Integer.valueOf(num.intValue() + 1);
                    }
                    // The null check lets back work when no adapter has been set.
                    if (this.couponActivity.couponAdapter != null) {
                        this.couponActivity.couponAdapter.notifyDataSetChanged();
                    }
                    if (this.couponActivity.isInternational) {
                        FlightDetailData2.setSelectedCoupons(this.couponActivity.couponList);
                    } else {
                        FlightDetailData.setSelectedCoupons(this.couponActivity.couponList);
                    }
                }
                // 0 is Activity.RESULT_CANCELED, and it is set whether or not any coupons were
                // restored.
                this.couponActivity.setResult(0);
                this.couponActivity.finish();
                return;
            case com.weltetia.app.mall.R.id.select_coupon_no_canuse:
                // The tracking event is sent on every tap, even when the unusable list is already
                // showing.
                JDMtaUtils.onClickWithPageId(this.couponActivity, "Coupons_Unusable", this.couponActivity.getClass().getSimpleName(), "AirTicket_Coupon");
                if (this.couponActivity.canUseMode) {
                    // The usable list's first visible row goes into canUseScrollPosition before
                    // switching, and the usable tab stores noCanUseScrollPosition the same way, so
                    // each list has its own saved position.
                    this.couponActivity.canUseScrollPosition = this.couponActivity.mListView.getFirstVisiblePosition();
                    this.couponActivity.showNoCanUseList();
                    if (this.couponActivity.pageType == 1) {
                    }
                    return;
                }
                return;
            case com.weltetia.app.mall.R.id.select_coupon_canuse:
                JDMtaUtils.onClickWithPageId(this.couponActivity, "Coupons_Usable", this.couponActivity.getClass().getSimpleName(), "AirTicket_Coupon");
                if (!this.couponActivity.canUseMode) {
                    this.couponActivity.noCanUseScrollPosition = this.couponActivity.mListView.getFirstVisiblePosition();
                    this.couponActivity.showCanUseList();
                    if (this.couponActivity.pageType == 1) {
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }
}
