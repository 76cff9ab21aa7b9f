/*
 * A ViewPager that moves forward one page at a time on a timer and wraps from the last page to the
 * first. ScrollHandler holds the pager weakly. Each SCROLL_WHAT message calls scrollOnce and then
 * reposts itself after interval. sendScrollMessage removes any pending message first, so at most
 * one is queued. Nothing is queued at construction; startAutoScroll, or a touch release after a
 * touch-caused stop, begins the cycle.
 */
package com.jd.lottery.lib.ui.lotteryhall.main;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.lang.ref.WeakReference;

public class LotteryBanner extends ViewPager {
    /**
     * Delay between page turns after the first one, changed only by startAutoScroll(int): after
     * startAutoScroll(3000), a later startAutoScroll() waits 5000 ms once and then 3000 ms each
     * time.
     */
    long interval = 5000;
    public static final int DEFAULT_INTERVAL = 5000;
    public static final int SCROLL_WHAT = 0;
    /**
     * Starts true, so the first touch-down counts as a touch stop and its release starts
     * auto-scroll even if startAutoScroll was never called.
     */
    private boolean isAutoScroll = true;// 判断当前的状态是否是可以自动轮播的
    private Handler scrollHandler;
    private boolean isStopByTouch = false;// 是否是触摸导致的停止轮播

    static class ScrollHandler extends Handler {
        /**
         * A weak reference lets a detached pager be collected while a delayed message is still
         * queued; the message is then ignored and no repost follows.
         */
        private WeakReference rf;

        public ScrollHandler(LotteryBanner goodsBanner) {
            rf = new WeakReference(goodsBanner);
        }

        @Override
        public void handleMessage(Message msg) {

            LotteryBanner fb = (LotteryBanner) rf.get();
            if (fb == null) {
                return;
            }
            super.handleMessage(msg);

            switch (msg.what) {
                case SCROLL_WHAT:
                    fb.scrollOnce();
                    // This self-repost is what keeps the scrolling going.
                    fb.sendScrollMessage(fb.interval);
                    break;

                default:
                    break;
            }
        }

    }

    public LotteryBanner(Context context) {
        this(context, null);
    }

    public LotteryBanner(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // isStopByTouch is cleared on ACTION_UP, so only a touch-caused stop restarts scrolling.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && isAutoScroll) {
            isStopByTouch = true;//设置标志位
            stopAutoScroll();
        } else if (ev.getAction() == MotionEvent.ACTION_UP && isStopByTouch) {
            isStopByTouch = false;
            // The first delay after a release is DEFAULT_INTERVAL, and later ones use interval.
            startAutoScroll();
        }

        // 请求父控件不要拦截我们的触摸事件
        getParent().requestDisallowInterceptTouchEvent(true);

        return super.onTouchEvent(ev);
    }

    private void init() {
        scrollHandler = new ScrollHandler(this);
    }

    public void startAutoScroll() {
        isAutoScroll = true;
        sendScrollMessage(DEFAULT_INTERVAL);
    }

    public void startAutoScroll(int delayTimeInMills) {
        isAutoScroll = true;
        interval = delayTimeInMills;
        sendScrollMessage(delayTimeInMills);
    }

    /**
     * stop auto scroll <br>
     * 停止自动轮播
     */
    public void stopAutoScroll() {
        isAutoScroll = false;
        // Removing the pending message ends the wait; isAutoScroll false also means a touch-down
        // no longer marks a touch stop.
        scrollHandler.removeMessages(SCROLL_WHAT);
    }

    /**
     * 延时发送滑动消息
     * 
     * @param delayTimeInMilliseconds 延时毫秒数
     */
    final void sendScrollMessage(long delayTimeInMilliseconds) {
        /** remove messages before, keeps one message is running at most **/
        scrollHandler.removeMessages(SCROLL_WHAT);
        scrollHandler.sendEmptyMessageDelayed(SCROLL_WHAT, delayTimeInMilliseconds);
    }

    /**
     * 滑动一次
     */
    public void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        int currentItem = getCurrentItem();
        int totalCount;
        // With no adapter, or with zero or one page, there is no other page to move to.
        if (adapter == null || (totalCount = adapter.getCount()) <= 1) {
            stopAutoScroll();
            return;
        }

        int nextItem = ++currentItem;
        // Example: with 3 pages and current item 2, nextItem becomes 3, which wraps to 0.
        if (nextItem >= totalCount) {
            nextItem = 0;// 回到第一页
        }

        /** set current item with animation **/
        setCurrentItem(nextItem, true);// 平滑的滚动
    }

}
