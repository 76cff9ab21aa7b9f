/*
 * Share button handler for the live list: it builds share data from the activity and opens the
 * share panel only when that data exists.
 */
package com.weltetia.app.mall.videolive.view.activity;

import android.view.View;

import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.utils.ShareUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class ShareClickListener implements View.OnClickListener {
    final FaxianLiveListActivity activity;

    ShareClickListener(FaxianLiveListActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        ShareInfo shareInfo = activity.createShareInfo();
        // The click is tracked whether or not a share panel was shown.
        if (shareInfo != null) {
            ShareUtil.panel(activity.getThisActivity(), shareInfo);
        }
        // 客户端点击首页分享按钮
        JDMtaUtils.onClickWithPageId(activity.getThisActivity(), "LiveVideo_ListShare",
                "SHVPFinderListViewController", "", "Live_List");
    }
}
