/*
 * Click handler guarded by CommonUtil.isCanClick. When the click is allowed it hides the error
 * tips, records floorsShowTime and posts the same MiaoShaEvent as BuyClickListener; a refused
 * click changes nothing.
 */
package com.weltetia.app.mall.miaosha;

import android.view.View;

import com.weltetia.app.mall.utils.CommonUtil;

import de.greenrobot.event.EventBus;

final class TimedClickListener implements View.OnClickListener {
    final MiaoShaLiangfanFragment fragment;

    TimedClickListener(MiaoShaLiangfanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (CommonUtil.getInstance().isCanClick()) {
            this.fragment.errorTipsView.setVisibility(View.GONE);
            this.fragment.floorsShowTime = System.currentTimeMillis();
            EventBus.getDefault().post(new MiaoShaEvent("8", fragment.brandId));
        }
    }
}
