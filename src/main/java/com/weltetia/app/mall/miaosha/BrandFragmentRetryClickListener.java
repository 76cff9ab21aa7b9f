/*
 * Retry button handler for the brand fragment: when CommonUtil allows the click, it hides the
 * error view and requests the data again.
 */
package com.weltetia.app.mall.miaosha;

import android.view.View;

import com.weltetia.app.mall.utils.CommonUtil;

final class BrandFragmentRetryClickListener implements View.OnClickListener {

    private final MiaoShaBrandFragment fragment;

    BrandFragmentRetryClickListener(MiaoShaBrandFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (CommonUtil.getInstance().isCanClick()) {
            fragment.errorView.setVisibility(View.GONE);
            fragment.refreshData();
        }
    }
}
