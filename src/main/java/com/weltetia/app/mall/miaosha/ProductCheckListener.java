/*
 * Click handler for a product item's check control: logs the holder's current isChecked, disables
 * the clicked view, then passes position, view, product and the holder's countdownKey to
 * handleCheck.
 */
package com.weltetia.app.mall.miaosha;

import android.view.View;

import com.weltetia.common.entity.Product;
import com.weltetia.corelib.utils.Log;

final class ProductCheckListener implements View.OnClickListener {

    final MiaoShaProductItem holder;
    final int position;
    final Product product;

    ProductCheckListener(MiaoShaProductItem holder, int position, Product product) {
        this.holder = holder;
        this.position = position;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        Log.d("JDMiaoShaProduct", "onCheckedChanged isChecked=" + holder.isChecked);
        // Disabled before handleCheck is called, so later taps on this view are ignored until it
        // is enabled again.
        v.setEnabled(false);
        holder.handleCheck(position, v, product, holder.countdownKey);
    }
}
