/*
 * A GridView that lays out every row at full height instead of scrolling, so it can sit inside
 * another scrolling container; each constructor also clears the press highlight, and the height
 * rule is applied in onMeasure.
 */
package com.jd.lottery.lib.ui.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 实现了完全展开的GridView，用于嵌套在ScrollView或者PullToRefresh内部
 */
public class FullSizeGridView extends GridView {
    public FullSizeGridView(Context context,AttributeSet attrs,int defStyle){
        super(context,attrs,defStyle);
        //设置GridView的selector为透明色(默认为灰色)，这样按压GridView的itemview时不会变灰
        this.setSelector(new ColorDrawable(Color.TRANSPARENT));
    }

    public FullSizeGridView(Context context,AttributeSet attrs){
        super(context,attrs);
        //设置GridView的selector为透明色(默认为灰色)，这样按压GridView的itemview时不会变灰
        this.setSelector(new ColorDrawable(Color.TRANSPARENT));
    }

    public FullSizeGridView(Context context){
        super(context);
        //设置GridView的selector为透明色(默认为灰色)，这样按压GridView的itemview时不会变灰
        this.setSelector(new ColorDrawable(Color.TRANSPARENT));
    }
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The top two bits of a MeasureSpec hold the mode, so the size must fit in 30 bits;
        // Integer.MAX_VALUE >> 2 is the largest such value, and AT_MOST with it lets the grid
        // measure itself as tall as all its rows need.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
