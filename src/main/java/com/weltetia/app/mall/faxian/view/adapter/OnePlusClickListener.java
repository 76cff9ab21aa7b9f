/*
 * Handles a tap on a single promotional image by running its jump from the adapter's activity.
 * When a jump exists, it also reports a "Discover_618PromotionAd" click labelled with the jump's
 * "url" parameter.
 */
package com.weltetia.app.mall.faxian.view.adapter;

import android.view.View;

import com.weltetia.app.mall.faxian.model.entity.OnePlusImageEntity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class OnePlusClickListener implements View.OnClickListener {
    final FaxianAtcListRecyclerAdapter.OnePlusViewHolder viewHolder;
    final OnePlusImageEntity entity;

    OnePlusClickListener(FaxianAtcListRecyclerAdapter.OnePlusViewHolder holder, OnePlusImageEntity e) {
        viewHolder = holder;
        entity = e;
    }

    @Override
    public final void onClick(View v) {
        // The jump call runs before any null check, so a null jump is still passed on.
        JumpUtil.execJump(viewHolder.adapter.activity, entity.jump, 4);
        // Only the report is skipped when jump is null. The "url" value is cast to String for the
        // label.
        if (entity.jump != null) {
            //上报数据:跳转广告页
            JDMtaUtils.onClick(viewHolder.adapter.activity, "Discover_618PromotionAd",
                    viewHolder.adapter.activity.getClass().getName(), (String) entity.jump.getParamValue("url"));
        }
    }
}
