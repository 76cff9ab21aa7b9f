/*
 * Paged feed result. It holds items, a position and lastId, which FloorPaging copies as its
 * cursor, and it is built either with a type or with an error type and message.
 */
package com.weltetia.app.mall.goodstuff.model.event;

import com.weltetia.app.mall.goodstuff.model.entity.FeedItem;
import com.weltetia.cleanmvp.common.BaseEvent;

import java.util.ArrayList;

public class PageEvent extends BaseEvent {
    public int position;

    public String lastId;

    public ArrayList<FeedItem> items = new ArrayList<>();

    public PageEvent(String type) {
        super(type);
    }

    public PageEvent(String errorType,String errorMsg) {
        super(errorType,errorMsg);
    }

}
