/*
 * Forwards item-map events from the event bus to a GoodStuffView as pages. An event is shown only
 * if it is an ItemMapEvent whose type equals EventTypes.ItemMapEventKeys.TYPE; any other event is
 * ignored. The attach, detach and suspend hooks only cast and do nothing more, so the presenter
 * keeps no state beyond the UI held by BasePresenter.
 */
package com.weltetia.app.mall.goodstuff.presenter.eventpresenter;

import com.weltetia.app.mall.goodstuff.model.EventTypes;
import com.weltetia.app.mall.goodstuff.model.events.ItemMapEvent;
import com.weltetia.app.mall.goodstuff.presenter.contract.GoodStuffView;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;

public class DataEventPresenter extends BasePresenter {
    @Override
    protected IBaseUI createNullObject() {
        return emptyUi();
    }

    @Override
    protected void onAttach(IBaseUI ui) {
        // The cast means attaching any IBaseUI that is not a GoodStuffView fails with a
        // ClassCastException.
        attachUi((GoodStuffView)ui);
    }

    @Override
    protected void onDetach(IBaseUI ui) {
        detachUi((GoodStuffView)ui);
    }

    protected void attachUi(GoodStuffView ui) {
    }

    protected GoodStuffView emptyUi() {
        return null;
    }

    protected void detachUi(GoodStuffView ui) {
    }

    @Override
    protected void onSuspend() {
    }

    @Override
    public void onEvent(BaseEvent event) {
    }

    @Override
    public void onEventMainThread(BaseEvent event) {
        GoodStuffView ui = (GoodStuffView)getUI();
        // A null event or no attached view ends handling quietly, so events that arrive without a
        // view are dropped, not kept for later.
        if (event == null || ui == null) {
            return;
        }
        if (event instanceof ItemMapEvent) {
            if (EventTypes.ItemMapEventKeys.TYPE.equals(event.getType())) {
                ui.showPages((ItemMapEvent)event);
            }
        }
    }
}
