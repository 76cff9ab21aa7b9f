/*
 * Contract for a cart screen that builds its views and loads cart data.
 */
package com.weltetia.app.mall.shopping.view;

public interface CartInitView extends BaseShoppingView {
    void initView();

    void loadCartData();
}
