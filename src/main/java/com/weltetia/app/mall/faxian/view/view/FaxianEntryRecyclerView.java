/*
 * Horizontal list for the entry area. It registers EntryScrollListener for snapping and fixes the
 * item width that listener snaps by at 81 dp.
 */
package com.weltetia.app.mall.faxian.view.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 发现页--入口区
 */
public class FaxianEntryRecyclerView extends RecyclerView {

    /**
     * 滑动监听
     */
    private RecyclerView.OnScrollListener scrollListener = new EntryScrollListener(this);
    /**
     * Pixel width of one entry, read by EntryScrollListener to decide how far to snap.
     */
    int itemWidth;

    public FaxianEntryRecyclerView(Context context) {
        super(context);
        initConfig();
    }

    public FaxianEntryRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initConfig();
    }

    private void initConfig() {
        // Registered in both constructors, so every instance snaps.
        setOnScrollListener(scrollListener);
        itemWidth = DPIUtil.dip2px(81);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int action = e.getAction();
        switch (action) {
            case MotionEvent.ACTION_UP:
                if (this != null) {
                    this.getLayoutManager();
                }
                break;
        }
        // Touches go to RecyclerView's own handling unchanged.
        return super.onTouchEvent(e);
    }

}
