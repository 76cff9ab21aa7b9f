/*
 * Handles the like button on the detail screen. isLikeRefresh acts as a busy flag, so taps made
 * while a like is in flight are ignored.
 */
package com.weltetia.app.mall.activities;

import android.view.View;
import android.widget.Toast;

import com.weltetia.common.login.LoginUserBase;

/**
 * 点赞按钮点击事件
 *
 */
final class DetailLikeClickListener implements View.OnClickListener {
    final ActivitiesDetail detail;

    DetailLikeClickListener(final ActivitiesDetail detail) {
        this.detail = detail;
    }

    @Override
    public final void onClick(final View v) {
        if (detail.isLikeRefresh != 1) {
            // The flag is set before the checks. On the like request path it stays 1 until
            // DetailHandler clears it on codes 0, 1 or 2.
            detail.isLikeRefresh = 1;

            //已经登陆
            if (LoginUserBase.hasLogin()) {
                //之前赞过
                if (detail.detailInfo.hasLiked == 1) {
                    Toast.makeText(detail, ActivitiesDetail.likeRepeatMsg, Toast.LENGTH_SHORT).show();
                    detail.isLikeRefresh = 0;
                } else {
                    //之前没赞过，进行点赞
                    detail.likeItem(1, Integer.parseInt(detail.activityId));
                }
            } else {
                detail.loginPending = 1;
                detail.navigateToLogin();
            }
        }
    }
}
