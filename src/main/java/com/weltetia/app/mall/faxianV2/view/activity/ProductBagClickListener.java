/*
 * Shows the product bag popup from the view holder. With no productBagHelper, the tap does
 * nothing.
 */
package com.weltetia.app.mall.faxianV2.view.activity;

import android.view.View;

/**
 * 商品袋：弹出视频里的商品
 */
class ProductBagClickListener implements View.OnClickListener {
    final VideoBuyActivity activity;

    ProductBagClickListener(VideoBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.viewHolder.productBagHelper != null) {
            activity.viewHolder.productBagHelper.show();
        }
    }
}
