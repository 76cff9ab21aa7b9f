package com.weltetia.app.mall.goodstuff.presenter.impl;

import com.weltetia.app.mall.goodstuff.model.GoodStuffTypes.SparseEventType;
import com.weltetia.app.mall.goodstuff.model.event.SparseEvent;
import com.weltetia.app.mall.goodstuff.model.events.GoodStuffPageEvent;
import com.weltetia.app.mall.goodstuff.presenter.view.GoodStuffView;
import com.weltetia.app.mall.goodstuff.presenter.view.IGoodStuffView;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;

/**
 * Presenter for the main good-stuff screen. On the main thread it hands the feed's pages to a feed view and
 * forwards SparseEvents whose type is SparseEventType.TYPE.
 */
public final class GoodStuffPresenter extends BasePresenter {

    @Override
    protected void onAttach(IBaseUI ui) {

    }

    @Override
    protected void onSuspend() {

    }

    @Override
    protected void onDetach(IBaseUI ui) {

    }

    @Override
    protected IBaseUI createNullObject() {
        return null;
    }

    @Override
    public void onEvent(BaseEvent event) {

    }

    @Override
    public void onEventMainThread(BaseEvent event) {
        // The feed's pages go to the feed's view, which is no GoodStuffView.
        if (event instanceof GoodStuffPageEvent && getUI() instanceof IGoodStuffView) {
            ((IGoodStuffView) getUI()).onGoodStuffLoaded((GoodStuffPageEvent) event);
            return;
        }
        GoodStuffView view = getUI() instanceof GoodStuffView ? (GoodStuffView) getUI() : null;
        // Events of other classes or types, and events that arrive with no view attached, are
        // dropped silently.
        if (event != null && view != null && event instanceof SparseEvent) {
            if (SparseEventType.TYPE.equals(event.getType())) {
                view.onSparseEvent((SparseEvent) event);
            }
        }
    }

}
