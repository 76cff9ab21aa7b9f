package com.weltetia.common.phonecharge.charge.presenter.adapter;

import com.weltetia.common.phonecharge.charge.engin.entity.Coupons;

import java.util.ArrayList;
import java.util.List;

/**
 * A coupon list of the coupon screen (CouponsAdapter: one coupon, MultiCouponAdapter: several): the
 * tab it draws (0 usable, 1 unusable), its coupons with the chosen one(s), and who hears the picks.
 */
public interface CouponListCallback {
    void setType(int type);

    void setCouponData(List<Coupons> coupons, Coupons checkedCoupon, Coupons defaultCoupon);

    void setCouponList(List<Coupons> coupons, ArrayList<Coupons> selected);

    void setListener(CouponSelectListener couponSelectListener);
}
