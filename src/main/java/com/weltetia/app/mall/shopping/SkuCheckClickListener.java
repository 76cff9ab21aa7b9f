/*
 * For read-only rows, logs Shopcart_CheckProd with the check box's new state and sku id, then
 * leaves the selection change to singleSkuView.onSelectChanged, passing the box, a null and the
 * sku. Clicks flagged by isRepeatClick are skipped.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;
import android.widget.CheckBox;

/**
 * Listen to select clicks for a single sku view while readOnly is true
 */
class SkuCheckClickListener implements View.OnClickListener {
    final SingleSkuView singleSkuView;

    SkuCheckClickListener(SingleSkuView singleSkuView) {
        this.singleSkuView = singleSkuView;
    }

    @Override
    public void onClick(View v) {
        if (!singleSkuView.isRepeatClick()) {
            CheckBox checkBox = (CheckBox) v;
            ShoppingCartUtil.sendMtaEvent(singleSkuView.context, "Shopcart_CheckProd"
                , (checkBox.isChecked() ? "1_" : "0_") + singleSkuView.sku.getSkuId(), singleSkuView.getFragment(), "");
            singleSkuView.onSelectChanged(checkBox, null, singleSkuView.sku);
        }
    }
}
