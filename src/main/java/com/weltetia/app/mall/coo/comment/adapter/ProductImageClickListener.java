/*
 * Handles taps on a product row's image by asking EvaluateApi to share the row's ware from the
 * adapter's activity, the same call made when the title is tapped.
 */
package com.weltetia.app.mall.coo.comment.adapter;

import android.view.View;

import com.weltetia.app.mall.coo.comment.CommentWareInfo2;
import com.weltetia.app.mall.coo.comment.navigation.EvaluateApi;

final class ProductImageClickListener implements View.OnClickListener {
    final ProductAdapter adapter;
    final CommentWareInfo2 info;

    ProductImageClickListener(ProductAdapter adapter, CommentWareInfo2 info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        EvaluateApi.getInstance().shareGoods(adapter.mActivity, info.wareId);
    }
}
