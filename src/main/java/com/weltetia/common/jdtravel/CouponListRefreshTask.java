/*
 * Loads and shows the coupon list of FlightUseCouponListActivity as one task: initCouponData sets
 * up the activity's state, showCouponList displays it, and the loading view is then hidden.
 */
package com.weltetia.common.jdtravel;

import com.weltetia.common.jdtravel.flight.FlightDetailData;
import com.weltetia.common.jdtravel.flight.FlightDetailData2;

final class CouponListRefreshTask implements Runnable {
    final FlightUseCouponListActivity couponActivity;

    CouponListRefreshTask(FlightUseCouponListActivity flightUseCouponListActivity) {
        this.couponActivity = flightUseCouponListActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Called before showCouponList, so the list is built from the state this call leaves
        // behind.
        FlightUseCouponListActivity.initCouponData(this.couponActivity);
        if (this.couponActivity.isInternational) {
            if (this.couponActivity.pageType == 2) {
                if (FlightDetailData2.getCouponInfo() != null
                        && FlightDetailData2.getCouponInfo().size() > 0) {
                }
            } else if (this.couponActivity.jdCardList != null && this.couponActivity.jdCardList.size() > 0) {
            }
        } else if (this.couponActivity.pageType == 2) {
            if (FlightDetailData.getCouponInfo() != null
                    && FlightDetailData.getCouponInfo().size() > 0) {
            }
        } else if (this.couponActivity.jdCardList != null) {
            this.couponActivity.jdCardList.size();
        }
        FlightUseCouponListActivity.showCouponList(this.couponActivity);
        // 8 is View.GONE, so the loading view also stops taking layout space; it is hidden only
        // after showCouponList returns.
        this.couponActivity.loadingView.setVisibility(8);
    }
}
