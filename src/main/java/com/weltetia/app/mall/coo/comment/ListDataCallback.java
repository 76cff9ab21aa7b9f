/*
 * Receives list loading events from WareCommentLoader for EvaluateSuccessActivity. Each event
 * first checks that its loadState matches the activity's current loadStage and that the activity
 * is not destroyed, so results for a stage no longer shown are dropped. Loaded data goes to
 * EvaluateSuccessActivity.onCommentListLoaded. A failure ends the refresh or marks load-more
 * failed, and then clears the adapter.
 */
package com.weltetia.app.mall.coo.comment;

import com.weltetia.app.mall.coo.comment.entity.BannerInfo;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

final class ListDataCallback implements WareCommentLoader.WareLoadListener
{
    final EvaluateSuccessActivity activity;

    ListDataCallback(EvaluateSuccessActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onWaresLoaded(int loadState, boolean isLoadMore,
                                     ArrayList<CommentWareInfo2> dataList,
                                     HashMap<String, String> evalInfoMap,
                                     List<BannerInfo> bannerList)
    {
        // A stale result still ends the pull-to-refresh state when the list exists, so the list
        // does not stay refreshing.
        if (loadState != activity.loadStage || activity.destroyed)
        {
            if (Log.D)
            {
                Log.d(activity.TAG, "not current page");
            }
            if(null != activity.listView)
            {
                activity.listView.onRefreshComplete();
            }
            return;
        }

        EvaluateSuccessActivity.onCommentListLoaded(activity, isLoadMore, activity.commentLoader, dataList,
                activity.list, evalInfoMap);
    }

    @Override
    public final void onLoadFailed(int loadState, boolean isLoadMore)
    {
        // Unlike onWaresLoaded, a stale failure returns without touching listView.
        if (loadState != activity.loadStage || activity.destroyed)
        {
            return;
        }

        // A first-page failure ends the pull refresh; a load-more failure switches the list to its
        // load-more-failed state instead.
        if (!isLoadMore)
        {
            activity.listView.onRefreshComplete();
        }
        else
        {
            activity.listView.setLoadingMoreFailed();
        }

        // The adapter is reset after either kind of failure, then told to redraw.
        activity.commentAdapter.setData(null, true);
        activity.commentAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onRefreshComplete()
    {
        // The null check lets this run before listView is set.
        if (null != activity.listView)
        {
            activity.listView.onRefreshComplete();
        }
    }
}
