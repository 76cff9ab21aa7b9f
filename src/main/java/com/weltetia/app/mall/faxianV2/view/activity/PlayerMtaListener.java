/*
 * Turns player button taps into click events. The play button reports Discover_VideoPlay or
 * Discover_VideoPause by its new state, and the voice button reports Discover_VideoVoiceOn or
 * Discover_VideoVoiceOff. Both go through send.
 */
package com.weltetia.app.mall.faxianV2.view.activity;

import com.weltetia.app.mall.faxianV2.common.helper.VideoBuyUtils;
import com.weltetia.common.widget.custom.CustomMtaUtil;
import com.weltetia.common.widget.video.AutoReportPlayer;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 播放器按钮的统计：播放或暂停、声音开关
 */
class PlayerMtaListener implements AutoReportPlayer.MtaListener {
    final VideoBuyActivity activity;

    PlayerMtaListener(VideoBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlayBtnClick(boolean play) {
        send(play ? "Discover_VideoPlay" : "Discover_VideoPause");
    }

    @Override
    public void onVoiceBtnClick(boolean voiceOn) {
        send(voiceOn ? "Discover_VideoVoiceOn" : "Discover_VideoVoiceOff");
    }

    private void send(String eventId) {
        // Here the value is the video id, and the parameter is the page parameter joined with
        // getMtaParam by zuhe.
        JDMtaUtils.onClickWithPageId(activity, eventId, activity.getClass().getName(), activity.videoId,
                CustomMtaUtil.zuhe(activity.getPageParam(), VideoBuyUtils.getMtaParam()), "DiscoverVideoDetail");
    }
}
