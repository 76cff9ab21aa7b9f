/*
 * Presenter for the tag list that does nothing on attach, detach, suspend or background events and
 * acts only on main-thread events. An event is forwarded when a UI is attached and the event is an
 * InventoryTagsResult whose type matches. Because the attached UI is cast to InventoryTagsView,
 * only that kind of view may be attached.
 */
package com.weltetia.app.mall.inventory.presenter.impl;

import com.weltetia.app.mall.inventory.model.response.InventoryTagsResult;
import com.weltetia.app.mall.inventory.presenter.contract.InventoryTagsView;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;

/**
 * Hands InventoryTagsResult events to the attached tag list; without one they are dropped.
 */
public final class TagsPresenter extends BasePresenter {

    @Override
    protected IBaseUI createNullObject() {
        return null;
    }

    @Override
    protected void onAttach(IBaseUI ui) {
    }

    @Override
    protected void onDetach(IBaseUI ui) {
    }

    @Override
    protected void onSuspend() {
    }

    @Override
    public void onEvent(BaseEvent event) {
    }

    @Override
    public void onEventMainThread(BaseEvent event) {
        // Casting null succeeds, so with no UI attached the call is simply skipped.
        InventoryTagsView ui = (InventoryTagsView) getUI();
        if (ui != null && event instanceof InventoryTagsResult && InventoryTagsResult.TYPE.equals(event.getType())) {
            ui.onTagsResult((InventoryTagsResult) event);
        }
    }
}
