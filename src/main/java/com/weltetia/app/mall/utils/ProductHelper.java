package com.weltetia.app.mall.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

import com.weltetia.common.global.GlobalContext;

/**
 * Price text of the product detail: a number gets the currency sign, drawn smaller than the
 * number when smallSign is set; any other text (no price yet) stays as it is.
 */
public class ProductHelper {

	public static CharSequence formatPrice(String price, boolean smallSign) {
		try {
			Double.parseDouble(price);
		} catch (Exception e) {
			return price == null ? "" : price;
		}
		SpannableString text = new SpannableString(GlobalContext.PRICE_PREFIX + price);
		if (smallSign) {
			text.setSpan(new RelativeSizeSpan(0.7F), 0, GlobalContext.PRICE_PREFIX.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return text;
	}
}
