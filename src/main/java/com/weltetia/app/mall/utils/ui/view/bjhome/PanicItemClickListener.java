/*
 * Click listener for one product in the panic floor. last is fixed at construction; when it is
 * true the tap goes to gotoNextActivity and the product is not used.
 */
package com.weltetia.app.mall.utils.ui.view.bjhome;

import android.view.View;

import com.weltetia.common.entity.Product;

/**
 * 限时抢购楼层的商品：打开抢购列表并定位到它；最后一件进入抢购列表的下一页
 */
class PanicItemClickListener implements View.OnClickListener {
    final HomePanicByView panicView;
    final Product product;
    final boolean last;

    PanicItemClickListener(HomePanicByView panicView, Product product, boolean last) {
        this.panicView = panicView;
        this.product = product;
        this.last = last;
    }

    @Override
    public void onClick(View v) {
        if (last) {
            panicView.gotoNextActivity();
        } else {
            panicView.gotoPanicBuyList(product.getId());
        }
    }
}
