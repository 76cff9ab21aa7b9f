/*
 * Scroll listener for the keyboard's paged RecyclerView. During a scroll, any single step of 30 px
 * or more in either direction sets the keyboard's interceptTouchEvent. When scrolling stops, it
 * turns off scrolling, clears that flag and, if page 0 is showing while currentPageIndex is still
 * 1, calls onNextKeyClick.
 */
package com.selroza.generalKeyboard;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

class KeyboardScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Running sum of horizontal deltas, used only in the debug log.
     */
    private int scrollDistance = 0;

    final GeneralKeyboard keyboard;

    KeyboardScrollListener(GeneralKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Other layout manager types are ignored, so the idle reset below never runs for them.
        if (!(manager instanceof LinearLayoutManager)) {
            return;
        }
        int pos = ((LinearLayoutManager) manager).findFirstVisibleItemPosition();
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            //结束滚动
            keyboard.linearLayoutManager.setScrollEnabled(false);
            keyboard.interceptTouchEvent = false;
            if (pos == 0 && keyboard.currentPageIndex == 1) {
                //回滚至第一页 且从第二页刚刚划向第一页
                keyboard.onNextKeyClick();
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        scrollDistance += dx;
        Log.d("GeneralKeyboard", "滑动了" + dx + "|" + scrollDistance);
        // Steps strictly between -30 and 30 leave the flag as it is, so key taps still get
        // through. Example: dx 12 keeps it, while dx 45 or -30 sets it.
        if (dx < 30 && dx > -30) {//放一点距离给键盘的子控件点击事件
        } else {//滑动距离过大，禁用布局所有触摸事件，但recyclerview可以滑动
            keyboard.interceptTouchEvent = true;
        }
    }
}
