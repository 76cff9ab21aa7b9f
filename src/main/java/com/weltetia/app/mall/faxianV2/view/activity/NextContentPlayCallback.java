/*
 * Replays the stored video when run: it sets the player's report parameters from the video id,
 * article id and excessive value, then sets the same video URL as the path.
 */
package com.weltetia.app.mall.faxianV2.view.activity;

import com.weltetia.app.mall.faxianV2.model.entity.videobuy.VBVideoEntity;

/**
 * 播完后的“重播”：从头再播这个视频
 */
class NextContentPlayCallback implements Runnable {
    final VideoBuyActivity activity;
    final VBVideoEntity videoInfo;
    final String excessive;

    NextContentPlayCallback(VideoBuyActivity activity, VBVideoEntity videoInfo, String excessive) {
        this.activity = activity;
        this.videoInfo = videoInfo;
        this.excessive = excessive;
    }

    @Override
    public void run() {
        // Nothing happens when there is no video info or no player. The player is read from the
        // view holder at run time.
        if (videoInfo == null || activity.viewHolder.player == null) {
            return;
        }
        activity.viewHolder.player.setMtaParams("3", videoInfo.videoId, activity.articleId, excessive);
        // The value 3 is passed to both player calls, and the path call gets 0 and 0 as its last
        // two arguments.
        activity.viewHolder.player.setVideoPath(videoInfo.videoUrl, activity.articleId, "3", 0, 0);
    }
}
