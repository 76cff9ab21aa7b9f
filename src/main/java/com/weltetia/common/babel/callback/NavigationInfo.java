/*
 * Exposes the activity, page and event ids for a navigation, plus a srv value that can be read and
 * replaced.
 */
package com.weltetia.common.babel.callback;

/**
 * 功能描述：导航信息。
 */
public interface NavigationInfo {

    String getActivityId();

    String getPageId();

    String getSrv();

    void setSrv(String srv);

    String getEventId();

}
