/*
 * Logs a share click for the liked-items screen, then opens the share dialog with the ShareInfo
 * passed in at construction, whatever that object holds.
 */
package com.weltetia.app.mall.worthbuy.view.activity;

import android.view.View;

import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.utils.ShareUtil;

final class LikeShareClickListener
    implements View.OnClickListener
{
    final WorthbuyLikeActivity activity;
    final ShareInfo shareInfo;

    LikeShareClickListener(WorthbuyLikeActivity activity, ShareInfo shareinfo)
    {
        this.activity = activity;
        shareInfo = shareinfo;
    }

    @Override
    public final void onClick(View view)
    {
        activity.onClickEventWithPageId("WorthBuyMyLove_Share", "WorthBuy_MyLove");
        ShareUtil.showShareDialog(activity, shareInfo);
    }
}
