/*
 * Receives ListEvents that LikeListPresenter forwards when their type equals ListEventType.TYPE.
 */
package com.weltetia.app.mall.goodstuff.presenter.view;

import com.weltetia.app.mall.goodstuff.model.event.ListEvent;
import com.weltetia.cleanmvp.presenter.IBaseUI;

public interface LikeListView extends IBaseUI {

    void onListEvent(ListEvent event);

}
