package com.weltetia.app.mall.miaosha;

import android.view.View;

import com.weltetia.app.mall.utils.CommonUtil;

final class RetryClickListener3 implements View.OnClickListener {

    private final MiaoShaBrandFragment fragment;

    RetryClickListener3(MiaoShaBrandFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Taps that CommonUtil rejects do nothing. Otherwise the error view is hidden before the
        // reload starts.
        if (CommonUtil.getInstance().isCanClick()) {
            fragment.errorView.setVisibility(View.GONE);
            fragment.refreshData();
        }
    }
}
