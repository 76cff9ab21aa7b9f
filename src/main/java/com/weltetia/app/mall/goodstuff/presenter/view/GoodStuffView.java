/*
 * Callback through which GoodStuffPresenter delivers SparseEvents whose type matches
 * SparseEventType.TYPE.
 */
package com.weltetia.app.mall.goodstuff.presenter.view;

import com.weltetia.app.mall.goodstuff.model.event.SparseEvent;
import com.weltetia.cleanmvp.presenter.IBaseUI;

public interface GoodStuffView extends IBaseUI {

    void onSparseEvent(SparseEvent event);

}
