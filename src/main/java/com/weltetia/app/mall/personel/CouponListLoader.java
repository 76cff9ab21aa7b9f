package com.weltetia.app.mall.personel;

import android.widget.AdapterView;

import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.PageListLoader;

/**
 * The coupon tab's pages (couponList): each row shows a coupon's description and its end date.
 */
final class CouponListLoader extends PageListLoader {
    CouponListLoader(MyCouponAndGiftCardActivity activity, IMyActivity myActivity, AdapterView listView) {
        super(myActivity, listView, "couponList", "couponList", new String[] { "typeDescription", "endTime" });
    }
}
