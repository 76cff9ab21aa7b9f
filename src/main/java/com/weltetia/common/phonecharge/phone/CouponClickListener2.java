/*
 * Opens the coupon picker screen. It logs a click event, then moves the coupon currently displayed
 * to the head of the usable list and marks it as the last choice. It then passes the usable list,
 * the over-face-value list and the selected coupon to PhoneChargeCouponActivity. The list is
 * changed in place, so the fragment's own usableCoupons is reordered as well.
 */
package com.weltetia.common.phonecharge.phone;

import android.content.Intent;
import android.view.View;

import com.weltetia.jdsdk.mta.JDMtaUtils;

final class CouponClickListener2 implements View.OnClickListener {
    final PhoneChargeFragment fragment;

    CouponClickListener2(PhoneChargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String mtaCouponNum = "";  //MTA 优惠券各值
        if (fragment.selectedCoupon != null) {     //有优惠券可使用，并且选定了一张优惠券
            mtaCouponNum = "";
        } else if (fragment.usableCoupons != null && fragment.usableCoupons.size() > 0) {  //有优惠券可使用,但是都没被选定
            mtaCouponNum = "";
        } else if (fragment.quotaCoupons != null && fragment.quotaCoupons.size() > 0) {     //没有优惠券可使用，但是有超出面值的券
            mtaCouponNum = "";
        } else {      //无优惠券
            mtaCouponNum = "";
        }

        JDMtaUtils.onClickWithPageId(fragment.chargeActivity, "Recharge_Coupon", fragment.chargeActivity.getClass().getName(), mtaCouponNum,"Charge_HomeMain");
        Intent intent = new Intent(fragment.chargeActivity, PhoneChargeCouponActivity.class);
        // Reordering happens only when there are usable coupons and the displayed coupon has an
        // id; otherwise the lists are sent as they are.
        if (fragment.usableCoupons != null && fragment.usableCoupons.size() > 0 &&
                fragment.displayedCoupon != null && fragment.displayedCoupon.id != null) {

            for (int i = 0; i < fragment.usableCoupons.size(); i++) {
                if (fragment.displayedCoupon.id.equals(fragment.usableCoupons.get(i).id)) {

                    // When the entry being moved carries the title flag and has a successor, the
                    // successor takes the flag over, so the flag stays in the group after the
                    // entry leaves.
                    if (fragment.displayedCoupon.isShowTopTitle == 1 && fragment.usableCoupons.size() > i + 1) {
                        //将后一个的isShowTopTitle设置为1
                        if (fragment.displayedCoupon.couponLimitInfo.contains("") && fragment.usableCoupons.get(i + 1).couponLimitInfo.contains("")) {

                            fragment.usableCoupons.get(i + 1).isShowTopTitle = 1;
                        } else {
                            if (fragment.displayedCoupon.couponType == fragment.usableCoupons.get(i + 1).couponType) {  //若同属一种tag
                                fragment.usableCoupons.get(i + 1).isShowTopTitle = 1;
                            }
                        }
                    }

                    // Example: list [A, B, C] with B displayed becomes [B, A, C], with B marked
                    // isTj = 1 and its title flag cleared; break ends the loop because the list
                    // was just modified.
                    fragment.usableCoupons.remove(i);
                    fragment.displayedCoupon.isTj = 1;   //上一次选择的优惠券信息 增加isTj标志
                    fragment.displayedCoupon.isShowTopTitle = 0;
                    fragment.usableCoupons.add(0, fragment.displayedCoupon);
                    break;
                }
            }
        }
        intent.putParcelableArrayListExtra("couponCanUseList", fragment.usableCoupons);
        intent.putParcelableArrayListExtra("couponsNotUseList", fragment.quotaCoupons);
        intent.putExtra("optimalCoupon", fragment.selectedCoupon);
        // Started from the parent fragment, so the result for request code 200 arrives in the
        // parent's onActivityResult.
        fragment.getParentFragment().startActivityForResult(intent, 200);
    }
}
