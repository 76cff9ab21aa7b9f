/*
 * Price sizes for the two-per-row product card: 15 dp sale price and 11 dp compare price, which
 * PriceStyleAdapter.createDrawer converts to pixels.
 */
package com.weltetia.common.babel.common.utils.price.style;

import android.content.Context;
import android.graphics.Paint;

/**
 * 普通商品一行两个卡片的价格样式
 */
public class ListTwoStyleAdapter extends PriceStyleAdapter {

    public ListTwoStyleAdapter(Context context, Paint paint) {
        super(context, paint);
    }

    @Override
    protected float getPriceTextSize() {
        return 15;
    }

    @Override
    protected float getCompareTextSize() {
        return 11;
    }
}
