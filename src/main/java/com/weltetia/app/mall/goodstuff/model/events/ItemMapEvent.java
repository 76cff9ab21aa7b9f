/*
 * Event carrying TypedItem entries in a SparseArray keyed by int; the map starts empty rather than
 * null.
 */
package com.weltetia.app.mall.goodstuff.model.events;

import android.util.SparseArray;

import com.weltetia.app.mall.goodstuff.model.entity.TypedItem;
import com.weltetia.cleanmvp.common.BaseEvent;

public class ItemMapEvent extends BaseEvent {
    public SparseArray<TypedItem> itemMap = new SparseArray<>();

    public ItemMapEvent(String eventType, String taskId) {
        super(eventType, taskId);
    }
}
