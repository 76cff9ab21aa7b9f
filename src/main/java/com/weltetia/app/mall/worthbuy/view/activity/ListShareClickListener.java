/*
 * Share button handler for the list page. It logs a share click and opens the share dialog only
 * when a ShareInfo exists and its URL is non-empty, and it leaves that URL unchanged.
 */
package com.weltetia.app.mall.worthbuy.view.activity;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.utils.ShareUtil;

final class ListShareClickListener implements View.OnClickListener{
    final WorthbuyListActivity activity;
    final ShareInfo shareInfo;

    ListShareClickListener(WorthbuyListActivity activity, ShareInfo shareInfo) {
        this.activity = activity;
        this.shareInfo = shareInfo;
    }

    @Override
    public final void onClick(View v) {
        // The event is logged before the check, so clicks are counted even when there is no share
        // data.
        activity.onClickEventWithPageId("WorthBuyList_Share", "WorthBuy_List");
        if (shareInfo != null && !TextUtils.isEmpty(shareInfo.getUrl())) {
            ShareUtil.showShareDialog(activity, shareInfo);
        }
    }
}
