/*
 * Price sizes for waterfall cards: 14 dp sale price and 11 dp compare price, which
 * PriceStyleAdapter.createDrawer converts to pixels.
 */
package com.weltetia.common.babel.common.utils.price.style;

import android.content.Context;
import android.graphics.Paint;

/**
 * 瀑布流卡片的价格样式
 */
public class WaterfallStyleAdapter extends PriceStyleAdapter {

    public WaterfallStyleAdapter(Context context, Paint paint) {
        super(context, paint);
    }

    @Override
    protected float getPriceTextSize() {
        return 14;
    }

    @Override
    protected float getCompareTextSize() {
        return 11;
    }
}
