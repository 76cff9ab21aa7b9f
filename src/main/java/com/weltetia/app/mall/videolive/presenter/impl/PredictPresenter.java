package com.weltetia.app.mall.videolive.presenter.impl;

import com.weltetia.app.mall.videolive.model.LiveModelConstants;
import com.weltetia.app.mall.videolive.model.event.PredictEvent;
import com.weltetia.app.mall.videolive.presenter.view.PredictView;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;

/**
 * Hands each PredictEvent of the bus (PredictInteractor's detail) to the attached preview page on the main thread;
 * with no page attached the event is dropped.
 */
public class PredictPresenter extends BasePresenter<PredictView> {

    @Override
    protected PredictView createNullObject() {
        return null;
    }

    @Override
    protected void onAttach(PredictView ui) {
    }

    @Override
    protected void onDetach(PredictView ui) {
    }

    @Override
    protected void onSuspend() {
    }

    @Override
    public void onEvent(BaseEvent event) {
    }

    @Override
    public void onEventMainThread(BaseEvent event) {
        PredictView ui = getUI();
        if (ui != null && event instanceof PredictEvent && LiveModelConstants.EventTags.className.equals(event.getType())) {
            ui.onPredictLoaded((PredictEvent) event);
        }
    }
}
