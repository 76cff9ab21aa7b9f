/*
 * Stops list videos that should no longer play: on scroll and on paging, checkLocations stops any
 * playing video less than half on screen, and on hide, resume, stop or destroy every on-screen
 * video is stopped. findVideoViews walks the RecyclerView's attached rows depth-first and is
 * shared with VideoAutoPlayController. It holds no playback state; each ItemVideoView keeps its
 * own playing flag.
 */
package com.weltetia.app.mall.faxianV2.common.video;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.common.listui.BaseUIRecyleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表内视频的播放管理：行滑出屏幕时停播，页面不可见、停止或销毁时释放，列表内容变化后按行的位置重新检查
 */
public class VideoPlayController {

    final BaseUIRecyleView listView;

    public VideoPlayController(BaseUIRecyleView listView) {
        this.listView = listView;
        listView.getRecyclerView().addOnScrollListener(new VideoLocationScrollListener(this));
    }

    //屏幕上各行中的视频 View
    static List<ItemVideoView> findVideoViews(RecyclerView recyclerView) {
        // Only children currently attached to the RecyclerView are searched.
        List<ItemVideoView> views = new ArrayList<ItemVideoView>();
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            collect(recyclerView.getChildAt(i), views);
        }
        return views;
    }

    private static void collect(View view, List<ItemVideoView> views) {
        // Recursion stops at an ItemVideoView; any other view group is searched through all of its
        // children.
        if (view instanceof ItemVideoView) {
            views.add((ItemVideoView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), views);
            }
        }
    }

    //行的位置变化：视频露出不到一半时停播
    void checkLocations() {
        Rect rect = new Rect();
        for (ItemVideoView videoView : findVideoViews(listView.getRecyclerView())) {
            // Not visible at all, or less than half visible, stops: a 400px video showing 199px
            // stops, while one showing 200px keeps playing.
            if (videoView.isPlaying() && (!videoView.getLocalVisibleRect(rect) || rect.height() * 2 < videoView.getHeight())) {
                videoView.stop();
            }
        }
    }

    private void releaseAll() {
        for (ItemVideoView videoView : findVideoViews(listView.getRecyclerView())) {
            // stop does nothing on views that are not playing, so calling it on every view is
            // harmless.
            videoView.stop();
        }
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Becoming visible again starts nothing here.
        if (!isVisibleToUser) {
            releaseAll();
        }
    }

    //回到页面时屏幕上的视频停在封面（播放中的 Surface 已随页面停止失效）
    public void onResume() {
        releaseAll();
    }

    public void onStop() {
        releaseAll();
    }

    public void onDestroy() {
        releaseAll();
    }

    /**
     * Paging only rechecks positions, since rows may shift as items are added.
     */
    public void loadMore() {
        checkLocations();
    }

    public void loadCompleted(String functionId) {
        checkLocations();
    }
}
