/*
 * Holds the usable and unusable coupon lists returned after coupons are edited. Both getters
 * create an empty list on first access if none was set, so they never return null. clearCoupons
 * empties whichever lists exist without replacing them.
 */
package com.weltetia.common.entity.settlement;

import com.weltetia.common.entity.CouponInfo;

import java.util.ArrayList;

/**
 * @ClassName: EditCouponResponse
 * @Description: 编辑优惠券后,返回的信息. 包括已用和未用的优惠券
 *
 */
public class EditCouponResponse {

    private ArrayList<CouponInfo> canUseCouponList;
    private ArrayList<CouponInfo> unUseCouponList;

    public ArrayList<CouponInfo> getCanUseCouponList() {
        // The getter can change state: after setCanUseCouponList(null), the next call stores and
        // returns a new empty list, while a non-null list that was set comes back as the same
        // reference.
        if(canUseCouponList == null) {
            canUseCouponList =  new ArrayList<CouponInfo>();
        }
        return canUseCouponList;
    }

    public void setCanUseCouponList(ArrayList<CouponInfo> canUseCouponList) {
        this.canUseCouponList = canUseCouponList;
    }

    public ArrayList<CouponInfo> getUnUseCouponList() {
        if(unUseCouponList == null) {
            unUseCouponList = new ArrayList<CouponInfo>();
        }
        return unUseCouponList;
    }

    public void setUnUseCouponList(ArrayList<CouponInfo> unUseCouponList) {
        this.unUseCouponList = unUseCouponList;
    }

    /**
     * Clears in place, so any list a caller obtained from a getter or passed to a setter is
     * emptied as well.
     */
    public void clearCoupons() {

        if(unUseCouponList != null) {
            unUseCouponList.clear();
        }

        if(canUseCouponList != null) {
            canUseCouponList.clear();
        }
    }

}
