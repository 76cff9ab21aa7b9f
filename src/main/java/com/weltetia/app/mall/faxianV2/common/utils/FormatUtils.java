/*
 * Turns counts and prices into display text for ShaiDan rows; both methods are stateless and
 * neither lets an exception escape.
 */
package com.weltetia.app.mall.faxianV2.common.utils;

import java.math.BigDecimal;

/**
 * 晒单的数字显示
 */
public class FormatUtils {

    /**
     * 0 显示为 zeroText；超过 max 显示为 “max+”，如 12000 显示 9999+
     */
    public static String formatCount(int count, int max, String zeroText) {
        // Negative counts also show zeroText; with max 9999, 10000 becomes "9999+" and 9999 stays
        // as it is.
        if (count <= 0) {
            return zeroText;
        }
        return count > max ? max + "+" : String.valueOf(count);
    }

    /**
     * 价格加 ¥ 并保留两位小数；不是数字的原样显示
     */
    public static String formatPrice(String price) {
        try {
            // A null price throws here and lands in the catch; " 3.456 " becomes "¥3.46" and "abc"
            // is returned unchanged.
            return "¥" + new BigDecimal(price.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (RuntimeException e) {
            return price == null ? "" : price;
        }
    }
}
