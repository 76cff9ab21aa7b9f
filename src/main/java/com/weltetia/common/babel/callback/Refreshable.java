/*
 * Single-method contract for components that can reload their data on request.
 */
package com.weltetia.common.babel.callback;

/**
 * 功能描述：刷新数据接口。
 */
public interface Refreshable {

    void refreshData();

}
