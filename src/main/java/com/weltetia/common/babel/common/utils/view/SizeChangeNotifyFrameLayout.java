/*
 * Frame layout that adds a query for the height left for children after vertical padding.
 */
package com.weltetia.common.babel.common.utils.view;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SizeChangeNotifyFrameLayout extends FrameLayout {
    public SizeChangeNotifyFrameLayout(@NonNull Context context) {
        super(context);
    }

    public SizeChangeNotifyFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SizeChangeNotifyFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 获取实际内部高度
     */
    public int getInnerHeight(){
        // Reports 0 before layout, while the height is still 0; otherwise e.g. a height of 200
        // with padding 10 and 20 gives 170.
        return getHeight() > 0? (getHeight() - getPaddingTop() - getPaddingBottom()) : 0;
    }
}
