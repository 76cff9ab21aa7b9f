/*
 * ListView that reports its full content height instead of a bounded one.
 */
package com.weltetia.app.mall.jplug.center;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class PlugListView extends ListView {
    public PlugListView(Context context) {
        super(context);
    }
    public PlugListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public PlugListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    /**
     * Set the listview height
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Integer.MAX_VALUE >> 2 is the largest size that fits in a MeasureSpec's size bits; with
        // AT_MOST, the list measures every row and grows to their total height.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
