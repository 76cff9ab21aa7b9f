/*
 * Adds one unit of a discovery-page product to the cart, reporting the union details before the
 * add, and toasts either outcome.
 */
package com.weltetia.app.mall.faxianV2.common.helper;

import com.weltetia.app.mall.faxianV2.cart.helper.UnplInteractor;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * 发现页里的商品直接加入购物车（一件）：先上报联盟信息，加车成功或失败都提示
 */
public class AddToCartHelper {

    private final BaseActivity activity;

    public AddToCartHelper(BaseActivity activity) {
        this.activity = activity;
    }

    public void addToCart(String articleId, String skuId, String unionId, String pin, int subPosition, int style, String channel) {
        long sku;
        // A skuId that is not a whole number ends the call here, before anything is reported or
        // added.
        try {
            sku = Long.parseLong(skuId);
        } catch (NumberFormatException e) {
            return;
        }
        UnplInteractor.generateUnpl(activity, skuId, unionId, pin, "");
        // The quantity is fixed at 1; the first Runnable shows the failure toast and the second
        // the success toast.
        ShoppingBaseController.addProductForProductList(activity, String.valueOf(sku), 1, new Runnable() {
            @Override
            public void run() {
                ToastUtils.shortToast(activity, "加入购物车失败");
            }
        }, new Runnable() {
            @Override
            public void run() {
                ToastUtils.shortToast(activity, "已加入购物车");
            }
        }, null);
    }
}
