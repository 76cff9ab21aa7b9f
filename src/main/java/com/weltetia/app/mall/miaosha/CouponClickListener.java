/*
 * Handles a tap on a coupon row. A guest, or a row with no module, goes through the login flow,
 * and after login a tag "19" MiaoShaEvent and a LiangfanEvent refresh carrying the adapter's
 * activityId are posted on the default EventBus. A logged-in tap with a module asks the adapter to
 * load the coupon for that moduleId and row.
 */
package com.weltetia.app.mall.miaosha;

import android.view.View;

import com.weltetia.app.mall.miaosha.model.entity.LiangfanEvent;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import de.greenrobot.event.EventBus;

final class CouponClickListener implements View.OnClickListener {

    final MiaoShaCouponsAdapter adapter;
    final MiaoShaModuleEntity module;
    final MiaoShaCouponsAdapter.CouponViewHolder item;

    CouponClickListener(MiaoShaCouponsAdapter adapter, MiaoShaModuleEntity module, MiaoShaCouponsAdapter.CouponViewHolder item) {
        this.adapter = adapter;
        this.module = module;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (null == module || !LoginUser.hasLogin()) {
            LoginUser.getInstance().executeLoginRunnable(adapter.context, new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new MiaoShaEvent("19"));
                    EventBus.getDefault().post(new LiangfanEvent(2, "LIANGFAN.EVENT.REFRESH.DATA", adapter.activityId));
                }
            });
        } else {
            adapter.loadcouponsList(module.moduleId, item);
        }
        // Sent on both branches, before any login or coupon request has finished.
        JDMtaUtils.sendCommonData(adapter.context, adapter.event_id, adapter.activityId, "", MiaoShaBrandInnerActivity.class, "", "", "", adapter.page_id, "");
    }
}
