/*
 * Handles a tap on a product's add-to-cart control: onClick builds a one-unit cart entry from the
 * product's sku and hands it to ShoppingBaseController together with an AddToCartListener that
 * carries three runnables, one each for failure, success and a full cart. The tap is then reported
 * for analytics with the event id given at construction.
 */
package com.weltetia.common.babel.view.viewholder;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.babel.model.entity.ProductEntity;
import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.entity.cart.CartSkuSummary;
import com.weltetia.jdsdk.mta.JDMtaUtils;

public class AddToCartClickListener implements View.OnClickListener {
    /**
     * Left package-visible so the runnables and AddToCartListener can reach the activity and the
     * product.
     */
    BaseActivity context;
    ProductEntity product;
    private String eventId;

    public AddToCartClickListener(BaseActivity context, ProductEntity product, String eventId) {
        this.context = context;
        this.product = product;
        this.eventId = eventId;
    }

    @Override
    public void onClick(View view) {
        // A null product or an empty sku makes the tap do nothing, with neither a cart request nor
        // a tracking call.
        if (product != null && !TextUtils.isEmpty(product.skuId)) {
            CartSkuSummary summary = new CartSkuSummary(product.skuId, 1);
            addToCart(summary);
            //向MTA发送点击事件
            try {
                JDMtaUtils.onClick(context, eventId, product.p_activityId, product.srv, product.p_pageId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }


    /**
     * 添加到购物车
     *
     **/
    private void addToCart(CartSkuSummary mCartSkuSummary) {
        Runnable addToCartFailedRunnable = new AddToCartFailRunnable(this);
        Runnable addToCartSuccessRunnable = new AddToCartSuccessRunnable(AddToCartClickListener.this);

        Runnable cartFullRunnable = new CartFullRunnable(this);
        ShoppingBaseController.addSingleProductToCart(context, mCartSkuSummary, true, false, false, new AddToCartListener(AddToCartClickListener.this, addToCartFailedRunnable, addToCartSuccessRunnable, cartFullRunnable));
    }
}
