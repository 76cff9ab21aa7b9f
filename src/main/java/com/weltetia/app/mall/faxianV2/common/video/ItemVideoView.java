/*
 * A list row's video cell that switches between a cover with a play button and an inline
 * VideoView. play and stop are guarded by the playing flag and report to VideoPlayerManager, which
 * stops any other playing cell, so at most one cell plays at a time. setVideo rebinds the cell for
 * a recycled row and stops first.
 */
package com.weltetia.app.mall.faxianV2.common.video;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.common.utils.JDImageUtils;

/**
 * 列表行里的视频：封面和播放按钮，点击（或自动播放）后在原位播放，停止后回到封面
 */
public class ItemVideoView extends FrameLayout {

    private final SimpleDraweeView cover;
    private final VideoView videoView;
    private final TextView playButton;
    private String videoUrl;
    /**
     * True between a successful play and the next stop; guards both, so repeated calls do nothing.
     */
    private boolean playing;

    public ItemVideoView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        // The VideoView is added first, so the cover and play button added after it draw on top.
        videoView = new VideoView(context);
        videoView.setVisibility(GONE);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        cover = new SimpleDraweeView(context);
        addView(cover, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        playButton = new TextView(context);
        playButton.setText("▶");
        playButton.setTextSize(36);
        playButton.setTextColor(Color.WHITE);
        addView(playButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        playButton.setOnClickListener(new PlayClickListener(this));
        videoView.setOnCompletionListener(new PlayCompletionListener(this));
    }

    //绑定一条内容：停掉上一条，显示封面
    public void setVideo(String videoUrl, String coverUrl) {
        // Stopping before videoUrl changes releases the previous row's playback when the view is
        // recycled.
        stop();
        this.videoUrl = videoUrl;
        JDImageUtils.displayImage(coverUrl, cover);
        // An empty or null url hides the button, and play then refuses to start.
        playButton.setVisibility(TextUtils.isEmpty(videoUrl) ? GONE : VISIBLE);
    }

    public void play() {
        if (playing || TextUtils.isEmpty(videoUrl)) {
            return;
        }
        playing = true;
        // Registered before playback starts so the manager can stop whichever other cell was
        // playing.
        VideoPlayerManager.getInstance().onPlay(this);
        cover.setVisibility(GONE);
        playButton.setVisibility(GONE);
        videoView.setVisibility(VISIBLE);
        videoView.setVideoURI(Uri.parse(videoUrl));
        videoView.start();
    }

    public void stop() {
        if (!playing) {
            return;
        }
        playing = false;
        // Removed from the manager before stopping, so pauseVideo no longer reaches this cell.
        VideoPlayerManager.getInstance().onStop(this);
        videoView.stopPlayback();
        videoView.setVisibility(GONE);
        cover.setVisibility(VISIBLE);
        playButton.setVisibility(VISIBLE);
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * Views added here stack above the play button, since they are added after it.
     */
    public void addOverlay(View view, LayoutParams params) {
        addView(view, params);
    }
}
