/*
 * Immutable EventBus message whose only content is a type string fixed at construction.
 */
package com.weltetia.app.mall.faxianV2.model.event;

/**
 * 发现页内的通知（EventBus），如 "TYPE_FOLLOW_NEED_REFRESH"：关注有变化，关注流需要刷新
 */
public class FaxianEvent {
    private final String type;

    public FaxianEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
