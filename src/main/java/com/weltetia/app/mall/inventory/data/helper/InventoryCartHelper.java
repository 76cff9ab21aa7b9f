/*
 * Keeps the inventory detail's cart badge in step with the cart. bindCartViews must be called
 * first; refreshCart then reads the product count from ShoppingBaseController and shows or hides
 * the badge. addToCart adds one piece of a SKU and refreshes the badge only on success.
 */
package com.weltetia.app.mall.inventory.data.helper;

import android.view.View;
import android.widget.TextView;

import com.weltetia.app.mall.shopping.CartHelper;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * 清单详情底部的购物车：件数角标（没有商品时不显示），以及把清单里的商品加入购物车
 */
public class InventoryCartHelper {

    private final BaseActivity activity;
    private TextView countView;
    private View countLayout;

    public InventoryCartHelper(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * @param countView   件数
     * @param countLayout 件数所在的角标，与件数一起显示或隐藏
     */
    public void bindCartViews(TextView countView, View countLayout) {
        this.countView = countView;
        this.countLayout = countLayout;
    }

    public void refreshCart() {
        // Before bindCartViews has been called, refreshing does nothing.
        if (countView == null) {
            return;
        }
        int count = ShoppingBaseController.getProductCount();
        int visibility = count > 0 ? View.VISIBLE : View.GONE;
        // Counts above 99 are capped in the label, so 120 shows as 99+; a count of 0 hides both
        // views.
        countView.setText(count > 99 ? "99+" : String.valueOf(count));
        countView.setVisibility(visibility);
        // countLayout may be null, and then only the text view is toggled.
        if (countLayout != null) {
            countLayout.setVisibility(visibility);
        }
    }

    /**
     * 加入一件；成功后刷新件数
     */
    public void addToCart(String skuId) {
        // Quantity is always 1; the first Runnable is the failure path, the second the success
        // path, and the last argument is null.
        CartHelper.addProductForProductList(activity, skuId, 1, new Runnable() {
            @Override
            public void run() {
                ToastUtils.shortToast(activity, "加入购物车失败");
            }
        }, new Runnable() {
            @Override
            public void run() {
                ToastUtils.shortToast(activity, "加入购物车成功");
                refreshCart();
            }
        }, null);
    }
}
