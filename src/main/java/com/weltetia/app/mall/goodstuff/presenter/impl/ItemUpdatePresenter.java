/*
 * Passes page events on the main thread to the attached ItemUpdateView, but only those whose type
 * string is PageEventType.TYPE followed by the id of the view's own TypedItem. As a result, many
 * item views can share one event stream and each sees just its own updates. The lifecycle hooks
 * are empty and createNullObject returns null.
 */
package com.weltetia.app.mall.goodstuff.presenter.impl;

import com.weltetia.app.mall.goodstuff.model.GoodStuffTypes.PageEventType;
import com.weltetia.app.mall.goodstuff.model.event.PageEvent;
import com.weltetia.app.mall.goodstuff.presenter.view.ItemUpdateView;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;

public final class ItemUpdatePresenter extends BasePresenter {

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
        ItemUpdateView view = (ItemUpdateView) getUI();
        // Any other event kind, a null event or a missing view makes the method return without
        // effect; for a view whose item id is 42, only an event typed TYPE plus "42" reaches
        // onPageEvent.
        if (event != null && view != null && event instanceof PageEvent) {
            // the event type carries the id of the item it belongs to
            if ((PageEventType.TYPE + view.getTypedItem().id).equals(event.getType())) {
                view.onPageEvent((PageEvent) event);
            }
        }
    }

}
