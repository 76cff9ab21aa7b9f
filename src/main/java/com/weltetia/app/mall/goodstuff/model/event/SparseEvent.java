/*
 * Event able to carry an error type and message, holding TypedItem entries keyed by int in an
 * Android SparseArray that starts empty.
 */
package com.weltetia.app.mall.goodstuff.model.event;

import android.util.SparseArray;

import com.weltetia.app.mall.goodstuff.model.entity.TypedItem;
import com.weltetia.cleanmvp.common.BaseEvent;

public class SparseEvent extends BaseEvent {
    public SparseArray<TypedItem> sparseItems = new SparseArray<>();

    public SparseEvent(String errorType,String errorMsg) {
        super(errorType,errorMsg);
    }

}
