/*
 * Runnable that takes the clicked coupon. It builds an intent with the shop id, coupon id, act,
 * the coupon as JSON, the shop entity, the shop name and, when present, the source entity. It
 * passes the coupon and the intent to CouponManager.takeCoupon with request code 101 and a
 * TakeCouponResultRunnable2 built on this runnable. It then sends a click statistic through
 * JDMtaUtils.
 */
package com.weltetia.common.sample;

import android.content.Intent;
import android.os.Bundle;

import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.sample.jshop.util.CouponManager;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class LoginRunnable implements Runnable {
        final CouponClickListener clickListener;

        LoginRunnable(CouponClickListener couponClickListener) {
            clickListener = couponClickListener;
        }

        @Override
        public final void run() {
            Intent intent = new Intent();
            intent.putExtra("shopId", clickListener.adapter.mShopId);
            intent.putExtra("couponId", clickListener.coupon.couponId);
            intent.putExtra("act", clickListener.coupon.act);
            intent.putExtra("couponJSON", clickListener.coupon.toJson().toString());
            // Requires the adapter's context to be a JshopCouponsListActivity, because both the
            // shop entity and the source are read from it.
            intent.putExtra("", ((JshopCouponsListActivity) clickListener.adapter.mContext).mShopEntity);
            intent.putExtra("shopName", clickListener.coupon.getShopName());
            SourceEntity sourceEntity = ((JshopCouponsListActivity) clickListener.adapter.mContext).mSource;
            // The source is wrapped in a Bundle only when it is non-null, so otherwise the intent
            // carries no source extra.
            if (sourceEntity != null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("source", sourceEntity);
                intent.putExtras(bundle);
            }
            CouponManager.getInstance().takeCoupon(clickListener.adapter.mContext, clickListener.coupon, new TakeCouponResultRunnable2(this), "", intent, 101);
            // The statistic is sent as soon as takeCoupon returns, whatever its outcome, with the
            // batch id turned into a string and the shop id as the last value.
            JDMtaUtils.sendCommonData(clickListener.adapter.mContext, "CouponList_Coupon", clickListener.coupon.mBatchId + "", "", clickListener.adapter.mContext, "", JshopTakeCouponActivity.class.getName(), "", "CouponList_Main", clickListener.adapter.mShopId);
        }
    }
