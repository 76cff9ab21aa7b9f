package com.weltetia.app.mall.coo.comment;

import com.handmark.pulltorefresh.library.LoadMoreListener;

final class LoadMoreAdapterListener implements LoadMoreListener
{
    final EvaluateSuccessActivity activity;

    LoadMoreAdapterListener(EvaluateSuccessActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void loadMore()
    {
        // Mirrors PullRefreshListener with true. State 3 loads more from the service loader,
        // others from the comment loader; a null loader is skipped.
        if(activity.loadStage != 3)
        {
            if(activity.commentLoader != null)
            {
                activity.commentLoader.fetchData(true);
            }
        }
        else
        {
            if(activity.serviceLoader != null)
            {
                activity.serviceLoader.fetchData(true);
            }
        }
    }
}
