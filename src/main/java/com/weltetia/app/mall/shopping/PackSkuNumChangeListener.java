/*
 * Receives the count chosen in the simple product count dialog for one SKU in a suit and clamps it
 * to the range 1 to maxNum. It then updates the count text and both number buttons. In edit mode
 * the count is only recorded locally; otherwise it is sent to the pack presenter. The suit, SKU,
 * views and limit are fixed when the listener is built.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;
import android.widget.TextView;

import com.weltetia.app.mall.shopping.cartdialog.SimpleProductCountDialog;
import com.weltetia.common.entity.cart.CartPackSummary;
import com.weltetia.common.entity.cart.CartResponseSku;
import com.weltetia.common.entity.cart.CartResponseSuit;
import com.weltetia.common.entity.cart.CartSkuSummary;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;

final class PackSkuNumChangeListener implements SimpleProductCountDialog.SimpleCountCallback {
    final View add;
    final View increase;
    final int maxNum;
    final TextView num;
    final CartResponseSku sku;
    final CartResponseSuit suit;
    final PackSkuView packSkuView;

    /**
     * Arguments come in the order maxNum, count text, then the two button views stored as increase
     * and add.
     */
    PackSkuNumChangeListener(PackSkuView packSkuView, int i2, TextView textView, View view, View view2, CartResponseSuit CartResponseSuit, CartResponseSku cartResponseSku) {
        this.packSkuView = packSkuView;
        this.maxNum = i2;
        this.num = textView;
        this.increase = view;
        this.add = view2;
        this.suit = CartResponseSuit;
        this.sku = cartResponseSku;
    }

    @Override // com.weltetia.app.mall.shopping.cartdialog.SimpleProductCountDialog.SimpleCountCallback
    public void onCountSelected(int selectedCount) {
        if (Log.D) {
            Log.d("PackSkuView", " -->> newNum : " + selectedCount);
            Log.d("PackSkuView", " -->> getMaxNum() : " + this.maxNum);
        }
        // The upper bound is tested first, so with maxNum of 0 or less the count becomes maxNum,
        // not 1. Example with maxNum 5: a choice of 7 gives 5, 0 gives 1, and 3 stays 3.
        if (selectedCount >= this.maxNum) {
            selectedCount = this.maxNum;
            this.num.setText(String.valueOf(selectedCount));
            // In every branch the first flag is cleared at the upper limit and the second at the
            // lower; with maxNum 1 both are cleared, since 1 is both limits.
            if (this.maxNum <= 1) {
                PackSkuView.setNumButtonsEnabled(this.increase, this.add, false, false);
            } else {
                PackSkuView.setNumButtonsEnabled(this.increase, this.add, false, true);
            }
        } else if (selectedCount <= 1) {
            this.num.setText("1");
            PackSkuView.setNumButtonsEnabled(this.increase, this.add, true, false);
            selectedCount = 1;
        } else {
            this.num.setText(String.valueOf(selectedCount));
            PackSkuView.setNumButtonsEnabled(this.increase, this.add, true, true);
        }
        // In edit mode the clamped count is only stored through setEditSkuNum with 3, and no
        // request is sent.
        if (this.packSkuView.editMode) {
            PackSkuView.setEditSkuNum(this.suit, this.sku, 3, selectedCount);
            return;
        }
        // Builds a one-element list holding one pack summary with the suit's id, count and type,
        // and a single SKU entry carrying the new count.
        ArrayList<CartPackSummary> arrayList = new ArrayList<>();
        CartPackSummary cartPackSummary = new CartPackSummary(this.suit.getSuitId(), this.suit.getNum(), this.suit.getsType());
        cartPackSummary.addSku(new CartSkuSummary(this.sku.getSkuId(), Integer.valueOf(selectedCount)));
        arrayList.add(cartPackSummary);
        // Without a pack presenter the screen shows the new count but nothing is sent.
        if (this.packSkuView.packPresenter != null) {
            this.packSkuView.packPresenter.changePackNum(this.packSkuView.context, null, arrayList, true, this.packSkuView.getCartListener());
        }
    }
}
