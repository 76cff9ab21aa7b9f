/*
 * Shows the product's promotion text in its block and hides the whole block when there is no text.
 */
package com.weltetia.app.mall.product;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.weltetia.app.mall.R;

/**
 * The promotion block: the product's promotion text, hidden when it has none.
 */
final class PromotionHolder {
    final ProductDetailActivity activity;
    final View rootView;
    final TextView textView;

    PromotionHolder(ProductDetailActivity activity, View view) {
        this.activity = activity;
        this.rootView = view;
        this.textView = (TextView) view.findViewById(R.id.pd_promotion_item_name);
    }

    static void refresh(PromotionHolder holder) {
        // Before basicInfo has loaded, info is null and is treated the same as an empty promotion.
        String info = holder.activity.basicInfo == null ? null : holder.activity.basicInfo.proInfo;
        if (TextUtils.isEmpty(info)) {
            // GONE rather than INVISIBLE, so the empty block takes no space in the layout.
            holder.rootView.setVisibility(View.GONE);
        } else {
            holder.textView.setText(info);
            holder.rootView.setVisibility(View.VISIBLE);
        }
    }
}
