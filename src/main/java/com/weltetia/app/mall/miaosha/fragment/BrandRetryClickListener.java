/*
 * Retry button handler for the brand fragment's error view.
 */
package com.weltetia.app.mall.miaosha.fragment;

import android.view.View;

import com.weltetia.app.mall.utils.CommonUtil;

class BrandRetryClickListener implements android.view.View.OnClickListener {
    final MiaoShaBrandFragment fragment;

    BrandRetryClickListener(MiaoShaBrandFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        // isCanClick throttles repeated taps; an accepted tap hides the error view first and then
        // reloads, so a new failure can show it again.
        if(CommonUtil.getInstance().isCanClick()) {
            this.fragment.errorView.setVisibility(View.GONE);
            this.fragment.refreshData();
        }

    }
}
