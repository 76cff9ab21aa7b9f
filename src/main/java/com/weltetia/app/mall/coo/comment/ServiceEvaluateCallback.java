/*
 * Applies service-evaluation list loads to tab 3 of the evaluation center. A result is ignored
 * when tab 3 is not current, the activity is destroyed, or any of serviceController, serviceList,
 * adapterHelper or listView is unset. A first page replaces serviceList and a load-more page
 * appends to it. Each non-empty page advances and saves the controller's page index, and a page of
 * fewer than 20 items ends the list. refreshPending is set on each accepted result and cleared
 * only by an empty first page; TabCheckedListener reads it to decide whether to refresh.
 */
package com.weltetia.app.mall.coo.comment;

import com.weltetia.app.mall.coo.comment.adapter.ProductAdapter;
import com.weltetia.app.mall.coo.comment.adapter.ServiceAdapter;
import android.graphics.Color;
import android.widget.ListView;

import com.weltetia.app.mall.coo.comment.entity.ServiceEvaluate;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;
import java.util.HashMap;

final class ServiceEvaluateCallback implements ServiceLoader.ServiceLoadListener {

    final EvaluateCenterActivity activity;

    ServiceEvaluateCallback(EvaluateCenterActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onServiceLoaded(boolean isLoadMore,
                                      ArrayList<ServiceEvaluate> items,
                                      HashMap<String, String> status) {

        // A stale result for a tab the user has left is dropped, but the refresh indicator is
        // still stopped.
        if ((activity.currentTab != 3) || activity.destroyed) {

            Log.d("EvaluateCenterActivity", "not current page");

            if (activity.listView != null) {

                activity.listView.onRefreshComplete();
            }
            return;
        }

        if (activity.serviceController == null ||
                activity.serviceList == null ||
                activity.adapterHelper == null ||
                activity.listView == null) {
            return;
        }

        // Tab counts are updated on every accepted result, including empty ones.
        EvaluateCenterActivity.updateTabCounts(activity, status);

        activity.refreshPending = true;

        if (!isLoadMore) {
            if (items != null && items.size() > 0) {

                activity.serviceList.clear();
                activity.serviceList.addAll(items);

                activity.adapterHelper.setData(activity.serviceList, false);
                activity.adapterHelper.notifyDataSetChanged();

                // pageIndex counts the non-empty pages received. Starting from 0, two pages leave
                // it at 2, which is the value then saved with setSavedPageIndex.
                activity.serviceController.pageIndex = activity.serviceController.pageIndex + 1;
                activity.serviceController.setSavedPageIndex(activity.serviceController.pageIndex);

                // 20 acts as the page size. Exactly 20 items keeps hasMore true and the load-more
                // footer active, while 19 or fewer ends the list. A final page of exactly 20
                // therefore needs one more, empty load-more to reach the end.
                if (items.size() < 20) {
                    activity.serviceController.hasMore = false;
                    activity.listView.setReachEndInvisible();
                } else {
                    activity.serviceController.hasMore = true;
                    activity.listView.setLoadingMoreSucceed();
                }

                ((ListView) activity.listView.getRefreshableView()).setSelection(0);
            } else {
                // An empty first page keeps serviceList as it was and shows the empty state.
                // Clearing refreshPending makes the next selection of tab 3 refresh again.
                activity.serviceController.hasMore = false;
                activity.networkError = false;
                activity.refreshPending = false;

                if (activity.listBackgroundColor != Color.WHITE) {
                    activity.rootView.setBackgroundColor(Color.WHITE);
                    activity.listBackgroundColor = Color.WHITE;
                }

                activity.adapterHelper.setData(activity.serviceList, true);
                activity.adapterHelper.notifyDataSetChanged();
            }
            // Only first-page results end the pull-to-refresh here; load-more results update the
            // footer instead.
            activity.listView.onRefreshComplete();
        } else {

            if (items != null && items.size() > 0) {

                activity.serviceList.addAll(items);
                activity.adapterHelper.setData(activity.serviceList, false);
                activity.adapterHelper.notifyDataSetChanged();

                activity.serviceController.pageIndex = activity.serviceController.pageIndex + 1;
                activity.serviceController.setSavedPageIndex(activity.serviceController.pageIndex);

                if (items.size() < 20) {
                    activity.serviceController.hasMore = false;
                    activity.listView.setReachEndInvisible();
                } else {
                    activity.serviceController.hasMore = true;
                    activity.listView.setLoadingMoreSucceed();
                }

            } else {
                // An empty load-more page ends the list without advancing the page index.
                activity.serviceController.hasMore = false;
                activity.listView.setReachEndInvisible();
            }
        }

    }

    @Override
    public final void onLoadFailed(boolean isRefresh) {

        // Unlike the success path, a failure is applied even when tab 3 is not the current tab.
        if (activity.destroyed) {
            return;
        }
        if (activity.adapterHelper == null || activity.serviceList == null) {
            return;
        }

        // When isRefresh is false, the pull-to-refresh is ended. When it is true, the load-more
        // footer shows a failure.
        if (!isRefresh) {
            activity.listView.onRefreshComplete();
        } else {
            activity.listView.setLoadingMoreFailed();
        }

        activity.networkError = true;

        // The empty state replaces the list only when there are no rows; already loaded rows stay
        // shown.
        if (activity.serviceList.size() <= 0) {
            if (activity.listBackgroundColor != Color.WHITE) {
                activity.rootView.setBackgroundColor(Color.WHITE);
                activity.listBackgroundColor = Color.WHITE;
            }

            activity.adapterHelper.setData(activity.serviceList, true);
            activity.adapterHelper.notifyDataSetChanged();
        }
    }

    @Override
    public final void onRefreshComplete() {

        if (activity.listView != null) {
            activity.listView.onRefreshComplete();
        }
    }

}
