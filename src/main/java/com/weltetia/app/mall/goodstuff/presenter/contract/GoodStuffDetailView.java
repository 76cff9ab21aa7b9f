/*
 * View contract a detail presenter uses to push a page event for display and to read back the
 * current model.
 */
package com.weltetia.app.mall.goodstuff.presenter.contract;

import com.weltetia.app.mall.goodstuff.model.entity.TypedItem;
import com.weltetia.app.mall.goodstuff.model.events.GoodStuffPageEvent;
import com.weltetia.cleanmvp.presenter.IBaseUI;

public interface GoodStuffDetailView extends IBaseUI {

    void showDetail(GoodStuffPageEvent item);

    TypedItem getDetailModel();
}
