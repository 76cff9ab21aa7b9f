/*
 * Each time the more menu is shown, reports a Discover_VideoMore click event for the video detail
 * page, tagged with the article id and the VideoBuyUtils.getMtaParam value.
 */
package com.weltetia.app.mall.faxianV2.view.activity;

import com.weltetia.app.mall.faxianV2.common.helper.MoreMenuHelper;
import com.weltetia.app.mall.faxianV2.common.helper.VideoBuyUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * “更多”菜单弹出时上报
 */
class MoreMenuCallback implements MoreMenuHelper.Callback {
    final VideoBuyActivity activity;

    MoreMenuCallback(VideoBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow() {
        // The activity's class name is passed as the page argument.
        JDMtaUtils.onClickWithPageId(activity, "Discover_VideoMore", activity.getClass().getName(), activity.articleId,
                VideoBuyUtils.getMtaParam(), "DiscoverVideoDetail");
    }
}
