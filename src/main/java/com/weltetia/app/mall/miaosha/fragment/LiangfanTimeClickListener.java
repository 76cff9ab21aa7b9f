package com.weltetia.app.mall.miaosha.fragment;

import android.view.View;

import com.weltetia.app.mall.utils.CommonUtil;

class LiangfanTimeClickListener implements android.view.View.OnClickListener {
    final MiaoShaLiangfanFragment fragment;

    LiangfanTimeClickListener(MiaoShaLiangfanFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        if(CommonUtil.getInstance().isCanClick()) {
            // The click time is recorded before the request, and only for clicks that pass
            // isCanClick.
            this.fragment.lastClickTime = System.currentTimeMillis();
            this.fragment.requestLiangfan();
        }

    }
}
