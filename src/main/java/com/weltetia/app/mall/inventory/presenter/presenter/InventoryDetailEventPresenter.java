/*
 * Forwards events arriving on the main thread to an attached ListView2, calling showList only for
 * ListEvents whose type equals InventoryConstants.ListTypes.TYPE. Every other event is ignored,
 * and the lifecycle hooks and background onEvent do nothing.
 */
package com.weltetia.app.mall.inventory.presenter.presenter;

import com.weltetia.app.mall.inventory.constants.InventoryConstants;
import com.weltetia.app.mall.inventory.event.ListEvent;
import com.weltetia.app.mall.inventory.presenter.view.ListView2;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;

public final class InventoryDetailEventPresenter extends BasePresenter {

    /**
     * Supplies no placeholder UI, and onEventMainThread checks getUI() for null itself.
     */
    @Override
    protected final IBaseUI createNullObject() {
        return null;
    }

    @Override
    protected final void onSuspend() {

    }

    @Override
    protected final void onAttach(IBaseUI iUi) {

    }

    @Override
    protected final void onDetach(IBaseUI iUi) {

    }

    @Override
    public final void onEventMainThread(BaseEvent event) {
        // The attached UI must implement ListView2, or this cast throws ClassCastException.
        ListView2 ui = (ListView2) getUI();
        if (event != null && ui != null) {
            if (event instanceof ListEvent && InventoryConstants.ListTypes.TYPE.equals(event.getType())) {
                ui.showList((ListEvent) event);
            }
        }
    }

    @Override
    public final void onEvent(BaseEvent event) {

    }
}
