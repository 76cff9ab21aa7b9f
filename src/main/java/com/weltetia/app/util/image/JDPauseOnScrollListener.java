/*
 * Scroll listener that folds the scroll state of a list into one process-wide paused flag, read
 * through isPaused(), and then passes every callback on to an optional wrapped listener. Idle
 * always clears the flag; touch scrolling and flinging set it to the two booleans given at
 * construction, so false for both means the flag is never raised.
 */
package com.weltetia.app.util.image;

import android.widget.AbsListView;

/**
 * 列表滚动监听：滚动或快速滑动时记下暂停状态（pauseOnScroll / pauseOnFling 决定），并把事件转给调用方的监听
 */
public class JDPauseOnScrollListener implements AbsListView.OnScrollListener {

    /**
     * Static, so every instance shares one flag and the last list to change state decides it for
     * all readers; volatile lets other threads see the latest write.
     */
    private static volatile boolean paused;

    private final boolean pauseOnScroll;
    private final boolean pauseOnFling;
    private final AbsListView.OnScrollListener externalListener;

    public JDPauseOnScrollListener(boolean pauseOnScroll, boolean pauseOnFling) {
        this(pauseOnScroll, pauseOnFling, null);
    }

    public JDPauseOnScrollListener(boolean pauseOnScroll, boolean pauseOnFling, AbsListView.OnScrollListener customListener) {
        this.pauseOnScroll = pauseOnScroll;
        this.pauseOnFling = pauseOnFling;
        this.externalListener = customListener;
    }

    /**
     * 列表是否正处于应暂停加载图片的滚动状态
     */
    public static boolean isPaused() {
        return paused;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case SCROLL_STATE_IDLE:
                // Idle clears the flag whatever the constructor flags are.
                paused = false;
                break;
            case SCROLL_STATE_TOUCH_SCROLL:
                paused = pauseOnScroll;
                break;
            case SCROLL_STATE_FLING:
                paused = pauseOnFling;
                break;
            // Any other state leaves the flag as it was.
            default:
                break;
        }
        // The wrapped listener is called after the flag changes, so it already sees the new
        // isPaused() value.
        if (externalListener != null) {
            externalListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Position updates never touch the flag; with no wrapped listener they are dropped.
        if (externalListener != null) {
            externalListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
