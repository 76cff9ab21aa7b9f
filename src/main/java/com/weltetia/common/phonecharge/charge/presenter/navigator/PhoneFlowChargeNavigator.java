/*
 * Starts screens for a result from the phone-bill and data-pack tabs: the special-pack screen
 * under request code 102, and the coupon screen under 101 with a single optimal coupon instead of
 * a selected list, and without the multiCouponsEnabled extra that ChargeNavigator4 sets.
 */
package com.weltetia.common.phonecharge.charge.presenter.navigator;

import android.app.Activity;
import android.content.Intent;

import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.common.phonecharge.charge.engin.entity.Coupons;
import com.weltetia.common.phonecharge.charge.view.activity.ChargeCouponsActivity;
import com.weltetia.common.phonecharge.charge.view.activity.ChargeSpecialFlowActivity;

import java.util.ArrayList;

/**
 * The jumps of the phone-bill and data-pack tabs (PhoneFlowChargeFragment): the special packs of
 * the number's area and carrier, and the coupon screen (coupon type 0 phone bill, 1 data pack).
 */
public class PhoneFlowChargeNavigator extends BaseNavigator {

    /**
     * The pack id, area code and mutCode travel as extras; the answer comes back to the calling
     * activity's onActivityResult under request code 102.
     */
    public void openDiscountPackage(Activity activity, long packageId, int areaCode, int mutCode) {
        activity.startActivityForResult(new Intent(activity, ChargeSpecialFlowActivity.class)
                .putExtra("packageId", packageId).putExtra("areaCode", areaCode).putExtra("mutCode", mutCode), 102);
    }

    /**
     * openPhoneCoupons and openFlowCoupons build the same intent; only the caller's couponType
     * tells the coupon screen which tab it serves.
     */
    public void openPhoneCoupons(Activity activity, ArrayList<Coupons> usable, ArrayList<Coupons> unusable, Coupons selected, int couponType) {
        openCoupons(activity, usable, unusable, selected, couponType);
    }

    public void openFlowCoupons(Activity activity, ArrayList<Coupons> usable, ArrayList<Coupons> unusable, Coupons selected, int couponType) {
        openCoupons(activity, usable, unusable, selected, couponType);
    }

    /**
     * The usable and unusable lists fill the screen's two lists, and selected is put as the single
     * optimalCoupon extra.
     */
    void openCoupons(Activity activity, ArrayList<Coupons> usable, ArrayList<Coupons> unusable, Coupons selected, int couponType) {
        activity.startActivityForResult(new Intent(activity, ChargeCouponsActivity.class)
                .putParcelableArrayListExtra("CanUseCoupons", usable)
                .putParcelableArrayListExtra("NotUseCoupons", unusable)
                .putExtra("optimalCoupon", selected)
                .putExtra("coupon_type", couponType), 101);
    }
}
