/*
 * Passed to executeLoginRunnable by CouponClickListener. It posts two events on the default
 * EventBus, a brand refresh and a data refresh carrying the adapter's activityId, so subscribers
 * can reload coupon state.
 */
package com.weltetia.app.mall.miaosha.model.adapter;

import com.weltetia.app.mall.miaosha.cache.MiaoShaEvent;
import com.weltetia.app.mall.miaosha.model.entity.LiangfanEvent;

import de.greenrobot.event.EventBus;

final class LoginRefreshRunnable implements Runnable {
    final CouponClickListener clickListener;

    LoginRefreshRunnable(CouponClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        EventBus.getDefault().post(
                new MiaoShaEvent("BRAND_INNER_REFRESH"));
        EventBus.getDefault().post(new LiangfanEvent(2,"LIANGFAN.EVENT.REFRESH.DATA",clickListener.adapter.activityId));

    }
}
