/*
 * Logs a click, then builds a one-button dialog whose text is the shop's freight rule and whose
 * button only dismisses it.
 */
package com.weltetia.app.mall.shopping.holder;

import android.text.TextUtils;
import android.view.View;
import com.weltetia.app.mall.shopping.CartHelper;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;

/**
 * 运费说明：弹窗显示店铺的运费规则（fareMsg，没有时为 shopMsg）。
 */
final class FreightIntroClickListener implements View.OnClickListener {

    final CartShopViewHolder holder;

    FreightIntroClickListener(CartShopViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        CartHelper.sendClickData(holder.baseActivity, "Shopcart_FreightRule", "", holder.getFragment(), "");
        // TextUtils.isEmpty treats null and "" alike, so either one falls back to shopMsg.
        String rule = TextUtils.isEmpty(holder.shop.fareMsg) ? holder.shop.shopMsg : holder.shop.fareMsg;
        JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle1(holder.baseActivity, rule, holder.baseActivity.getString(android.R.string.ok));
        dialog.setOnLeftButtonClickListener(new DialogDismissListener(dialog));
        // The dialog is built even when the holder is not added, but it is shown only when it is.
        if (holder.isAdded()) {
            dialog.show();
        }
    }
}
