/*
 * Static helpers for prices: exact decimal addition and fixed two-decimal formatting.
 */
package com.weltetia.common.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 价格转化等数学相关操作
 *
 */
public final class PriceUtils {
	/**
     * 提供精确的加法运算。
     *
     * @param v1 被加数
     * @param v2 加数
     * @return 两个参数的和
     */
	public static double add2(double v1,double v2){
        // Converting through Double.toString keeps the short decimal form, so 0.1 plus 0.2 gives
        // 0.3 instead of 0.30000000000000004.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.add(b2).doubleValue();
	}
	public static String formatPrice(double price){
        // Keeps at least one integer digit and exactly two decimals: 5 becomes "5.00" and 0.5
        // becomes "0.50".
        DecimalFormat df = new DecimalFormat("#0.00");
        return df.format(price);
	}
}
