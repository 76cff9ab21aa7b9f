/*
 * bindExposure keeps a weak map from each list to its listener, so it can find and remove the
 * previous listener; lists that are collected leave the map by themselves. ExposureScrollListener
 * counts reports per adapter position and calls the callback for each visible position still under
 * its limit.
 */
package com.weltetia.common.ranking.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * 榜单楼层列表的曝光上报：列表每次布局或滑动后，对屏幕上可见的每个位置回调 onExposure(position)，
 * 每个位置最多 times 次（楼层传 1，即只报一次）。同一列表重新绑定时换用新的回调并重新计数。
 */
public class RankExposureHelper {

    public interface IExposureListener {
        void onExposure(int position);
    }

    private static final Map<RecyclerView, ExposureScrollListener> BOUND = new WeakHashMap<RecyclerView, ExposureScrollListener>();

    public static void bindExposure(RecyclerView recyclerView, int times, IExposureListener listener) {
        // A null list or callback leaves any earlier binding in place.
        if (recyclerView == null || listener == null) {
            return;
        }
        ExposureScrollListener old = BOUND.remove(recyclerView);
        if (old != null) {
            recyclerView.removeOnScrollListener(old);
        }
        ExposureScrollListener scrollListener = new ExposureScrollListener(times, listener);
        BOUND.put(recyclerView, scrollListener);
        recyclerView.addOnScrollListener(scrollListener);
    }

    static class ExposureScrollListener extends RecyclerView.OnScrollListener {
        private final int times;
        private final IExposureListener listener;
        private final SparseIntArray counts = new SparseIntArray();

        ExposureScrollListener(int times, IExposureListener listener) {
            this.times = times;
            this.listener = listener;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            // Only linear managers, grids included since they extend LinearLayoutManager, give the
            // visible range; other managers report nothing.
            if (!(manager instanceof LinearLayoutManager)) {
                return;
            }
            int first = ((LinearLayoutManager) manager).findFirstVisibleItemPosition();
            int last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
            // NO_POSITION (-1) means nothing is laid out yet.
            if (first < 0) {
                return;
            }
            for (int position = first; position <= last; position++) {
                // Unseen positions read as 0. Example: with times 1 and visible range 3 to 6,
                // positions 3 to 6 each go from 0 to 1 and are reported once, and a later scroll
                // over them reports none.
                int count = counts.get(position);
                if (count < times) {
                    counts.put(position, count + 1);
                    listener.onExposure(position);
                }
            }
        }
    }
}
