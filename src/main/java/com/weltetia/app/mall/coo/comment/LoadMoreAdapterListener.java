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
        // others from the comment pager; a null loader is skipped.
        if(activity.loadState != 3)
        {
            if(activity.commentPager != null)
            {
                activity.commentPager.fetchData(true);
            }
        }
        else
        {
            if(activity.serviceLoader != null)
            {
                activity.serviceLoader.loadData(true);
            }
        }
    }
}
