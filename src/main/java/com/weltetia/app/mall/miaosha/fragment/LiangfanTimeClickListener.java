/*
 * Click handler that requests the Liangfan brand day data again for the fragment's functionId and
 * brandId when isCanClick accepts the tap.
 */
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
            this.fragment.liangfanInteractor.requestBrandDay(this.fragment.functionId, this.fragment.brandId);
        }

    }
}
