/*
 * Opens the video player from an activity-page floor, renaming the floor's keys to the ones the
 * player reads.
 */
package com.weltetia.common.deeplinkhelper;

import android.content.Context;
import android.os.Bundle;

/**
 * 通天塔（活动页）的页面入口
 */
public class DeepLinkBabelHelper {

    static final String VIDEO_PLAYER_ACTIVITY = "com.weltetia.app.mall.videoplayer.VideoPlayerActivity";

    /**
     * 打开视频播放页：楼层给的 coverImageUrl / videoUrl 按播放页读取的 cover_img_url / video_url 传入
     */
    public static void startBabelVideoActivity(Context context, Bundle bundle) {
        // The copy leaves the caller's bundle unchanged and carries all its original extras along
        // with the two renamed keys.
        Bundle extras = new Bundle(bundle);
        extras.putString("cover_img_url", bundle.getString("coverImageUrl"));
        extras.putString("video_url", bundle.getString("videoUrl"));
        DeepLinkCommonHelper.startByName(context, VIDEO_PLAYER_ACTIVITY, extras, true);
    }
}
