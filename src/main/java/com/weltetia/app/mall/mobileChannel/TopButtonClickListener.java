/*
 * Builds the share info at click time, so it uses the screen's share fields as they are then; the
 * last ShareInfo argument is always null.
 */
package com.weltetia.app.mall.mobileChannel;

import android.view.View;

import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.utils.ShareUtil;

/**
 * 标题栏的分享按钮：用当前的分享标题、摘要、链接与图标打开分享面板
 */
class TopButtonClickListener implements View.OnClickListener {
    final JDMobileChannel activity;

    TopButtonClickListener(JDMobileChannel activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ShareUtil.showShareDialog(activity, new ShareInfo(activity.shareUrl, activity.shareTitle, activity.shareContent, activity.shareAvatar, null));
    }
}
