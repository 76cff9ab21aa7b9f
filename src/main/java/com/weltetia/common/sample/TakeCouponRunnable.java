/*
 * Created by CouponClickListener and handed to LoginUser.executeLoginRunnable. When run, it packs
 * the shop id, coupon id, act, the coupon as JSON, cp.s, the shop name and, when set, the source
 * entity into an Intent. It passes that Intent, a TakeCouponResultRunnable and request code 101 to
 * CouponHelper.takeCoupon, then sends a click report.
 */
package com.weltetia.common.sample;

import android.content.Intent;
import android.os.Bundle;

import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.sample.jshop.utils.CouponHelper;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class TakeCouponRunnable implements Runnable
{
    final CouponClickListener clickListener;
    
    TakeCouponRunnable(final CouponClickListener clickListener) {
        super();
        this.clickListener = clickListener;
    }
    
    @Override
    public void run() {
        final Intent intent = new Intent();
        intent.putExtra("shopId", this.clickListener.adapter.shopId);
        intent.putExtra("couponId", this.clickListener.coupon.couponId);
        intent.putExtra("act", this.clickListener.coupon.act);
        intent.putExtra("couponJSON", this.clickListener.coupon.toJson().toString());
        // Like TakeCouponResultRunnable, this cast requires the adapter's activity to be a
        // JshopCouponsListActivity.
        intent.putExtra("cp.s", ((JshopCouponsListActivity)this.clickListener.adapter.activity).cpSource);
        intent.putExtra("shopName", this.clickListener.coupon.mJshopName);
        final SourceEntity entity = ((JshopCouponsListActivity)this.clickListener.adapter.activity).sourceEntity;
        // The source bundle is added only when sourceEntity is set; a null entity is simply left
        // out of the intent.
        if (entity != null) {
            final Bundle bundle = new Bundle();
            bundle.putSerializable("source", entity);
            intent.putExtras(bundle);
        }
        CouponHelper.getInstance().takeCoupon(this.clickListener.adapter.activity, this.clickListener.coupon, new TakeCouponResultRunnable(this), "", intent, 101);
        // The report carries mBatchId turned into a string, plus the adapter's shopId.
        JDMtaUtils.sendCommonData(this.clickListener.adapter.activity, "CouponList_Coupon", new StringBuilder().append(this.clickListener.coupon.mBatchId).toString(), "", this.clickListener.adapter.activity, "", JshopTakeCouponActivity.class.getName(), "", "CouponList_Main", this.clickListener.adapter.shopId);
    }
}
