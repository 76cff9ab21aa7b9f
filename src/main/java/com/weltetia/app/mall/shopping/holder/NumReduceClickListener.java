/*
 * Handles a tap on the minus button of a standalone item's quantity bar. It returns early when the
 * holder's isRepeatClick is true. Otherwise it hands the captured views, limits and item to the
 * holder with code 101: through addOrReduceByOne when readOnly is set, and through
 * updateCartNumber otherwise.
 */
package com.weltetia.app.mall.shopping.holder;

import android.view.View;
import android.widget.TextView;
import com.weltetia.common.entity.cart.CartResponseSku;
import com.weltetia.common.entity.cart.CartResponseSuit;

/**
 * 单品数量减一；编辑态只记下改过的数量，否则提交（cartChange）。
 */
final class NumReduceClickListener implements View.OnClickListener {

    final CartHolder holder;
    final TextView numText;
    final View reduce;
    final View add;
    /**
     * Both bounds go to the holder unchanged on every tap; this listener does not compare the
     * count against them itself.
     */
    final int min;
    final int max;
    final CartResponseSuit parentSuit;
    final CartResponseSku sku;
    final CartResponseSuit outerSuit;
    final int productType;

    /** 单品的数量栏 */
    NumReduceClickListener(CartSkuViewHolder holder, TextView editText, View numAdd, View numReduce, int minNum, int maxNum) {
        this.holder = holder;
        this.numText = editText;
        this.reduce = numReduce;
        this.add = numAdd;
        this.min = minNum;
        this.max = maxNum;
        this.parentSuit = null;
        // The item is captured at construction, so a holder rebound to another item needs a new
        // listener; productType 1 sets this bar apart from the 2 and 3 used for pack bars.
        this.sku = holder.currentSku;
        this.outerSuit = null;
        this.productType = 1;
    }


    @Override
    public void onClick(View v) {
        if (holder.isRepeatClick()) {
            return;
        }
        if (holder.readOnly) {
            holder.addOrReduceByOne(numText, reduce, add, min, max, parentSuit, sku, outerSuit, productType, 101);
        } else {
            holder.updateCartNumber(numText, reduce, add, min, max, parentSuit, sku, outerSuit, productType, 101);
        }
    }
}
