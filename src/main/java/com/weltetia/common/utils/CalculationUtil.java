/*
 * Formats with the pattern "0.00", which uses DecimalFormat's default HALF_EVEN rounding and no
 * grouping.
 */
package com.weltetia.common.utils;

import java.text.DecimalFormat;

/**
 * 金额计算结果的显示
 */
public class CalculationUtil {

    /**
     * 保留两位小数，如 12.5 显示为 "12.50"
     */
    public static String resultDecimalFormat(double value) {
        return new DecimalFormat("0.00").format(value);
    }
}
