/*
 * Reports the shop-info request's result back to the page: either result records its outcome and
 * hands this same object to activity.post, and run then either shows the shop header or falls back
 * to loading the comment list.
 */
package com.weltetia.app.mall.coo.comment;

import com.weltetia.app.mall.coo.comment.callback.DataCallback;
import com.weltetia.app.mall.coo.comment.entity.EvaluateSuccessShopInfo;

/**
 * Receives the shop header data of the evaluate-success page. A failed request still loads the
 * comment list once, without the shop header.
 */
final class ShopInfoCallback implements DataCallback<EvaluateSuccessShopInfo>, Runnable
{
    final EvaluateSuccessActivity activity;
    /**
     * Only onError sets this and nothing clears it, so after one failure every later run takes the
     * fallback branch.
     */
    private boolean failed;

    ShopInfoCallback(EvaluateSuccessActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(EvaluateSuccessShopInfo shopInfo)
    {
        activity.shopInfo = shopInfo;
        activity.post(this);
    }

    @Override
    public final void onError()
    {
        failed = true;
        activity.post(this);
    }

    @Override
    public final void run()
    {
        // A run posted after the page was destroyed does nothing.
        if (activity.destroyed)
        {
            return;
        }
        if (!failed && activity.shopInfo != null)
        {
            EvaluateSuccessActivity.onShopInfoLoaded(activity);
        }
        else if (activity.firstLoad)
        {
            // Clearing firstLoad before fetching means a repeated failed run does not fetch the
            // list a second time.
            EvaluateSuccessActivity.setFirstLoad(activity, false);
            activity.commentLoader.fetchData(false);
        }
    }
}
