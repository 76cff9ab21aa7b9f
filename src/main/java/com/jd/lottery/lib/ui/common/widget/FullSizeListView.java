/*
 * A ListView that measures itself tall enough for all of its items, so an enclosing ScrollView or
 * pull-to-refresh container does the scrolling; each constructor also makes the press highlight
 * transparent, and the height rule lives in onMeasure.
 */
package com.jd.lottery.lib.ui.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 实现了完全展开的ListView，用于嵌套在ScrollView或者PullToRefresh内部
 */
public class FullSizeListView extends ListView {
    public FullSizeListView(Context context, AttributeSet attrs, int defStyle){
        super(context,attrs,defStyle);
        //设置ListView的selector为透明色(默认为灰色)，这样按压ListView的itemview时不会变灰
        this.setSelector(new ColorDrawable(Color.TRANSPARENT));
    }

    public FullSizeListView(Context context,AttributeSet attrs){
        super(context, attrs);
        //设置ListView的selector为透明色(默认为灰色)，这样按压ListView的itemview时不会变灰
        this.setSelector(new ColorDrawable(Color.TRANSPARENT));
    }

    public FullSizeListView(Context context){
        super(context);
        //设置ListView的selector为透明色(默认为灰色)，这样按压ListView的itemview时不会变灰
        this.setSelector(new ColorDrawable(Color.TRANSPARENT));
    }
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Replaces the parent's height constraint with AT_MOST and the largest size a MeasureSpec
        // can encode (30 bits, hence the shift by 2), so the list's height comes out as the sum of
        // its rows rather than being clipped; the width spec is passed through unchanged.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
