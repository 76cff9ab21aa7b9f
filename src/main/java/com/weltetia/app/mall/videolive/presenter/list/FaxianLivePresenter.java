/*
 * Presenter for the live list screen that passes prediction events on to its attached UI and
 * otherwise does nothing; attach, detach and the null UI are left as hooks for subclasses.
 */
package com.weltetia.app.mall.videolive.presenter.list;

import com.weltetia.app.mall.videolive.model.event.PredictEvent;
import com.weltetia.app.mall.videolive.model.LiveModelConstants;
import com.weltetia.app.mall.videolive.presenter.faxian.FaxianLiveListUI;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;

public class FaxianLivePresenter extends BasePresenter {
    @Override
    protected void onSuspend() {

    }

    @Override
    public void onEvent(BaseEvent eventBase) {

    }

    @Override
    protected IBaseUI createNullObject() {
        // Returns whatever createNullUi gives, which here is null.
        return createNullUi();
    }

    protected FaxianLiveListUI createNullUi() {
        return null;
    }

    @Override
    protected void onAttach(IBaseUI ui) {
        // The attached UI must be a FaxianLiveListUI, or this cast throws.
        onUiAttached((FaxianLiveListUI) ui);
    }

    @Override
    protected void onDetach(IBaseUI ui) {
        onUiDetached((FaxianLiveListUI) ui);
    }

    @Override
    public void onEventMainThread(BaseEvent eventBase) {
        FaxianLiveListUI ui = (FaxianLiveListUI) getUI();
        // Events that arrive with no UI attached are dropped, and only a PredictEvent whose type
        // equals the class-name tag reaches showList.
        if (eventBase == null || ui == null) {
            return;
        }
        if(eventBase instanceof PredictEvent && LiveModelConstants.EventTags.className.equals(eventBase.getType())){
            ui.showList((PredictEvent)eventBase);
        }
    }

    protected void onUiAttached(FaxianLiveListUI ui) {

    }

    protected void onUiDetached(FaxianLiveListUI ui) {

    }
}
