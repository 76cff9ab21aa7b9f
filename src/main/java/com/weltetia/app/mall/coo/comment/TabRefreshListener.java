/*
 * Handles pull-to-refresh by reloading the current tab's first page. Tabs 0 to 2 call
 * fetchData(false) on their controller, and tab 3 calls refreshData on the service controller.
 * With a null controller or another currentTab value no request starts, and nothing here ends the
 * pull animation.
 */
package com.weltetia.app.mall.coo.comment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class TabRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final EvaluateCenterActivity activity;

    TabRefreshListener(EvaluateCenterActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (activity.currentTab == 0) {
            if (activity.waitEvalController != null) {
                activity.waitEvalController.fetchData(false);
            }
        } else if (activity.currentTab == 1) {
            if (activity.waitPicController != null) {
                activity.waitPicController.fetchData(false);
            }
        } else if (activity.currentTab == 2) {
            if (activity.doneController != null) {
                activity.doneController.fetchData(false);
            }
        } else if (activity.currentTab == 3) {
            if (activity.serviceController != null) {
                // The service tab uses refreshData, matching the call TabCheckedListener makes
                // when it first shows that tab.
                activity.serviceController.refreshData();
            }
        }
    }

}
