/*
 * Takes the coupon the user tapped in the popup. If the coupon at selectedCouponIndex is
 * applicable, it logs GoodShop_GetCoupon and builds an Intent with the shop and coupon details and
 * the popup's source. It then passes the coupon, the intent and a CouponTakenRunnable to
 * CouponManager.takeCoupon. Otherwise it shows the jshop_bigcoupon_taken_toast message.
 */
package com.weltetia.common.sample.jshop.ui;

import android.content.Intent;
import android.os.Bundle;

import com.weltetia.app.mall.R;
import com.weltetia.common.sample.JshopTakeCouponActivity;
import com.weltetia.common.sample.json.JshopCoupon;
import com.weltetia.common.sample.jshop.util.CouponManager;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

final class TakeCouponRunnable implements Runnable {

    final CouponItemClickListener listener;

    TakeCouponRunnable(CouponItemClickListener listener) {
        this.listener = listener;
    }
    
    @Override
    public final void run() {
        // An index at or past the end of the list does nothing. The list is read from the popup
        // when this runs, so it must be non-null by then.
        if (listener.popup.coupons.size() > listener.popup.selectedCouponIndex) {
            JshopCoupon coupon = listener.popup.coupons.get(listener.popup.selectedCouponIndex);
            if (coupon.applicability) {
                // The event parameter is shopId_index_batchId; for example, shop 88, index 1 and
                // batch 7 give "88_1_7".
                JDMtaUtils.sendCommonData(listener.popup.activity, "GoodShop_GetCoupon", listener.popup.mShopId + "_" + listener.popup.selectedCouponIndex + "_" + coupon.mBatchId, "", listener.popup.activity,
                        listener.popup.mShopId, JshopTakeCouponActivity.class.getName(), "", "Shop_ShopStreet", listener.popup.mShopId);
                
                Intent intent = new Intent();
                intent.putExtra("shopId", listener.popup.mShopId);
                intent.putExtra("cp.s", "店铺街");
                intent.putExtra("couponId", coupon.couponId);
                intent.putExtra("act", coupon.act);
                intent.putExtra("couponJSON", coupon.couponJson);
                intent.putExtra("shopName", listener.popup.mShopName);
                // The source goes into its own Bundle through putSerializable and is then merged
                // into the intent's extras.
                Bundle bundle = new Bundle();
                bundle.putSerializable("source", listener.popup.mSource) ;
                intent.putExtras(bundle);
                // CouponTakenRunnable reaches the popup through this runnable's listener field, so
                // it re-renders the same popup instance.
                CouponManager.getInstance().takeCoupon(listener.popup.activity, listener.popup.coupons.get(listener.popup.selectedCouponIndex),
                        new CouponTakenRunnable(this), "", intent, 911);
            } else {
                ToastUtils.shortToast(R.string.jshop_bigcoupon_taken_toast);
            }
        }
    }
}
