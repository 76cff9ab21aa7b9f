/*
 * Starts a like toggle on tap. The shared NewZanUtil.isLikeInProgress flag blocks further taps
 * until FondCallback clears it. The request itself is this Runnable, passed to
 * executeLoginRunnable with code 273.
 */
package com.weltetia.app.mall.faxianV2.view.activity;

import android.view.View;

import com.weltetia.app.mall.faxianV2.mvp.presenter.FollowRequest;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.common.widget.custom.NewZanUtil;

/**
 * 视频上的赞：登录后（请求码 273）点赞或取消，进行中不再发起；结果由 FondCallback 显示
 */
class ZanClickListener implements View.OnClickListener, Runnable {
    final VideoBuyActivity activity;

    ZanClickListener(VideoBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Without an article id, nothing is sent and the flag is left unchanged.
        if (NewZanUtil.isLikeInProgress || activity.articleId == null) {
            return;
        }
        NewZanUtil.isLikeInProgress = true;
        LoginUser.getInstance().executeLoginRunnable(activity, this, 273);
    }

    @Override
    public void run() {
        // Math.abs(1 - hasFond) flips the state: hasFond 0 sends 1, and hasFond 1 sends 0.
        FollowRequest.request(activity, activity.subPosition, activity.articleId, Math.abs(1 - activity.hasFond), new FondCallback(activity));
    }
}
