/*
 * Horizontal entry strip that can snap its first visible column to a column edge using a fixed
 * 81dp column width, with the snap logic in checkForReset.
 */
package com.weltetia.app.mall.faxianV2.view.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.weltetia.jdsdk.utils.DPIUtil;

public class FaxianEntryRecyclerView  extends RecyclerView{
    /** 列表每列宽度 */
    private int mItemWidth;
    
    public FaxianEntryRecyclerView(Context context) {
        super(context);
        initView(context);
    }
    
    public FaxianEntryRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
    
    /**
     * The listener field is initialised before either constructor body runs, so it is already set
     * when attached here.
     */
    public void initView(Context context) {
        setOnScrollListener(onScrollListener);
        mItemWidth = DPIUtil.dip2px(81); // 已知每列宽度
    }
    
    private OnScrollListener onScrollListener = new EntryScrollListener(this);
    
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_UP && this != null && this.getLayoutManager() != null) {
        }
        return super.onTouchEvent(e);
    }
    
    /**
     * Compares the first child's offset with half a column. With 240px columns and left -150, 150
     * > 120, so it scrolls forward 90px to the next column unless the last item is already
     * visible. With left -100 it scrolls back 100px to show the first column whole.
     */
    final void checkForReset() {
        if (getChildAt(0) != null) {
            final int left = getChildAt(0).getLeft();
            if (left == 0) {
            } else {
                if (Math.abs(left) > mItemWidth >> 1) {
                    if (((LinearLayoutManager) this.getLayoutManager()).findLastVisibleItemPosition() < getAdapter().getItemCount() - 1) {
                        this.smoothScrollBy(mItemWidth - Math.abs(left), 0);
                    }
                } else {
                    smoothScrollBy(-Math.abs(left), 0);
                }
            }
        }
    }
}
