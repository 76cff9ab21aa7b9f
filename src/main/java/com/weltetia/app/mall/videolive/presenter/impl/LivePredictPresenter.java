package com.weltetia.app.mall.videolive.presenter.impl;

import com.weltetia.app.mall.videolive.model.result.LivePredictResult;
import com.weltetia.app.mall.videolive.presenter.contract.LivePredictView;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;

/**
 * Hands each LivePredictResult of the bus to the attached preview page on the main thread; with no page attached
 * the result is dropped.
 */
public class LivePredictPresenter extends BasePresenter<LivePredictView> {

    @Override
    protected LivePredictView createNullObject() {
        return null;
    }

    @Override
    protected void onAttach(LivePredictView ui) {
    }

    @Override
    protected void onDetach(LivePredictView ui) {
    }

    @Override
    protected void onSuspend() {
    }

    @Override
    public void onEvent(BaseEvent event) {
    }

    @Override
    public void onEventMainThread(BaseEvent event) {
        LivePredictView ui = getUI();
        if (ui != null && event instanceof LivePredictResult) {
            ui.onPredictResult((LivePredictResult) event);
        }
    }
}
