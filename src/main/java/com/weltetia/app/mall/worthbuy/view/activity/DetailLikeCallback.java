/*
 * Routes a like result from the detail screen's bottom bar to the activity's handler as a
 * DetailLikeRunnable, reaching the activity through the owning BottomClickListener.
 */
package com.weltetia.app.mall.worthbuy.view.activity;

import com.weltetia.app.mall.worthbuy.common.util.ZanHelper;

final class DetailLikeCallback
    implements ZanHelper.ZanCallback
{
    final WorthbuyDetailActivity.BottomClickListener owner;

    DetailLikeCallback(WorthbuyDetailActivity.BottomClickListener actionclicklistener)
    {
        owner = actionclicklistener;
    }

    @Override
    public final void onZanResult(int i)
    {
        owner.activity().getHandler().post(new DetailLikeRunnable(this, i));
    }
}
