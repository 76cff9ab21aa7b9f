/*
 * Click handler tied to one CommentWareInfo2 row of ProductAdapter. Each tap passes that row's
 * wareId to access$6800 on the adapter's activity, with no click guard or logging.
 */
package com.weltetia.app.mall.coo.comment;

import android.view.View;

final class WareDetailClickListener implements View.OnClickListener {
    final EvaluateCenterActivity.ProductAdapter owner;
    final CommentWareInfo2 item;

    WareDetailClickListener(EvaluateCenterActivity.ProductAdapter productAdapter, CommentWareInfo2 commentWareInfo2) {
        this.owner = productAdapter;
        this.item = commentWareInfo2;
    }

    @Override
    public final void onClick(View view) {
        EvaluateCenterActivity.access$6800(this.owner.activity, this.item.wareId);
    }
}
