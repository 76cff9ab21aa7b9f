package com.weltetia.app.mall.inventory.presenter.ui;

import com.weltetia.app.mall.inventory.event.DetailEvent;
import com.weltetia.cleanmvp.presenter.IBaseUI;

public interface InventoryDetailView extends IBaseUI {
    /**
     * Called on the main thread, with DetailEvent instances of type DetailTypes.TYPE.
     */
    void onDetailLoaded(DetailEvent inventory);

    /**
     * Id of the inventory shown.
     */
    String getId();
}
