/*
 * Receives the quantity chosen in the count dialog for an item inside a pack. It writes the count
 * into the quantity text, then calls the holder with code 0: through addOrReduceByOne when
 * readOnly is set, and through updateCartNumber otherwise. onError shows a toast formatted with
 * the maximum.
 */
package com.weltetia.app.mall.shopping.holder;

import android.view.View;
import android.widget.TextView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.shopping.cartdialog.EditProductCountDialog;
import com.weltetia.common.entity.cart.CartResponseSku;
import com.weltetia.common.entity.cart.CartResponseSuit;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * 套装里单品数量对话框的结果：写入数量栏并提交（编辑态只记下）。
 */
final class PackNumEditListener implements EditProductCountDialog.CountChangeListener {

    final CartHolder holder;
    final TextView numText;
    final View reduce;
    final View add;
    final int max;
    final CartResponseSuit parentSuit;
    final CartResponseSku sku;
    final CartResponseSuit outerSuit;
    final int productType;

    PackNumEditListener(CartSkuViewHolder holder, int max, TextView editText, View numAdd, View numReduce,
                        CartResponseSuit suit, CartResponseSku sku) {
        this.holder = holder;
        this.numText = editText;
        this.reduce = numReduce;
        this.add = numAdd;
        // Only an upper bound is kept, because both holder calls pass 1 as the lower bound.
        this.max = max;
        this.parentSuit = suit;
        this.sku = sku;
        this.outerSuit = null;
        this.productType = 3;
    }

    @Override
    public void onNumSelected(int count) {
        // The text is set before the holder call, so the holder receives a numText that already
        // shows the chosen count, e.g. "5" after picking 5.
        numText.setText(String.valueOf(count));
        if (holder.readOnly) {
            holder.addOrReduceByOne(numText, reduce, add, 1, max, parentSuit, sku, outerSuit, productType, 0);
        } else {
            holder.updateCartNumber(numText, reduce, add, 1, max, parentSuit, sku, outerSuit, productType, 0);
        }
    }

    @Override
    public void onError() {
        ToastUtils.showToastY(holder.baseActivity.getString(R.string.cart_product_num_less_than, max));
    }
}
