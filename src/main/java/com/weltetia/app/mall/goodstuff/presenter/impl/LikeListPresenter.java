/*
 * Forwards ListEvents to the attached LikeListView on the main thread when the event type equals
 * ListEventType.TYPE. All other events are dropped. The lifecycle hooks are empty and
 * createNullObject returns null.
 */
package com.weltetia.app.mall.goodstuff.presenter.impl;

import com.weltetia.app.mall.goodstuff.model.GoodStuffTypes.ListEventType;
import com.weltetia.app.mall.goodstuff.model.event.ListEvent;
import com.weltetia.app.mall.goodstuff.presenter.view.LikeListView;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;

public final class LikeListPresenter extends BasePresenter {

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
        // The UI is cast to LikeListView before any check, so the attached UI is expected to
        // implement it.
        LikeListView view = (LikeListView) getUI();
        // A null event, a missing view or a non-ListEvent stops here silently.
        if (event != null && view != null && event instanceof ListEvent) {
            if (ListEventType.TYPE.equals(event.getType())) {
                view.onListEvent((ListEvent) event);
            }
        }
    }

}
