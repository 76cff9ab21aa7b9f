/*
 * Sizes one cell of a six-cell square code-entry row so that six cells fill the screen width minus
 * a horizontal margin on each side, with a fixed height from resources.
 */
package com.selroza.generalKeyboard;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import com.selroza.dns.R;

/**
 * 六位方格密码输入 Item
 */

public class SixSquareInputItemView extends SixInputItemView {
    public SixSquareInputItemView(Context context) {
        super(context);
    }

    public SixSquareInputItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SixSquareInputItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Ignores both measure specs and takes width from the display, so the parent cannot shrink or
     * grow a cell.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        DisplayMetrics mDisplayMetrics=getContext().getResources().getDisplayMetrics();
        // The margin is cast to int before doubling, and the sum is integer-divided; for example,
        // widthPixels 1080 and margin 30 give (1080 - 60) / 6 = 170.
        int mWidth = (mDisplayMetrics.widthPixels - (int)mContext.getResources().getDimension(R.dimen.six_square_input_item_margin_horizontal)*2) / 6;
        int mHeight = (int)mContext.getResources().getDimension(R.dimen.six_square_input_item_height);
        setMeasuredDimension(mWidth, mHeight);
    }
}
