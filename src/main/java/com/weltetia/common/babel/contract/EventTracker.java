package com.weltetia.common.babel.contract;

/**
 * 事件追踪
 */
public interface EventTracker {

    /**
     * 事件追踪
     * @param eventId 事件id
     * @param params 事件参数
     * @param type 类型
     */
    void trackEvent(String eventId, String params, int type);
}
