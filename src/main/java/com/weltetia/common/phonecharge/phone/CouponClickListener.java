/*
 * Opens PhoneChargeFlowCouponActivity from the coupon row and passes it the available coupons, the
 * unavailable coupons and the auto-chosen coupon. First it logs an analytics label that reflects
 * the current coupon state. It then moves the selected coupon to the front of availableCoupons,
 * changing the fragment's own list. The activity is started through the parent fragment with
 * request code 200.
 */
package com.weltetia.common.phonecharge.phone;

import android.content.Intent;
import android.view.View;

import com.weltetia.common.phonecharge.model.FlowDxqInfo;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class CouponClickListener
    implements View.OnClickListener
{

    CouponClickListener(FlowChargeFragment phonechargefragment)
    {
        fragment = phonechargefragment;
    }

    public final void onClick(View v)
    {
        String label = "";
        // Only the first match is used: an auto-chosen coupon, then any available coupon, then any
        // unavailable coupon, and otherwise the last label.
        if (fragment.autoCoupon != null)
            label = "\u5DF2\u9009\u4E2D";
        else if(fragment.availableCoupons != null && fragment.availableCoupons.size() > 0)
            label = "\u672A\u4F7F\u7528";
        else if(fragment.unavailableCoupons != null && fragment.unavailableCoupons.size() > 0)
            label = "\u6709\u4E0D\u53EF\u7528";
        else
            label = "\u65E0";
        JDMtaUtils.onClickWithPageId(fragment.chargeActivity, "DataCharge_Coupon",
                fragment.chargeActivity.getClass().getName(), label, "Charge_HomeMain");
        Intent intent = new Intent(fragment.chargeActivity, PhoneChargeFlowCouponActivity.class);
        
        //把默认当前使用的优惠券 放着第一位
        if ((fragment.availableCoupons != null) && (fragment.availableCoupons.size() > 0) && 
        		(fragment.selectedCoupon != null) && (fragment.selectedCoupon.id != null)) {
          for (int i = 0; i < fragment.availableCoupons.size(); i++) {
            if (fragment.selectedCoupon.id.equals(((FlowDxqInfo)fragment.availableCoupons.get(i)).id)) {
              // If the selected coupon carries the top title and the next entry shares its limit
              // marker or its couponType, the title moves to that entry. This keeps the title from
              // leaving with the moved coupon.
              if ((fragment.selectedCoupon.isShowTopTitle == 1) && 
            		  (fragment.availableCoupons.size() > i + 1) && 
            		  (((fragment.selectedCoupon.couponLimitInfo.contains("京东通信")) && (((FlowDxqInfo)fragment.availableCoupons.get(i + 1)).couponLimitInfo.contains("京东通信"))) || (fragment.selectedCoupon.couponType == ((FlowDxqInfo)fragment.availableCoupons.get(i + 1)).couponType))) {
                ((FlowDxqInfo)fragment.availableCoupons.get(i + 1)).isShowTopTitle = 1;
              }

              // Removes the coupon and puts it back at index 0; for example, [A,B,S,C] becomes
              // [S,A,B,C]. The break is needed because the list has just changed.
              fragment.availableCoupons.remove(i);
              fragment.selectedCoupon.isTj = 1;
              fragment.selectedCoupon.isShowTopTitle = 0;
              fragment.availableCoupons.add(0, fragment.selectedCoupon);
              break;
            }
          }
        }
        
        
        intent.putParcelableArrayListExtra(
        		"couponCanUseList", fragment.availableCoupons);
        intent.putParcelableArrayListExtra(
        		"couponsNotUseList", fragment.unavailableCoupons);
        intent.putExtra(
        		"optimalCoupon", fragment.autoCoupon);
        // The activity is started on the parent fragment, so the result for request code 200 goes
        // to the parent.
        fragment.getParentFragment().startActivityForResult(intent, 200);
    }

    final FlowChargeFragment fragment;
}
