/*
 * Opens the share dialog for the activity on the detail screen, using its title, a fixed text and
 * a link built from mUrl.
 */
package com.weltetia.app.mall.activities;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.utils.ShareUtil;

/**
 * 分享按钮点击事件
 *
 */
final class ShareClickListener implements View.OnClickListener {
    final ActivitiesDetail detail;

    ShareClickListener(final ActivitiesDetail detail) {
        this.detail = detail;
    }

    @Override
    public final void onClick(final View v) {
        // For an activityId of 42, the link is mUrl followed by ?source=faxian&activityId=42.
        String url = detail.mUrl + "?source=faxian&activityId=" + detail.activityId;
        String shareText = detail.getString(R.string.wx_share_activity_content);
        String smsText = detail.getString(R.string.wx_share_activity_content_hint1, url);

        // The cast needs the resource to be a bitmap drawable; any other drawable type throws
        // ClassCastException.
        BitmapDrawable shareIcon = (BitmapDrawable)detail.getResources().getDrawable(R.drawable.jd_buy_icon);
        ShareInfo info = new ShareInfo(detail.detailInfo.title, shareText, shareText, url, smsText, "shareFromActivity", null, shareIcon.getBitmap());
        ShareUtil.showShareDialog(detail, info);
    }
}
