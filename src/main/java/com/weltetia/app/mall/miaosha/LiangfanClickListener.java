/*
 * Handles a tap on the discount-group row without starting any screen itself. It posts a
 * MiaoShaEvent with code "13" on the default EventBus for subscribers to act on, then sends a
 * tracking event naming MiaoShaLiangfanFragment as the target page.
 */
package com.weltetia.app.mall.miaosha;

import android.view.View;

import com.weltetia.jdsdk.mta.JDMtaUtils;

import de.greenrobot.event.EventBus;

final class LiangfanClickListener implements View.OnClickListener {
    final MiaoShaProductAdapter adapter;

    LiangfanClickListener(MiaoShaProductAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        EventBus.getDefault().post(new MiaoShaEvent("13"));
        JDMtaUtils.sendCommonData(adapter.activity, "HandSeckill_DiscountGroup", "",
                "", adapter.fragment, "",
                MiaoShaLiangfanFragment.class.getName(), "", "HandSeckill_Main");
    }
}
