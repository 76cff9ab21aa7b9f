/*
 * Sends page events to a GoodStuffDetailView, but only those meant for the detail the view shows.
 * The expected type is built from EventTypes.PageEventKeys.TYPE plus the id of the view's detail
 * model. This lets several detail screens share one bus without showing each other's pages. The
 * lifecycle hooks only cast the UI.
 */
package com.weltetia.app.mall.goodstuff.presenter.eventpresenter;

import com.weltetia.app.mall.goodstuff.model.EventTypes;
import com.weltetia.app.mall.goodstuff.model.events.GoodStuffPageEvent;
import com.weltetia.app.mall.goodstuff.presenter.contract.GoodStuffDetailView;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;

public class ListEventPresenter extends BasePresenter {
    @Override
    protected IBaseUI createNullObject() {
        return emptyUi();
    }

    @Override
    protected void onAttach(IBaseUI ui) {
        // Attaching a UI that is not a GoodStuffDetailView throws a ClassCastException.
        attachUi((GoodStuffDetailView)ui);
    }

    @Override
    protected void onDetach(IBaseUI ui) {
        detachUi((GoodStuffDetailView)ui);
    }

    protected void attachUi(GoodStuffDetailView ui) {
    }

    protected GoodStuffDetailView emptyUi() {
        return null;
    }

    protected void detachUi(GoodStuffDetailView ui) {
    }

    @Override
    protected void onSuspend() {
    }

    @Override
    public void onEvent(BaseEvent event) {
    }

    @Override
    public void onEventMainThread(BaseEvent event) {
        GoodStuffDetailView ui = (GoodStuffDetailView)getUI();
        if (event == null || ui == null) {
            return;
        }
        if (event instanceof GoodStuffPageEvent) {
            // The key is the base type with the detail id appended. For id 42 the event type must
            // equal TYPE followed by 42, so an event for id 43 is skipped. getDetailModel() must
            // not return null, or a NullPointerException is thrown here.
            if ((EventTypes.PageEventKeys.TYPE + ui.getDetailModel().id).equals(event.getType())) {
                ui.showDetail((GoodStuffPageEvent)event);
            }
        }
    }
}
