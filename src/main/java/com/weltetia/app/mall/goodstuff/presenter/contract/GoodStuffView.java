/*
 * View contract whose single callback receives an item map event to show as pages.
 */
package com.weltetia.app.mall.goodstuff.presenter.contract;

import com.weltetia.app.mall.goodstuff.model.events.ItemMapEvent;
import com.weltetia.cleanmvp.presenter.IBaseUI;

public interface GoodStuffView extends IBaseUI {

    void showPages(ItemMapEvent event);
}
