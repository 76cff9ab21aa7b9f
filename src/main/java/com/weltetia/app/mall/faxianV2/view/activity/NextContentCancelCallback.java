/*
 * Runs when cancel is chosen on the end-of-video overlay. It only reports a
 * Discover_VideoNextCancel click event with the article id and leaves the player untouched.
 */
package com.weltetia.app.mall.faxianV2.view.activity;

import com.weltetia.app.mall.faxianV2.common.helper.VideoBuyUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 播完后的“取消”：只上报，视频停在结尾
 */
class NextContentCancelCallback implements Runnable {
    final VideoBuyActivity activity;

    NextContentCancelCallback(VideoBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        JDMtaUtils.onClickWithPageId(activity, "Discover_VideoNextCancel", activity.getClass().getName(), activity.articleId,
                VideoBuyUtils.getMtaParam(), "DiscoverVideoDetail");
    }
}
