/*
 * Fills a horizontal row with product item views made by a LiangfanProductViewBuilder, showing at
 * most three. Each item is a square ITEM_WIDTH on a side with ITEM_MARGIN of space to its right.
 * All sizes are scaled from 720-wide design values through DPIUtil.
 */
package com.weltetia.app.mall.miaosha.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.weltetia.app.mall.miaosha.model.adapter.LiangfanProductViewBuilder;
import com.weltetia.jdsdk.utils.DPIUtil;

public class LiangfanBrandDayItem extends LinearLayout {

    /**
     * These are computed once, when the class loads, from design values for a 720-wide layout, so
     * every instance shares the same pixel sizes.
     */
    private static final int ITEM_WIDTH = DPIUtil.getWidthByDesignValue720(206);
    private static final int INNER_PADDING = DPIUtil.getWidthByDesignValue720(10);
    private static final int ITEM_MARGIN = DPIUtil.getWidthByDesignValue720(21);

    public LiangfanBrandDayItem(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public LiangfanBrandDayItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public LiangfanBrandDayItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    /**
     * Views are appended without clearing existing children, so each call adds another set of
     * items after any already present.
     */
    public void setAdapter(LiangfanProductViewBuilder builder) {
        // The row is capped at three items: a count of 5 gives 3, a count of 2 gives 2, and a
        // count of 0 adds nothing.
        int max = builder.getCount() > 3 ? 3 :
                builder.getCount();
        // One LayoutParams object is shared by every item added in the loop, so each item gets the
        // same square size and right margin.
        LayoutParams itemLayoutParam = new LayoutParams(ITEM_WIDTH, ITEM_WIDTH);
        for (int i = 0; i < max; i++) {
            if (i < 3) {
                itemLayoutParam.setMargins(0, 0, ITEM_MARGIN, 0);
            }
            addView(builder.createItemView(i, this), itemLayoutParam);
        }
    }
}
