/*
 * Logs a share click for the author screen, then opens the share dialog with the ShareInfo given
 * at construction.
 */
package com.weltetia.app.mall.worthbuy.view.activity;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.utils.ShareUtil;

final class AuthorShareClickListener
    implements View.OnClickListener
{
    final WorthbuyAuthorActivity activity;
    final ShareInfo shareInfo;

    AuthorShareClickListener(WorthbuyAuthorActivity activity, ShareInfo shareinfo)
    {
        this.activity = activity;
        shareInfo = shareinfo;
    }

    @Override
    public final void onClick(View view)
    {
        activity.onClickEventWithPageId("WorthBuyExpert_Share", activity.authorId, "", "WorthBuy_Expert");
        // A null ShareInfo, or one with an empty URL, skips the dialog, so only the click event is
        // recorded.
        if (shareInfo != null && !TextUtils.isEmpty(shareInfo.getUrl()))
            ShareUtil.showShareDialog(activity, shareInfo);
    }
}
