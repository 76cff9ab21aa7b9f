/*
 * Decides when a list auto-plays a video: schedule posts this Runnable on the RecyclerView after a
 * delay, and run picks the first row video that is fully on screen. Both the visible and resumed
 * flags must be true for a post or a run to go ahead; lifecycle, visibility and paging calls flip
 * them or cancel the pending post. Its scroll listener schedules again when scrolling stops.
 */
package com.weltetia.app.mall.faxianV2.common.video;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;

import com.weltetia.common.listui.BaseUIRecyleView;
import com.weltetia.jdsdk.utils.NetUtils;

import java.util.List;

/**
 * 列表视频自动播放：页面可见、滑动停止或一页加载完后，在 Wi-Fi 下播放第一个完整露出的视频
 */
public class VideoAutoPlayController implements Runnable {

    /**
     * Delay in milliseconds before a try, so the list has laid out its rows.
     */
    private static final long DELAY = 500;

    final BaseUIRecyleView listView;
    /**
     * Starts true, but nothing is posted until onResume sets resumed.
     */
    private boolean visible = true;
    private boolean resumed;

    public VideoAutoPlayController(BaseUIRecyleView listView) {
        this.listView = listView;
        listView.getRecyclerView().addOnScrollListener(new AutoPlayScrollListener(this));
    }

    //稍后尝试自动播放（列表布局完成后）
    void schedule() {
        RecyclerView recyclerView = listView.getRecyclerView();
        // Removing first keeps at most one pending run, so quick repeated calls restart the delay.
        recyclerView.removeCallbacks(this);
        if (visible && resumed) {
            recyclerView.postDelayed(this, DELAY);
        }
    }

    private void cancel() {
        listView.getRecyclerView().removeCallbacks(this);
    }

    @Override
    public void run() {
        // Checked again because visibility or lifecycle may have changed during the delay.
        if (!visible || !resumed) {
            return;
        }
        List<ItemVideoView> videoViews = VideoPlayController.findVideoViews(listView.getRecyclerView());
        // A video that is already playing wins; auto-play does not interrupt it.
        for (ItemVideoView videoView : videoViews) {
            if (videoView.isPlaying()) {
                return;
            }
        }
        Rect rect = new Rect();
        for (ItemVideoView videoView : videoViews) {
            // Fully visible means the visible clip rect is as tall as the view; a video cut off at
            // the top or bottom is skipped.
            if (videoView.getLocalVisibleRect(rect) && rect.height() == videoView.getHeight()) {
                // Off Wi-Fi the loop still returns at the first fully visible video, so nothing
                // plays.
                if (NetUtils.isWifi()) {
                    videoView.play();
                }
                return;
            }
        }
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        visible = isVisibleToUser;
        if (isVisibleToUser) {
            schedule();
        } else {
            cancel();
        }
    }

    public void onResume() {
        resumed = true;
        schedule();
    }

    public void onStop() {
        resumed = false;
        cancel();
    }

    public void onDestroy() {
        resumed = false;
        visible = false;
        cancel();
    }

    //翻页时不自动播放，等这一页加载完
    public void loadMore() {
        cancel();
    }

    /**
     * functionId is ignored; any finished load schedules a new try after loadMore cancelled the
     * last one.
     */
    public void loadCompleted(String functionId) {
        schedule();
    }
}
