/*
 * Click handler for a single SKU's checkbox. After a fast-click guard and a statistics event, it
 * turns the box's new state into a check or uncheck request through the owner's interactor.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;
import android.widget.CheckBox;

final class SingleSkuCheckedListener implements View.OnClickListener {
    final SingleSkuView owner;

    SingleSkuCheckedListener(SingleSkuView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // A click inside the 900 fast-click threshold is ignored and the box keeps its toggled
        // state. With a null interactor, only the statistics event is sent.
        if (!owner.isFastClick(900)) {
            CheckBox cb = (CheckBox) v;
            CartStatistics.sendMta(owner.context, "Shopcart_CheckProd", (cb.isChecked() ? "1_" : "0_") + owner.sku.getSkuId(), owner.getPageParam(), "");
            // sku不是选中状态,点击后选中
            if (cb.isChecked()) {
                if (null != owner.interactor) {
                    owner.interactor.checkSku(owner.context, owner.sku, null, owner.getRequestTag());
                }
            } else if (null != owner.interactor) {
                owner.interactor.uncheckSku(owner.context, owner.sku, null, owner.getRequestTag());
            }
        }
    }
}
