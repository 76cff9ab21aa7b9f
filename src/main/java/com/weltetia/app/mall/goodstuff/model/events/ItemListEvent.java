/*
 * Event carrying one page of ProductItem entries; ProductPageLoader.appendProducts appends them
 * and takes the last item's id as its cursor.
 */
package com.weltetia.app.mall.goodstuff.model.events;

import com.weltetia.app.mall.goodstuff.model.entity.ProductItem;
import com.weltetia.cleanmvp.common.BaseEvent;

import java.util.ArrayList;

public class ItemListEvent extends BaseEvent {
    public ArrayList<ProductItem> items = new ArrayList<>();

    public ItemListEvent(String eventType, String taskId) {
        super(eventType, taskId);
    }
}
