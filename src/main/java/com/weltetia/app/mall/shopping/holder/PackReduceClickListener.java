/*
 * Handles a tap on the minus button of either a pack's bottom quantity bar or an item inside a
 * pack. Both constructors fill one set of fields. onClick forwards those fields with code 101 to
 * addOrReduceByOne when the holder is readOnly, and to updateCartNumber otherwise.
 */
package com.weltetia.app.mall.shopping.holder;

import android.view.View;
import android.widget.TextView;
import com.weltetia.common.entity.cart.CartResponseSku;
import com.weltetia.common.entity.cart.CartResponseSuit;

/**
 * 套装或套装里单品的数量减一；编辑态只记下改过的数量，否则提交（cartChange）。
 */
final class PackReduceClickListener implements View.OnClickListener {

    final CartHolder holder;
    final TextView numText;
    final View reduce;
    final View add;
    final int min;
    final int max;
    final CartResponseSuit parentSuit;
    final CartResponseSku sku;
    final CartResponseSuit outerSuit;
    final int productType;

    /** 套装底部的数量栏：套装（嵌套时在外层套装 parentSuit 里）的数量 */
    PackReduceClickListener(CartPackBottomHolder holder, int min, int max, CartResponseSuit pack, CartResponseSuit parentSuit) {
        this.holder = holder;
        this.numText = holder.numEdit;
        this.reduce = holder.reduceButton;
        this.add = holder.addButton;
        this.min = min;
        this.max = max;
        // The pack goes in parentSuit and its enclosing pack in outerSuit; sku stays null, and
        // productType 2 matches the pack plus listener.
        this.parentSuit = pack;
        this.sku = null;
        this.outerSuit = parentSuit;
        this.productType = 2;
    }

    /** 套装里单品的数量栏 */
    PackReduceClickListener(CartSkuViewHolder holder, TextView editText, View numAdd, View numReduce, int minNum, int maxNum, CartResponseSuit suit, CartResponseSku sku) {
        this.holder = holder;
        this.numText = editText;
        this.reduce = numReduce;
        this.add = numAdd;
        this.min = minNum;
        this.max = maxNum;
        // The pack is parentSuit and the item is sku; productType 3 matches the other listeners
        // built for items inside a pack.
        this.parentSuit = suit;
        this.sku = sku;
        this.outerSuit = null;
        this.productType = 3;
    }


    @Override
    public void onClick(View v) {
        // Returns before any quantity is changed when isRepeatClick reports true.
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
