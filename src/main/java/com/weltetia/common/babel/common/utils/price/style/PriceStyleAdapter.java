/*
 * Base for the price styles of each layout. Subclasses supply only the two sizes in dp, and
 * createDrawer builds a PriceDrawer from them with the resource currency symbol and the adapter's
 * paint.
 */
package com.weltetia.common.babel.common.utils.price.style;

import android.content.Context;
import android.graphics.Paint;

import com.weltetia.common.R;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.common.utils.price.PriceDrawer;

/**
 * 一种版式的价格样式：按类型建价格行，售价红色大字，对比价灰色小字带中划线
 */
public abstract class PriceStyleAdapter {
    /** 售价 */
    public static final int TYPE_PRICE = 0;
    /** 对比价（原价） */
    public static final int TYPE_COMPARE = 1;

    protected final Context context;
    protected final Paint paint;

    public PriceStyleAdapter(Context context, Paint paint) {
        this.context = context;
        this.paint = paint;
    }

    /** 售价字号，dp */
    protected abstract float getPriceTextSize();

    /** 对比价字号，dp */
    protected abstract float getCompareTextSize();

    /**
     * 对比价以外的类型都按售价画
     */
    public PriceDrawer createDrawer(int type) {
        String symbol = context.getString(R.string.yangjiao);
        // TYPE_COMPARE gets grey struck-through text at the compare size. Any other value, not
        // only TYPE_PRICE, gets red text at the sale size. Every drawer from one adapter shares
        // the same Paint object.
        if (type == TYPE_COMPARE) {
            return new PriceDrawer(paint, symbol, DensityUtils.dip2px(context, getCompareTextSize()), 0xFF999999, true);
        }
        return new PriceDrawer(paint, symbol, DensityUtils.dip2px(context, getPriceTextSize()), 0xFFF23030, false);
    }
}
