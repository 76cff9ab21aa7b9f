/*
 * Gives ItemUpdatePresenter the item whose id must end the type string of a page event before that
 * event is delivered.
 */
package com.weltetia.app.mall.goodstuff.presenter.view;

import com.weltetia.app.mall.goodstuff.model.entity.TypedItem;
import com.weltetia.app.mall.goodstuff.model.event.PageEvent;
import com.weltetia.cleanmvp.presenter.IBaseUI;

public interface ItemUpdateView extends IBaseUI {

    TypedItem getTypedItem();

    void onPageEvent(PageEvent event);
}
