package com.weltetia.app.mall.miaosha;

import android.view.View;

final class LiangfanRetryClickListener implements View.OnClickListener {

    final NewLiangfanFragment fragment;

    LiangfanRetryClickListener(NewLiangfanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Retries the current category with loading shown, asking for the categories again.
        fragment.requestDiscountShop(fragment.mCategoryId, true, true);
    }
}
