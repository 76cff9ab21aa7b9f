package com.weltetia.app.mall.videolive.view.activity;

import android.content.Intent;
import android.os.CountDownTimer;

import com.weltetia.app.mall.videolive.help.LivePlayerHelper;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * Waits for the player each tick: once it is ready the loading view goes and the room opens; a player still not
 * ready at the end closes the room.
 */
class RoomLoadingTimer extends CountDownTimer {
    final VideoLiveRoomActivity activity;
    final LivePlayerHelper playerHelper;
    final Intent intent;

    RoomLoadingTimer(VideoLiveRoomActivity activity, long millisInFuture, long countDownInterval, LivePlayerHelper playerHelper,
                     Intent intent) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.playerHelper = playerHelper;
        this.intent = intent;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (playerHelper.isReady()) {
            cancel();
            activity.loadingTimer = null;
            activity.videoContainer.removeView(activity.mLoadingView);
            activity.initWithIntent(intent);
        }
    }

    @Override
    public void onFinish() {
        activity.loadingTimer = null;
        ToastUtils.shortToast(activity, "内容获取失败，请稍后再试");
        activity.finish();
    }
}
