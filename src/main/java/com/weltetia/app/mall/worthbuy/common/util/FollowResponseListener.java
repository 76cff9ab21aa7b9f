/*
 * Turns the follow request's outcome into a callback or a toast, and always clears
 * FollowHelper.followRunning so the next follow can start.
 */
package com.weltetia.app.mall.worthbuy.common.util;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * 关注请求回调
 */
final class FollowResponseListener implements HttpGroup.OnAllListener {

    final FollowTask task;

    FollowResponseListener(FollowTask task) {
        this.task = task;
    }

    @Override
    public void onEnd(HttpGroup.HttpResponse httpResponse) {
        // Reports from the requested action alone, not from the response body; action 1 reports 1
        // (followed), and action 2 or any other value reports 0.
        if (task.callback != null) {
            //1表示已关注
            task.callback.onFollowResult(1 == task.action ? 1 : 0);
        }
        FollowHelper.followRunning = false;
    }

    @Override
    public void onError(HttpGroup.HttpError error) {
        // Shows no callback on failure; an action other than 1 or 2 shows no toast either.
        if (1 == task.action) {
            ToastUtils.shortToast((BaseActivity) task.myActivity, "关注失败");
        } else if (2 == task.action) {
            ToastUtils.shortToast((BaseActivity) task.myActivity, "取消关注失败");
        }

        FollowHelper.followRunning = false;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(int progress, int total) {
    }

}
