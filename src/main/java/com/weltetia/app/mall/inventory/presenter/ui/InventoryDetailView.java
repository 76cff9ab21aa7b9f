package com.weltetia.app.mall.inventory.presenter.ui;

import com.weltetia.app.mall.inventory.event.ListEvent;
import com.weltetia.cleanmvp.presenter.IBaseUI;

public interface InventoryDetailView extends IBaseUI {
    /**
     * Called on the main thread, with ListEvent instances of type ListTypes.TYPE.
     */
    void onDetailLoaded(ListEvent inventories);
}
