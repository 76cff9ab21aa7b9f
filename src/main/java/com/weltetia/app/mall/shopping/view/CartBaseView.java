/*
 * Common root interface for the cart view contracts, which adds nothing to IBaseUI.
 */
package com.weltetia.app.mall.shopping.view;

import com.weltetia.cleanmvp.presenter.IBaseUI;

public interface CartBaseView extends IBaseUI {

}
