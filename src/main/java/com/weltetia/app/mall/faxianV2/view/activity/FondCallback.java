/*
 * Receives the outcome of a like or unlike request. On success it stores the new like flag and
 * count on the activity and shows them in the bottom bar and the like on the video. On failure it
 * shows a network toast.
 */
package com.weltetia.app.mall.faxianV2.view.activity;

import com.weltetia.app.mall.faxianV2.mvp.presenter.FollowRequest;
import com.weltetia.common.widget.custom.NewZanUtil;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * 点赞或取消的结果：记下新的状态和赞数，显示在底栏和视频上的赞
 */
class FondCallback implements FollowRequest.Callback {
    final VideoBuyActivity activity;

    FondCallback(VideoBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int fond, int fondNum) {
        // Both paths clear this shared flag, which ZanClickListener sets before sending, so the
        // next tap can start a request.
        NewZanUtil.isLikeInProgress = false;
        activity.hasFond = fond;
        activity.fondNum = fondNum;
        activity.fondNumStr = String.valueOf(fondNum);
        activity.bottomBar.updateFondState(fond, activity.fondNumStr);
        // Only fond 1 counts as liked; 0 or any other value shows as not liked.
        activity.updateZanState(fond == 1, activity.fondNumStr);
    }

    @Override
    public void onFail() {
        NewZanUtil.isLikeInProgress = false;
        ToastUtils.shortToast(activity, "网络不给力，请稍后再试");
    }
}
