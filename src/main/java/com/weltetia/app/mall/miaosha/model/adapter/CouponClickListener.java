/*
 * Handles a tap on a coupon row. If the entity is missing or the user is not logged in, it starts
 * the login flow with a runnable that posts refresh events; otherwise it asks the adapter to
 * request this coupon for the row. Either way it then sends a tracking event built from the
 * adapter's ids.
 */
package com.weltetia.app.mall.miaosha.model.adapter;

import android.view.View;

import com.weltetia.app.mall.miaosha.model.entity.MiaoShaCouponEntity;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class CouponClickListener implements View.OnClickListener {
    final MiaoShaCouponsAdapter.CouponViewHolder holder;
    final MiaoShaCouponsAdapter adapter;
    final MiaoShaCouponEntity entity;

    CouponClickListener(MiaoShaCouponsAdapter adapter, MiaoShaCouponEntity entity, MiaoShaCouponsAdapter.CouponViewHolder holder) {
        this.adapter = adapter;
        this.entity = entity;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (entity == null || !LoginUser.hasLogin()) {
            LoginRefreshRunnable refreshRunnable = new LoginRefreshRunnable(this);
            LoginUser.getInstance().executeLoginRunnable(adapter.context, refreshRunnable);

        } else {
            adapter.requestCoupon(entity, holder);

        }
        // Runs after both branches, so a tap is reported even when it only starts the login flow.
        JDMtaUtils.sendCommonData(adapter.context, adapter.event_id,
                adapter.activityId, "", adapter.page_name,
                "", "", "", adapter.page_id, "");
    }

}
