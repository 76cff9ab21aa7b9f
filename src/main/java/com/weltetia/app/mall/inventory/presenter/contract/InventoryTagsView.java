package com.weltetia.app.mall.inventory.presenter.contract;

import com.weltetia.app.mall.inventory.model.response.InventoryTagsResult;
import com.weltetia.cleanmvp.presenter.IBaseUI;

public interface InventoryTagsView extends IBaseUI {
    /**
     * Each page result of the tag list, whether it succeeded or failed; on the main thread.
     */
    void onTagsResult(InventoryTagsResult result);
}
