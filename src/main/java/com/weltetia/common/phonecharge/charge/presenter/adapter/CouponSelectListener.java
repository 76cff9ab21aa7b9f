package com.weltetia.common.phonecharge.charge.presenter.adapter;

import com.weltetia.common.phonecharge.charge.engin.entity.Coupons;

import java.util.ArrayList;

/**
 * Told of the picks in a coupon list: the one coupon now chosen (null when the chosen one is tapped
 * again) with its row, or all the coupons now chosen.
 */
public interface CouponSelectListener {
    void onCouponClick2(Coupons coupon, int position);

    void onCouponsSelected2(ArrayList<Coupons> selectedCoupons);
}
