package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

final class ReloadClickListener2 implements View.OnClickListener {
    final JShopProFragment fragment;

    ReloadClickListener2(JShopProFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // The content returns and the empty view hides before the reload starts.
        this.fragment.normalView.setVisibility(View.VISIBLE);
        this.fragment.emptyView.setVisibility(View.GONE);
        this.fragment.initData();
    }
}
