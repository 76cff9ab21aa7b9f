/*
 * Handles pull-to-refresh on the EvaluateSuccessActivity list by reloading from the loader for the
 * current stage. loadStage 3 calls serviceLoader.refreshData. Any other stage calls
 * commentLoader.fetchData(false), where the load-more listener passes true. A null loader for that
 * stage means nothing is reloaded.
 */
package com.weltetia.app.mall.coo.comment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class PullRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView>
{
    final EvaluateSuccessActivity activity;

    PullRefreshListener(EvaluateSuccessActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> refreshView)
    {
        if(activity.loadStage != 3)
        {
            if(activity.commentLoader != null)
            {
                activity.commentLoader.fetchData(false);
            }
        }
        else
        {
            if(activity.serviceLoader != null)
            {
                activity.serviceLoader.refreshData();
            }
        }
    }
}
