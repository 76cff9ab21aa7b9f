/*
 * Price sizes for the large-image product card: 17 dp sale price and 12 dp compare price, which
 * PriceStyleAdapter.createDrawer converts to pixels.
 */
package com.weltetia.common.babel.common.utils.price.style;

import android.content.Context;
import android.graphics.Paint;

/**
 * 普通商品大图卡片的价格样式
 */
public class BigImageStyleAdapter extends PriceStyleAdapter {

    public BigImageStyleAdapter(Context context, Paint paint) {
        super(context, paint);
    }

    @Override
    protected float getPriceTextSize() {
        return 17;
    }

    @Override
    protected float getCompareTextSize() {
        return 12;
    }
}
