/*
 * Click handler for a single SKU's checkbox. It records the box's new state in a statistics event,
 * then passes the box and the SKU to owner.selectInEditMode.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;
import android.widget.CheckBox;

final class SingleSkuCheckListener implements View.OnClickListener {
    final SingleSkuView owner;

    SingleSkuCheckListener(SingleSkuView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // A CheckBox has already toggled itself when onClick runs, so on a repeat click the
        // handler flips it back to undo the tap before returning.
        if (owner.isRepeatClick()) {
            ((CheckBox) v).setChecked(!((CheckBox) v).isChecked());
            return;
        }
        CheckBox cb = (CheckBox) v;
        CartStatistics.sendMta(owner.context, "Shopcart_CheckProd", (cb.isChecked() ? "1_" : "0_") + owner.sku.getSkuId(), owner.getPageParam(), "");
        owner.selectInEditMode(cb, null, owner.sku);
    }
}
