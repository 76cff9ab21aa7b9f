/*
 * Share button handler for the album detail page. It logs a click event and makes sure the share
 * URL carries a testid query parameter set to the activity's srv value. It then writes that URL
 * back into the ShareInfo and opens the share dialog.
 */
package com.weltetia.app.mall.worthbuy.view.activity;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.utils.ShareUtil;

final class AlbumShareClickListener implements View.OnClickListener {
    final WorthbuyAlbumActivity activity;
    final ShareInfo shareInfo;

    AlbumShareClickListener(WorthbuyAlbumActivity activity, ShareInfo shareInfo) {
        this.activity = activity;
        this.shareInfo = shareInfo;
    }

    @Override
    public final void onClick(View view) {
        activity.onClickEventWithPageId("WorthBuyAlbumDetail_Share", activity.id + "_" + activity.srv, "", "WorthBuy_AlbumDetail");
        ShareInfo info = shareInfo;
        String shareUrl = shareInfo.getUrl();
        String testid_value = activity.srv;
        String testid_key = "testid";
        // Example with srv 7: /page becomes /page?testid=7, /page?a=1 becomes /page?a=1&testid=7,
        // and an empty URL stays as the empty string.
        if (TextUtils.isEmpty(shareUrl) || TextUtils.isEmpty(testid_key)) {
            shareUrl = "";
        } else if (shareUrl.contains("?")) {
            // The contains check stops repeated clicks from appending the parameter again, because
            // the ShareInfo held here is changed in place through setUrl.
            if (!shareUrl.contains(testid_key)) {
                shareUrl = shareUrl + "&" + testid_key + "=" + testid_value;
            }
        } else {
            if (!shareUrl.contains(testid_key)) {
                shareUrl = shareUrl + "?" + testid_key + "=" + testid_value;
            }
        }
        info.setUrl(shareUrl);
        ShareUtil.showShareDialog(activity, shareInfo);
    }
}
