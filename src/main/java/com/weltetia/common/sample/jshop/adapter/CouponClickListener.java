/*
 * Handles a tap on one coupon in JshopCouponsAdapter. It debounces through the adapter's
 * needsRefresh flag and a delayed handler message, then reports the click to JDMtaUtils. Finally
 * it asks LoginUser to run a CouponTakeRunnable that carries the user name read before any login
 * step.
 */
package com.weltetia.common.sample.jshop.adapter;

import android.view.View;

import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.sample.JshopTakeCouponActivity;
import com.weltetia.common.sample.jshop.Entity.ShopHomeSession;
import com.weltetia.common.sample.jshop.util.TagFormatter;
import com.weltetia.common.sample.json.JshopCoupon;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class CouponClickListener implements View.OnClickListener {
    final int position;
    final JshopCouponsAdapter adapter;

    CouponClickListener(JshopCouponsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public final void onClick(View view) {
        // Ignore repeated clicks until the adapter's handler clears the flag one second later
        if (this.adapter.needsRefresh) {
            Log.d("JshopCouponsAdapter", "return one sec");
        } else {
            this.adapter.needsRefresh = true;
            this.adapter.mHandler.sendEmptyMessageDelayed(0, 1000L);
            int index = this.position;
            // The tapped view's tag must be the JshopCoupon; without it, reading coupon.mBatchId
            // throws.
            JshopCoupon coupon = (JshopCoupon)view.getTag();
            // The click id joins shop id, position, batch id and the TagFormatter tag with
            // underscores. For example, shop "100", index 2 and batch 7 give "100_2_7_" followed
            // by the formatted tag.
            String clickID = String.format("%s_%d_%d_%s", this.adapter.shopId, index, coupon.mBatchId, TagFormatter.format(this.adapter.shopId, "coupon", null, index));
            JDMtaUtils.sendCommonData(this.adapter.mContext, "Shopid_Coupon", clickID, "", this.adapter.mContext,
                    ShopHomeSession.getInstance().generateJDMtaPageParam(),
                    JshopTakeCouponActivity.class.getName(), "",
                    "Shop_ShopMain", this.adapter.shopId);
            // Read before executeLoginRunnable so CouponLoginCheckRunnable can later tell whether
            // a different user logged in during the flow.
            String currentUserName = LoginUser.getLoginUserName();
            LoginUser.getInstance().executeLoginRunnable((BaseActivity)this.adapter.mContext, new CouponTakeRunnable(this, coupon, index, currentUserName));
        }
    }
}
