/*
 * Click handler that posts a MiaoShaEvent on the default EventBus, carrying code "8" and the brand
 * id the fragment holds at click time.
 */
package com.weltetia.app.mall.miaosha;

import android.view.View;

import de.greenrobot.event.EventBus;

final class BuyClickListener implements View.OnClickListener {
    final MiaoShaLiangfanFragment fragment;

    BuyClickListener(MiaoShaLiangfanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        EventBus.getDefault().post(new MiaoShaEvent("8", fragment.brandId));
    }
}
