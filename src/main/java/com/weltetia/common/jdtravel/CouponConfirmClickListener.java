/*
 * Confirms the coupon or card choice on FlightUseCouponListActivity, with pageType deciding what
 * happens. For page type 2 it checks the selected discount against the order total, then records
 * the coupon choice in FlightDetailData2 for international trips or FlightDetailData otherwise,
 * and closes with a result. For page type 1 it reconciles the two card lists and flags changed
 * entries with isModify. Other page types do nothing.
 */
package com.weltetia.common.jdtravel;

import android.app.AlertDialog;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.common.entity.GiftCartInfo;
import com.weltetia.common.jdtravel.flight.FlightDetailData;
import com.weltetia.common.jdtravel.flight.FlightDetailData2;
import com.weltetia.corelib.utils.Log;

final class CouponConfirmClickListener implements View.OnClickListener {
    final FlightUseCouponListActivity couponActivity;

    CouponConfirmClickListener(FlightUseCouponListActivity flightUseCouponListActivity) {
        this.couponActivity = flightUseCouponListActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (this.couponActivity.pageType == 2) {
            // Discount may not exceed the order total
            if (this.couponActivity.getSelectedDiscountSum() > (this.couponActivity.isInternational ? FlightDetailData2.getTotalAmount() : FlightDetailData.getTotalPrice())) {
                // An over-limit sum shows an alert and returns, so nothing is written and the page
                // stays open; for example, a discount of 120 against a total of 100 stops here.
                AlertDialog.Builder builder = new AlertDialog.Builder(this.couponActivity);
                builder.setMessage(R.string.jdtravel_coupons_confirm);
                // The single button only dismisses the alert, leaving the user on the selection
                // page.
                builder.setNegativeButton(R.string.jdtravel_coupons_confirm_yes, new DialogDismissListener3(this));
                builder.show();
                return;
            }
            // The value returned by updateSelectedCoupons serves as the selected-coupon count, and
            // it is fetched again in each branch below.
            Log.d("flightdev", "getSelectedCouponSize() = " + this.couponActivity.updateSelectedCoupons());
            if (this.couponActivity.isInternational) {
                // With at least one coupon, the mode, discount sum and list are stored. With none,
                // mode -1 and discount 0 are stored instead, while couponList is still written in
                // both cases.
                if (this.couponActivity.updateSelectedCoupons() > 0) {
                    FlightDetailData2.setCouponsUsed(true);
                    FlightDetailData2.setCouponMode(this.couponActivity.couponSelectType);
                    FlightDetailData2.setDiscountAmount(this.couponActivity.getSelectedDiscountSum());
                    FlightDetailData2.setSelectedCoupons(this.couponActivity.couponList);
                } else {
                    FlightDetailData2.setCouponsUsed(false);
                    FlightDetailData2.setCouponMode(-1);
                    FlightDetailData2.setDiscountAmount(0.0d);
                    FlightDetailData2.setSelectedCoupons(this.couponActivity.couponList);
                }
            } else if (this.couponActivity.updateSelectedCoupons() > 0) {
                FlightDetailData.setCouponUsed(true);
                FlightDetailData.setCouponMode(this.couponActivity.couponSelectType);
                FlightDetailData.setDiscountAmount(this.couponActivity.getSelectedDiscountSum());
                FlightDetailData.setSelectedCoupons(this.couponActivity.couponList);
            } else {
                FlightDetailData.setCouponUsed(false);
                FlightDetailData.setCouponMode(-1);
                FlightDetailData.setDiscountAmount(0.0d);
                FlightDetailData.setSelectedCoupons(this.couponActivity.couponList);
            }
            // -1 is Activity.RESULT_OK, telling the caller the choice was confirmed.
            this.couponActivity.setResult(-1);
            this.couponActivity.finish();
        } else if (this.couponActivity.pageType == 1) {
            // In canUseMode, any previously selected eCardList entry that is now unselected gets
            // isModify, every jdCardList entry is deselected, and each previously selected
            // jdCardList entry gets isModify. The other branch mirrors this with the two lists
            // swapped.
            if (this.couponActivity.canUseMode) {
                FlightUseCouponListActivity.iseCardAvailable();
                if (!this.couponActivity.selectedCouponPositions.isEmpty()) {
                    for (Integer num : this.couponActivity.selectedCouponPositions) {
                        if (!this.couponActivity.eCardList.get(num.intValue()).getSelected()) {
                            this.couponActivity.eCardList.get(num.intValue()).isModify = true;
                        }
                    }
                }
                // Deselecting the whole other list leaves a selection in only one list; its
                // previously selected positions are then flagged unconditionally.
                for (GiftCartInfo giftCartInfo : this.couponActivity.jdCardList) {
                    giftCartInfo.setSelected(false);
                }
                if (!this.couponActivity.selectedJdCardPositions.isEmpty()) {
                    for (Integer num2 : this.couponActivity.selectedJdCardPositions) {
                        this.couponActivity.jdCardList.get(num2.intValue()).isModify = true;
                    }
                }
            } else if (!this.couponActivity.canUseMode) {
                if (!this.couponActivity.selectedJdCardPositions.isEmpty()) {
                    for (Integer num3 : this.couponActivity.selectedJdCardPositions) {
                        if (!this.couponActivity.jdCardList.get(num3.intValue()).getSelected()) {
                            this.couponActivity.jdCardList.get(num3.intValue()).isModify = true;
                        }
                    }
                }
                for (GiftCartInfo giftCartInfo2 : this.couponActivity.eCardList) {
                    giftCartInfo2.setSelected(false);
                }
                if (!this.couponActivity.selectedCouponPositions.isEmpty()) {
                    for (Integer num4 : this.couponActivity.selectedCouponPositions) {
                        this.couponActivity.eCardList.get(num4.intValue()).isModify = true;
                    }
                }
            }
        }
    }
}
