/*
 * Reports each play-duration change as a Discover_VideoPlayDuration click event. The video id and
 * the ts, te and total values are joined by CustomMtaUtil.zuhe into the event value, with
 * getMtaParam as the parameter.
 */
package com.weltetia.app.mall.faxianV2.view.activity;

import com.weltetia.app.mall.faxianV2.common.helper.VideoBuyUtils;
import com.weltetia.common.widget.custom.CustomMtaUtil;
import com.weltetia.common.widget.video.AutoReportPlayer;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 每段播放结束时上报播放时长、播到的位置和总长
 */
class PlayDurationListener implements AutoReportPlayer.OnPlayDurationListener {
    final VideoBuyActivity activity;

    PlayDurationListener(VideoBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChange(long ts, long te, long total) {
        JDMtaUtils.onClickWithPageId(activity, "Discover_VideoPlayDuration", activity.getClass().getName(),
                CustomMtaUtil.zuhe(activity.videoId, ts, te, total), VideoBuyUtils.getMtaParam(), "DiscoverVideoDetail");
    }
}
