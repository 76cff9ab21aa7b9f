package com.weltetia.app.mall.videolive.model.event;

/**
 * A live room's request about its goods list (EVENTTYPE_GO_TO_ITEM_LIST opens it).
 */
public class GoodsListEvent extends LiveEvent {

    public GoodsListEvent(String type) {
        super(type);
    }
}
