/*
 * Declares the callbacks that hide or redraw a cart footer.
 */
package com.weltetia.app.mall.shopping.view;

import com.weltetia.cleanmvp.presenter.IBaseUI;

public interface CartFooterView extends IBaseUI {
    void hideFooter();

    void refreshFooter();
}
