/*
 * Gives every list item a 5dp top gap except the one at adapter position 0, which sits flush
 * against the top.
 */
package com.weltetia.app.mall.worthbuy.common.util;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 汇购主页列表的间距装饰
 */
public class WorthbuyMainItemDecorator extends RecyclerView.ItemDecoration {
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view); // item position
        if (position == 0){
            outRect.top = 0;
        }else{
            // 非首个item顶部间隔5dp
            outRect.top = DPIUtil.dip2px(5);
        }
    }
}
