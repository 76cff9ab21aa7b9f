package com.weltetia.app.mall.miaosha.fragment;

import android.view.View;

class RetryClickListener2 implements View.OnClickListener {
    final MiaoShaNewBrandInnerFragment fragment;

    RetryClickListener2(MiaoShaNewBrandInnerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Resets the refreshing flag, then reloads starting from category 0.
        fragment.refreshing = false;
        fragment.refreshCategory(0);
    }
}
