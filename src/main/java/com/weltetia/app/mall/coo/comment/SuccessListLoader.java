/*
 * Receives paged service evaluation results for the success page and merges them into
 * serviceEvaluates, the adapter and the pull-to-refresh list. A refresh replaces the rows and
 * scrolls to the top, while a load-more appends. Each non-empty page advances and saves the
 * loader's pageIndex and sets hasMore from the page size. Results are applied only while loadStage
 * is 3 and the activity is alive; otherwise the refresh indicator is just stopped.
 */
package com.weltetia.app.mall.coo.comment;

import android.widget.ListView;

import com.weltetia.app.mall.coo.comment.entity.ServiceEvaluate;

import java.util.ArrayList;
import java.util.HashMap;
import android.view.View;

final class SuccessListLoader implements ServiceLoader.ServiceLoadListener
{
    final EvaluateSuccessActivity activity;

    SuccessListLoader(EvaluateSuccessActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onServiceLoaded(boolean isLoadMore, ArrayList<ServiceEvaluate> list, HashMap<String, String> map)
    {
        if ((3 == this.activity.loadStage) && (!this.activity.destroyed)) {
            // If the loader, the list, the adapter or the list view is null, the result is dropped
            // and the refresh indicator is left as it is.
            if ((this.activity.serviceLoader != null) && (this.activity.serviceEvaluates != null) && (this.activity.serviceAdapter != null) && (this.activity.listView != null)) {
                if (!isLoadMore) {
                    // refresh: replace the current list with the first page
                    if ((list != null) && (list.size() > 0)) {
                        this.activity.middleTextLayout.setVisibility(View.VISIBLE);
                        this.activity.serviceEvaluates.clear();
                        this.activity.serviceEvaluates.addAll(list);
                        // The second setData argument is false whenever rows are present; it is
                        // true only in the empty-refresh path and in a failure with no rows.
                        this.activity.serviceAdapter.setData(this.activity.serviceEvaluates, false);
                        this.activity.serviceAdapter.notifyDataSetChanged();
                        // The index advances and is saved only for a page with items; empty pages
                        // leave it unchanged.
                        this.activity.serviceLoader.pageIndex = (this.activity.serviceLoader.pageIndex + 1);
                        this.activity.serviceLoader.setSavedPageIndex(this.activity.serviceLoader.pageIndex);
                        // fewer than 20 items means the last page was reached
                        if (list.size() < 20) {
                            this.activity.serviceLoader.hasMore = false;
                            this.activity.listView.setReachEndInvisible();
                        } else {
                            // A full page keeps paging open: 20 items set hasMore true, while 19
                            // set it false.
                            this.activity.serviceLoader.hasMore = true;
                            this.activity.listView.setLoadingMoreSucceed();
                        }
                        ((ListView)this.activity.listView.getRefreshableView()).setSelection(0);
                    } else {
                        // An empty refresh keeps the old rows, because the list is not cleared,
                        // and stops further paging.
                        this.activity.serviceLoader.hasMore = false;
                        this.activity.serviceAdapter.setData(this.activity.serviceEvaluates, true);
                        this.activity.serviceAdapter.notifyDataSetChanged();
                    }
                    this.activity.listView.onRefreshComplete();
                } else if ((list != null) && (list.size() > 0)) {
                    // Load-more appends after the existing rows instead of replacing them, then
                    // follows the same page-size rule.
                    this.activity.serviceEvaluates.addAll(list);
                    this.activity.serviceAdapter.setData(this.activity.serviceEvaluates, false);
                    this.activity.serviceAdapter.notifyDataSetChanged();
                    this.activity.serviceLoader.pageIndex = (this.activity.serviceLoader.pageIndex + 1);
                    this.activity.serviceLoader.setSavedPageIndex(this.activity.serviceLoader.pageIndex);
                    if (list.size() < 20) {
                        this.activity.serviceLoader.hasMore = false;
                        this.activity.listView.setReachEndInvisible();
                    } else {
                        this.activity.serviceLoader.hasMore = true;
                        this.activity.listView.setLoadingMoreSucceed();
                    }
                } else {
                    // An empty load-more page means the end was reached.
                    this.activity.serviceLoader.hasMore = false;
                    this.activity.listView.setReachEndInvisible();
                }
            }
        } else if (this.activity.listView != null) {
            this.activity.listView.onRefreshComplete();
        }
    }

    @Override
    public final void onLoadFailed(boolean isLoadMore)
    {
        // Failures are ignored once the activity is destroyed or the adapter or backing list is
        // missing.
        if ((!this.activity.destroyed) && (this.activity.serviceAdapter != null) && (this.activity.serviceEvaluates != null))
        {
            if (!isLoadMore)
            {
                this.activity.listView.onRefreshComplete();
            }
            else
            {
                this.activity.listView.setLoadingMoreFailed();
            }
            // With no rows at all, the adapter is given the true flag, as in the empty refresh.
            if (this.activity.serviceEvaluates.size() <= 0)
            {
                this.activity.serviceAdapter.setData(this.activity.serviceEvaluates, true);
                this.activity.serviceAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void onRefreshComplete()
    {
        // Only the refresh indicator is stopped here; the data is left untouched.
        if (this.activity.listView != null) {
            this.activity.listView.onRefreshComplete();
        }
    }
}
