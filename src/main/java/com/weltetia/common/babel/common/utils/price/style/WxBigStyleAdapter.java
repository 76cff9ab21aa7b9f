/*
 * Price sizes for the large-image card of endless-scroll lists: 18 dp sale price and 12 dp compare
 * price, for PriceStyleAdapter.createDrawer.
 */
package com.weltetia.common.babel.common.utils.price.style;

import android.content.Context;
import android.graphics.Paint;

/**
 * 无限下拉大图卡片的价格样式
 */
public class WxBigStyleAdapter extends PriceStyleAdapter {

    public WxBigStyleAdapter(Context context, Paint paint) {
        super(context, paint);
    }

    @Override
    protected float getPriceTextSize() {
        return 18;
    }

    @Override
    protected float getCompareTextSize() {
        return 12;
    }
}
