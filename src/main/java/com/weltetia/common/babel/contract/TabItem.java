/*
 * Read-only view of one tab's name, colour, group id and srv.
 */
package com.weltetia.common.babel.contract;

/**
 * Tab项
 */
public interface TabItem {
    String getName();

    String getColor();

    String getGroupId();

    String getSrv();
}
