package com.weltetia.app.mall.miaosha.fragment;

import android.view.View;

import com.weltetia.app.mall.miaosha.cache.MiaoShaEvent;

import de.greenrobot.event.EventBus;

class LiangfanRefreshClickListener implements android.view.View.OnClickListener {
    final MiaoShaLiangfanFragment fragment;

    LiangfanRefreshClickListener(MiaoShaLiangfanFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Nothing is loaded here; an event carrying brandId is posted for the fragment of that brand.
     */
    public void onClick(View view) {
        EventBus.getDefault().post(new MiaoShaEvent("MIAOSHA_LIANGFAN_TOP_REFRESH_DATA", this.fragment.brandId));
    }
}
