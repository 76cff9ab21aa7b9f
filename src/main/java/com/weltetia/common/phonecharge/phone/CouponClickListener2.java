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
        } else if (fragment.usableDxqList != null && fragment.usableDxqList.size() > 0) {  //有优惠券可使用,但是都没被选定
            mtaCouponNum = "";
        } else if (fragment.quotaDxqList != null && fragment.quotaDxqList.size() > 0) {     //没有优惠券可使用，但是有超出面值的券
            mtaCouponNum = "";
        } else {      //无优惠券
            mtaCouponNum = "";
        }

        JDMtaUtils.onClickWithPageId(fragment.phoneChargeActivity, "Recharge_Coupon", fragment.phoneChargeActivity.getClass().getName(), mtaCouponNum,"Charge_HomeMain");
        Intent intent = new Intent(fragment.phoneChargeActivity, PhoneChargeCouponActivity.class);
        if (fragment.usableDxqList != null && fragment.usableDxqList.size() > 0 &&
                fragment.lastSelectedCoupon != null && fragment.lastSelectedCoupon.id != null) {

            for (int i = 0; i < fragment.usableDxqList.size(); i++) {
                if (fragment.lastSelectedCoupon.id.equals(fragment.usableDxqList.get(i).id)) {

                    if (fragment.lastSelectedCoupon.isShowTopTitle == 1 && fragment.usableDxqList.size() > i + 1) {
                        //将后一个的isShowTopTitle设置为1
                        if (fragment.lastSelectedCoupon.couponLimitInfo.contains("") && fragment.usableDxqList.get(i + 1).couponLimitInfo.contains("")) {

                            fragment.usableDxqList.get(i + 1).isShowTopTitle = 1;
                        } else {
                            if (fragment.lastSelectedCoupon.couponType == fragment.usableDxqList.get(i + 1).couponType) {  //若同属一种tag
                                fragment.usableDxqList.get(i + 1).isShowTopTitle = 1;
                            }
                        }
                    }

                    fragment.usableDxqList.remove(i);
                    fragment.lastSelectedCoupon.isTj = 1;   //上一次选择的优惠券信息 增加isTj标志
                    fragment.lastSelectedCoupon.isShowTopTitle = 0;
                    fragment.usableDxqList.add(0, fragment.lastSelectedCoupon);
                    break;
                }
            }
        }
        intent.putParcelableArrayListExtra("couponCanUseList", fragment.usableDxqList);
        intent.putParcelableArrayListExtra("couponsNotUseList", fragment.quotaDxqList);
        intent.putExtra("optimalCoupon", fragment.selectedCoupon);
        fragment.getParentFragment().startActivityForResult(intent, 200);
    }
}
