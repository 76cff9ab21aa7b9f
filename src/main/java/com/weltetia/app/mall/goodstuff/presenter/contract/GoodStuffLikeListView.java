/*
 * View contract through which a presenter delivers an item-list event, whether a success or a
 * failure.
 */
package com.weltetia.app.mall.goodstuff.presenter.contract;

import com.weltetia.app.mall.goodstuff.model.events.ItemListEvent;
import com.weltetia.cleanmvp.presenter.IBaseUI;

public interface GoodStuffLikeListView extends IBaseUI {

    void showLikeList(ItemListEvent event);
}
