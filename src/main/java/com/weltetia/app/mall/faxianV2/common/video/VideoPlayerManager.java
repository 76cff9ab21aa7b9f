/*
 * Process-wide record of the one list video that is playing: ItemVideoView reports play and stop,
 * and a new play stops the previous one. The instance is created lazily under the class lock.
 */
package com.weltetia.app.mall.faxianV2.common.video;

import android.content.Context;

import com.weltetia.common.widget.video.AutoReportPlayer;

/**
 * 发现页里同一时刻只播放一个列表视频：新的开始播放时停掉上一个；pauseVideo 停掉正在播放的（如翻到活动页时）
 */
public class VideoPlayerManager {

    private static VideoPlayerManager instance;

    /**
     * Null when nothing is playing.
     */
    private ItemVideoView playingView;

    public static synchronized VideoPlayerManager getInstance() {
        if (instance == null) {
            instance = new VideoPlayerManager();
        }
        return instance;
    }

    void onPlay(ItemVideoView videoView) {
        // stop on the old view calls back onStop, which clears playingView before it is replaced
        // below.
        if (playingView != null && playingView != videoView) {
            playingView.stop();
        }
        playingView = videoView;
    }

    void onStop(ItemVideoView videoView) {
        // Only the current view clears the record, so a stop from another cell leaves it alone.
        if (playingView == videoView) {
            playingView = null;
        }
    }

    /** 视频购页等整页播放的播放器：先停掉列表里正在播放的 */
    public AutoReportPlayer createPlayer(Context context) {
        pauseVideo();
        return new AutoReportPlayer(context);
    }

    public void pauseVideo() {
        if (playingView != null) {
            playingView.stop();
        }
    }
}
