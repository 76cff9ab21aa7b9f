/*
 * Handles a tap on one image in a row of promotional images. It reads the entry at the fixed
 * position from the shared list, runs its jump, and, when a jump exists, reports a
 * "Discover_618PromotionAd" click with the jump's "url" parameter.
 */
package com.weltetia.app.mall.faxian.view.adapter;

import android.view.View;

import com.weltetia.app.mall.faxian.model.entity.OnePlusImageEntity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.List;

final class OnePlusListClickListener implements View.OnClickListener {
    final FaxianAtcListRecyclerAdapter.OnePlusViewHolder viewHolder;
    final List entity;
    final int position;

    OnePlusListClickListener(FaxianAtcListRecyclerAdapter.OnePlusViewHolder holder, List e, int p) {
        viewHolder = holder;
        entity = e;
        position = p;
    }

    @Override
    public final void onClick(View v) {
        // The entry is looked up at tap time, so the list must still hold an OnePlusImageEntity at
        // that index. Otherwise the get or the cast throws.
        JumpUtil.execJump(viewHolder.adapter.activity, ((OnePlusImageEntity) entity.get(position)).jump, 4);
        if (((OnePlusImageEntity) entity.get(position)).jump != null) {
            //上报数据:跳转广告页
            JDMtaUtils.onClick(viewHolder.adapter.activity, "Discover_618PromotionAd",
                    viewHolder.adapter.activity.getClass().getName(),
                    (String) ((OnePlusImageEntity) entity.get(position)).jump.getParamValue("url"));
        }
    }
}
