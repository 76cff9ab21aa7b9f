/*
 * Logs a share click on the detail screen and opens the share dialog when the held ShareInfo has a
 * URL.
 */
package com.weltetia.app.mall.worthbuy.view.activity;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.utils.ShareUtil;

final class DetailShareClickListener
    implements View.OnClickListener
{
    final WorthbuyDetailActivity activity;
    final ShareInfo shareInfo;

    DetailShareClickListener(WorthbuyDetailActivity activity, ShareInfo shareinfo)
    {
        this.activity = activity;
        shareInfo = shareinfo;
    }

    @Override
    public final void onClick(View view)
    {
        // The label joins id, sku and srv with underscores; for example, id 7, sku 100 and srv abc
        // give 7_100_abc.
        String s = (new StringBuilder()).append(activity.id).append("_").append(activity.sku).append("_").append(activity.srv).toString();
        activity.onClickEventWithPageId("WorthBuyDetail_Share", s, "", "WorthBuy_Detail");
        // With no ShareInfo, or with an empty URL, the method returns after recording the event
        // alone.
        if (shareInfo != null && !TextUtils.isEmpty(shareInfo.getUrl()))
        {
            ShareUtil.showShareDialog(activity, shareInfo);
            return;
        } else
        {
            return;
        }
    }
}
