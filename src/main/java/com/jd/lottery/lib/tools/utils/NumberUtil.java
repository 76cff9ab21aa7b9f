package com.jd.lottery.lib.tools.utils;

import java.math.BigDecimal;

/** Number helpers. */
public class NumberUtil {
	private NumberUtil() {
	}

	/** value rounded half up to scale decimals: round1(2.345, 2) is 2.35. */
	public static double round1(double value, int scale) {
		return new BigDecimal(Double.toString(value)).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
	}
}
