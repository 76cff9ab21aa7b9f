/*
 * Event able to carry an error type and message, holding a list of GoodsItem that starts empty for
 * the producer to fill.
 */
package com.weltetia.app.mall.goodstuff.model.event;

import com.weltetia.app.mall.goodstuff.model.entity.GoodsItem;
import com.weltetia.cleanmvp.common.BaseEvent;

import java.util.ArrayList;

public class ListEvent extends BaseEvent {
    public ArrayList<GoodsItem> items = new ArrayList<>();

    public ListEvent(String errorType,String errorMsg) {
        super(errorType,errorMsg);
    }

}
