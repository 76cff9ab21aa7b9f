/*
 * Read-only data each tab row exposes: group id, color, srv value and display name.
 */
package com.weltetia.common.babel.callback;

/**
 * 功能描述：tab列表项。
 */
public interface TabItem {

    String getGroupId();

    String getColor();

    String getSrv();
    String getName();

}
