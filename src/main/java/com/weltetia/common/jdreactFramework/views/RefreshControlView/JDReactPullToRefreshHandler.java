/*
 * Refresh owner's contract: checkCanDoRefresh decides whether a pull may start, and onRefreshBegin
 * starts the work.
 */
package com.weltetia.common.jdreactFramework.views.RefreshControlView;

import android.view.View;

public interface JDReactPullToRefreshHandler {

    void onRefreshBegin(final JDReactPullToRefreshBasicFrameLayout frameLayout);

    boolean checkCanDoRefresh(final JDReactPullToRefreshBasicFrameLayout frameLayout, final View content, final View header);
}
