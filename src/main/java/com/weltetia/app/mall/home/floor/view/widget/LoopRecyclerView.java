/*
 * Horizontal list whose LoopAdapter, when looping, reports a very large count and maps each
 * position onto the data by modulo, so scrollToStart can begin near the middle with room to scroll
 * either way. Auto-scroll is a self-reposting runnable: startLoop posts it, each run
 * smooth-scrolls by the first child's width and posts again after mScrollDuration while mIsLooping
 * stays set. pauseLoop, reset and detaching from the window clear the flag and remove the pending
 * run. The data list lives in the adapter, so setData and getDataList depend on an adapter being
 * set first.
 */
package com.weltetia.app.mall.home.floor.view.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 横向列表；循环时数据首尾相接，每隔 scrollDuration 朝 scrollGravity 一侧滚一格，首页滚动或楼层不在屏上时暂停。
 */
public class LoopRecyclerView<T, VH extends RecyclerView.ViewHolder> extends RecyclerView {
    /** 循环时的条数，足够长，从中间开始可向两侧滚 */
    private static final int LOOP_COUNT = Integer.MAX_VALUE / 2;
    /**
     * Milliseconds between steps, also used when setScrollConfig gets a duration of zero or less.
     */
    private static final int DEFAULT_SCROLL_DURATION = 3000;

    private LoopAdapter<T, VH> mLoopAdapter;
    private int mStartPosition;
    private boolean mIsLoop;
    private boolean mIsHomeScrolling;
    /**
     * Guards against posting a second step runnable while one is already scheduled.
     */
    private boolean mIsLooping;
    private int mScrollGravity = Gravity.START;
    private int mScrollDuration = DEFAULT_SCROLL_DURATION;

    private final Runnable mScrollStep = new Runnable() {
        @Override
        public void run() {
            // The flag check stops the reposting once pauseLoop has cleared it.
            if (!mIsLooping) {
                return;
            }
            // The first child's width is the step size; with no children this run scrolls nothing
            // but still posts the next one.
            View first = getChildAt(0);
            if (first != null) {
                // Gravity.END scrolls by a negative width; any other gravity scrolls by a positive
                // width.
                smoothScrollBy(mScrollGravity == Gravity.END ? -first.getWidth() : first.getWidth(), 0);
            }
            postDelayed(this, mScrollDuration);
        }
    };

    public LoopRecyclerView(Context context) {
        super(context);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    public void setLoopAdapter(LoopAdapter<T, VH> adapter) {
        if (mLoopAdapter != null) {
            // The previous adapter's data list is carried over, so data set before swapping
            // adapters is kept.
            adapter.mDataList = mLoopAdapter.mDataList;
        }
        mLoopAdapter = adapter;
        adapter.mIsLoop = mIsLoop;
        setAdapter(adapter);
    }

    /**
     * @param startPosition 起始的数据位置
     * @param isLoop        是否首尾相接并自动滚动
     */
    public void initLoop(int startPosition, boolean isLoop) {
        // Nothing is scrolled here; the start position applies on the next setData or reset.
        mStartPosition = startPosition;
        mIsLoop = isLoop;
        if (mLoopAdapter != null) {
            mLoopAdapter.mIsLoop = isLoop;
        }
    }

    /** gravity 为 Gravity.END 时朝末端滚；duration 不大于 0 时用默认间隔 */
    public void setScrollConfig(int gravity, int duration) {
        mScrollGravity = gravity;
        // For example, a duration of 0 falls back to 3000 ms.
        mScrollDuration = duration > 0 ? duration : DEFAULT_SCROLL_DURATION;
    }

    public void setData(List<T> data) {
        if (mLoopAdapter == null) {
            return;
        }
        // Null becomes an empty list, which gives a count of 0 and makes scrollToStart return
        // early.
        mLoopAdapter.mDataList = data == null ? new ArrayList<T>() : data;
        mLoopAdapter.notifyDataSetChanged();
        scrollToStart();
    }

    public List<T> getDataList() {
        // Without an adapter a new empty list is returned, so startLoop stops at its empty check.
        return mLoopAdapter == null ? new ArrayList<T>() : mLoopAdapter.mDataList;
    }

    public void setHomeScrolling(boolean isHomeScrolling) {
        // Checked only in startLoop; a loop already running keeps going until pauseLoop.
        mIsHomeScrolling = isHomeScrolling;
    }

    /** 循环的列表在首页不滚动时开始自动滚动 */
    public void startLoop() {
        if (!mIsLoop || mIsHomeScrolling || mIsLooping || getDataList().isEmpty()) {
            return;
        }
        mIsLooping = true;
        // The first step comes after one full interval, not at once.
        postDelayed(mScrollStep, mScrollDuration);
    }

    public void pauseLoop() {
        mIsLooping = false;
        removeCallbacks(mScrollStep);
    }

    /** 停下并回到起始位置 */
    public void reset() {
        pauseLoop();
        scrollToStart();
    }

    private void scrollToStart() {
        int size = getDataList().size();
        if (size == 0) {
            return;
        }
        // With 3 items, LOOP_COUNT / 2 is 536870911, and subtracting 536870911 % 3 = 1 gives
        // 536870910, a multiple of 3; a start position of 2 then gives 536870912, which maps back
        // to item 2.
        int position = mIsLoop ? LOOP_COUNT / 2 - (LOOP_COUNT / 2) % size + mStartPosition % size : mStartPosition;
        ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(position, 0);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pausing first keeps the pending step from scrolling the list once it has left the
        // window.
        pauseLoop();
        super.onDetachedFromWindow();
    }

    /**
     * 列表的适配器：循环时位置按数据条数取余对应到数据
     */
    public abstract static class LoopAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
        /**
         * Package-level fields that the outer view reads and replaces directly.
         */
        List<T> mDataList = new ArrayList<>();
        boolean mIsLoop;

        @Override
        public int getItemCount() {
            if (mDataList.isEmpty()) {
                return 0;
            }
            // Looping reports LOOP_COUNT rows for any non-empty list, and getItemAt maps each row
            // back onto the data.
            return mIsLoop ? LOOP_COUNT : mDataList.size();
        }

        public T getItemAt(int position) {
            // Returns null for empty data or a negative position; otherwise the index is the
            // position modulo the size, e.g. 536870912 with 3 items gives index 2.
            return mDataList.isEmpty() || position < 0 ? null : mDataList.get(position % mDataList.size());
        }
    }
}
