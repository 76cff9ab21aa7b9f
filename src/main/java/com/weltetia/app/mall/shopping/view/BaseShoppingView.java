/*
 * Common marker type for shopping screen views; it adds nothing to IBaseUI.
 */
package com.weltetia.app.mall.shopping.view;

import com.weltetia.cleanmvp.presenter.IBaseUI;

public interface BaseShoppingView extends IBaseUI {

}
