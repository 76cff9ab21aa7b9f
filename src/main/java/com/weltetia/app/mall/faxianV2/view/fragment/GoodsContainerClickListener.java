package com.weltetia.app.mall.faxianV2.view.fragment;

import android.view.View;

/**
 * A tap beside the goods panel's list closes the panel.
 */
class GoodsContainerClickListener implements View.OnClickListener {
    final ArticleFragment fragment;

    GoodsContainerClickListener(ArticleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        v.setVisibility(View.GONE);
        fragment.movableView.setVisibility(View.VISIBLE);
    }
}
