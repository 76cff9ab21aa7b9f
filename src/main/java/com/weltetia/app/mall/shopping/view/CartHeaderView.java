/*
 * View contract for the cart header: it sets the header height in pixels, initialises or hides the
 * header and exposes the hosting BaseActivity.
 */
package com.weltetia.app.mall.shopping.view;

import com.weltetia.common.BaseActivity;

public interface CartHeaderView extends CartBaseView {
    void setHeaderHeight(int dimensionPixelSize);

    void initHeader();

    void hideHeader();

    BaseActivity getBaseActivity();
}
