/*
 * Sizes one cell of a six-cell underline code-entry row so that six cells, with two outer margins
 * and five gaps between them, fill the screen width; height comes from resources.
 */
package com.selroza.generalKeyboard;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import com.selroza.dns.R;

/**
 * Description 六位下划线密码输入 Item
 */

public class SixUnderlineInputItemView extends SixInputItemView {
    public SixUnderlineInputItemView(Context context) {
        super(context);
    }

    public SixUnderlineInputItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SixUnderlineInputItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Both measure specs are ignored, so the cell size depends only on the display width and the
     * dimension resources.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        DisplayMetrics mDisplayMetrics=getContext().getResources().getDisplayMetrics();
        // Five gaps separate six cells, so the gap is counted five times; for example, 1080 - 2*30
        // - 5*10 = 970, and 970 / 6 = 161 after integer division.
        int mWidth = (mDisplayMetrics.widthPixels
                - (int)mContext.getResources().getDimension(R.dimen.six_underline_input_item_margin_horizontal) * 2
                - (int)mContext.getResources().getDimension(R.dimen.six_underline_input_item_margin_between) * 5) / 6;
        int mHeight = (int)mContext.getResources().getDimension(R.dimen.six_underline_input_item_height);
        setMeasuredDimension(mWidth, mHeight);
    }
}
