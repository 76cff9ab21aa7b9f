/*
 * Price sizes for flexible floors: 14 dp sale price and 12 dp compare price, which
 * PriceStyleAdapter.createDrawer converts to pixels.
 */
package com.weltetia.common.babel.common.utils.price.style;

import android.content.Context;
import android.graphics.Paint;

/**
 * 弹性楼层的价格样式
 */
public class FlexibleStyleAdapter extends PriceStyleAdapter {

    public FlexibleStyleAdapter(Context context, Paint paint) {
        super(context, paint);
    }

    @Override
    protected float getPriceTextSize() {
        return 14;
    }

    @Override
    protected float getCompareTextSize() {
        return 12;
    }
}
