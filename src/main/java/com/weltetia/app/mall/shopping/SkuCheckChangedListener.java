/*
 * Selects or unselects a sku in the cart through cartOperator when its check box is tapped;
 * setSelectState installs it only on selectable rows that are not read-only. It logs
 * Shopcart_CheckProd with the new state and sku id, e.g. "1_123" when sku 123 becomes checked.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;
import android.widget.CheckBox;

/**
 * used for single sku view while readonly is false
 */
class SkuCheckChangedListener implements View.OnClickListener{
    final SingleSkuView singleSkuView;

    SkuCheckChangedListener(SingleSkuView singleSkuView) {
        this.singleSkuView = singleSkuView;
    }

    @Override
    public void onClick(View v) {
        // A click that isClickTooFrequent(900) flags is dropped; with no cartOperator only the
        // event is logged.
        if(!singleSkuView.isClickTooFrequent(900)) {
            CheckBox cb = (CheckBox)v;
            ShoppingCartUtil.sendMtaEvent(singleSkuView.context, "Shopcart_CheckProd"
                , (cb.isChecked() ? "1_" : "0_") + singleSkuView.sku.getSkuId(), singleSkuView.getFragment(), "");
            // By the time onClick runs the CheckBox has already toggled, so isChecked() gives the
            // new state.
            if (cb.isChecked()) {
                if (singleSkuView.cartOperator != null) {
                    singleSkuView.cartOperator.selectOneProductOrPack(singleSkuView.context, singleSkuView.sku, null, singleSkuView.getContainer());
                }
            } else {
                if (singleSkuView.cartOperator != null) {
                    singleSkuView.cartOperator.unSelectOneProductOrPack(singleSkuView.context, singleSkuView.sku, null, singleSkuView.getContainer());
                }
            }
        }
    }
}
