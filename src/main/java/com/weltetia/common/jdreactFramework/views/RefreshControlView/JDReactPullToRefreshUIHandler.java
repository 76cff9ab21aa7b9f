/*
 * Receives the refresh visual lifecycle (reset, prepare, begin and complete) plus position changes
 * reporting touch state, a status byte and the indicator instance.
 */
package com.weltetia.common.jdreactFramework.views.RefreshControlView;

public interface JDReactPullToRefreshUIHandler {

    void onUIReset(JDReactPullToRefreshBasicFrameLayout frame);

    void onUIRefreshPrepare(JDReactPullToRefreshBasicFrameLayout frame);

    void onUIRefreshBegin(JDReactPullToRefreshBasicFrameLayout frame);

    void onUIRefreshComplete(JDReactPullToRefreshBasicFrameLayout frame);

    void onUIPositionChange(JDReactPullToRefreshBasicFrameLayout frame, boolean isUnderTouch, byte status, JDReactPullToRefreshIndicator ptrIndicator);
}
