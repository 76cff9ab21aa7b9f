/*
 * A PriceDrawer with fixed styling: the currency symbol from resources, then either 12 dp grey
 * struck-through text for the compare price or 14 dp red text for the sale price, converted to px
 * with DensityUtils.
 */
package com.weltetia.common.babel.common.utils.price;

import android.content.Context;
import android.graphics.Paint;

import com.weltetia.common.R;
import com.weltetia.common.babel.common.utils.DensityUtils;

/**
 * 单独建的一行价格：货币符号取自资源，对比价灰色带中划线，售价红色
 */
public class PriceTextHelper extends PriceDrawer {

    public PriceTextHelper(Context context, Paint paint, boolean strikeThru) {
        super(paint, context.getString(R.string.yangjiao), DensityUtils.dip2px(context, strikeThru ? 12 : 14),
                strikeThru ? 0xFF999999 : 0xFFF23030, strikeThru);
    }
}
