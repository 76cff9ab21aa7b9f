/*
 * Collects every BabelVideoPlayerView under the RecyclerView with a depth-first walk of its view
 * tree. onResume asks each one found to play if it is visible, and onStop asks each one to release
 * its player. onRefresh runs the same play pass from a runnable posted to the list, so it happens
 * after the refreshed list has laid out its children.
 */
package com.weltetia.common.babel.common.utils;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.common.babel.view.view.BabelVideoPlayerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频楼层：页面可见或刷新后自动播放屏幕上的视频，页面停止时释放播放器
 */
public class RefreshHelper {
    private final RecyclerView recyclerView;

    public RefreshHelper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * 刷新后列表重新布局，等布局完成再播放
     */
    public void onRefresh() {
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                onResume();
            }
        });
    }

    public void onResume() {
        for (BabelVideoPlayerView videoView : findVideoViews()) {
            videoView.autoPlayIfVisible();
        }
    }

    public void onStop() {
        for (BabelVideoPlayerView videoView : findVideoViews()) {
            videoView.releasePlayer();
        }
    }

    /**
     * The list is rebuilt on each call, so it holds only the video views that are in the view tree
     * at that moment.
     */
    private List<BabelVideoPlayerView> findVideoViews() {
        List<BabelVideoPlayerView> result = new ArrayList<>();
        collect(recyclerView, result);
        return result;
    }

    private static void collect(View view, List<BabelVideoPlayerView> result) {
        // A matching view is collected without walking into its children, so a video view nested
        // inside another video view is never found.
        if (view instanceof BabelVideoPlayerView) {
            result.add((BabelVideoPlayerView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), result);
            }
        }
    }
}
