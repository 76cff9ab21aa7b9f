/*
 * Supplies page, event and activity ids plus a writable srv value.
 */
package com.weltetia.common.babel.contract;

/**
 * Babel页面信息
 */
public interface BabelPageInfo {
    String getPageId();

    String getEventId();

    String getActivityId();

    String getSrv();

    void setSrv(String srv);
}
