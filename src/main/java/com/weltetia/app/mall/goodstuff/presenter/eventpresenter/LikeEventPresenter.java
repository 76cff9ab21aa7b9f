/*
 * Forwards item-list events to a GoodStuffLikeListView so it can show the like list. An event is
 * delivered only if it is an ItemListEvent whose type equals EventTypes.ItemListEventKeys.TYPE;
 * any other event is ignored. The lifecycle hooks only cast the UI and do nothing with it.
 */
package com.weltetia.app.mall.goodstuff.presenter.eventpresenter;

import com.weltetia.app.mall.goodstuff.model.EventTypes;
import com.weltetia.app.mall.goodstuff.model.events.ItemListEvent;
import com.weltetia.app.mall.goodstuff.presenter.contract.GoodStuffLikeListView;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;

public class LikeEventPresenter extends BasePresenter {
    @Override
    protected IBaseUI createNullObject() {
        return emptyUi();
    }

    @Override
    protected void onAttach(IBaseUI ui) {
        // Attaching a UI that is not a GoodStuffLikeListView throws a ClassCastException here.
        attachUi((GoodStuffLikeListView)ui);
    }

    @Override
    protected void onDetach(IBaseUI ui) {
        detachUi((GoodStuffLikeListView)ui);
    }

    protected void attachUi(GoodStuffLikeListView ui) {
    }

    protected GoodStuffLikeListView emptyUi() {
        return null;
    }

    protected void detachUi(GoodStuffLikeListView ui) {
    }

    @Override
    protected void onSuspend() {
    }

    @Override
    public void onEvent(BaseEvent event) {
    }

    @Override
    public void onEventMainThread(BaseEvent event) {
        GoodStuffLikeListView ui = (GoodStuffLikeListView)getUI();
        // With no event or no attached view, the event is dropped, not kept for later.
        if (event == null || ui == null) {
            return;
        }
        if (event instanceof ItemListEvent) {
            if (EventTypes.ItemListEventKeys.TYPE.equals(event.getType())) {
                ui.showLikeList((ItemListEvent)event);
            }
        }
    }
}
