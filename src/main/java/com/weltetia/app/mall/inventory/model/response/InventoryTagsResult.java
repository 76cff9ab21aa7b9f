package com.weltetia.app.mall.inventory.model.response;

import com.weltetia.app.mall.inventory.event.ListEvent;

/**
 * One page of the inventories under a tag; a type of its own, so the list pages do not take it.
 */
public class InventoryTagsResult extends ListEvent {
    public static final String TYPE = InventoryTagsResult.class.getSimpleName();
    public static final String SUCCESS = TYPE + "SUCCESS";

    /**
     * status is SUCCESS, or empty on failure
     */
    public InventoryTagsResult(final String status) {
        super(TYPE, status);
    }
}
