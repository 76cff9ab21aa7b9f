/*
 * Forwards a load-more request from the list to the current tab's controller. It calls
 * fetchData(true) on the wait-eval, wait-pic, done or service controller for currentTab 0 to 3. A
 * null controller, or any other currentTab value, makes no request.
 */
package com.weltetia.app.mall.coo.comment;

import com.handmark.pulltorefresh.library.LoadMoreListener;

final class TabLoadMoreListener implements LoadMoreListener {

    final EvaluateCenterActivity activity;

    TabLoadMoreListener(EvaluateCenterActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void loadMore() {
        if (activity.currentTab == 0) {
            if (activity.waitEvalController != null) {
                activity.waitEvalController.fetchData(true);
            }
        } else if (activity.currentTab == 1) {
            if (activity.waitPicController != null) {
                activity.waitPicController.fetchData(true);
            }
        } else if (activity.currentTab == 2) {
            if (activity.doneController != null) {
                activity.doneController.fetchData(true);
            }
        } else if (activity.currentTab == 3) {
            if (activity.serviceController != null) {
                activity.serviceController.fetchData(true);
            }
        }
    }
}
