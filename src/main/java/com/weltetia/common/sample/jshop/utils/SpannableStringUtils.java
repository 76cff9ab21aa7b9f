/*
 * Builds styled price and highlight text. The span helpers size, and optionally colour, the part
 * of a price between the first ¥ and the first dot, so the integer part stands out. formatPrice
 * picks the size and prefix from isNumeric and falls back to a fixed placeholder when building
 * throws.
 */
package com.weltetia.common.sample.jshop.utils;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

public class SpannableStringUtils
{
	/**
	 * Worked example: "¥12.50" gives start 1 and end 3, so only "12" gets the size and colour. A
	 * color of -1 skips the colour span, so opaque white, which is also -1 as an int, cannot be
	 * requested.
	 */
	public static Spannable createDipSpannable(String spannableString,int color, float txtSizeDip) throws Exception
	{
		Spannable span = null;
		if (!TextUtils.isEmpty(spannableString))
		{
			span = new SpannableString(spannableString);
			span.setSpan(new AbsoluteSizeSpan(DPIUtil.dip2px(txtSizeDip)), getStartIndex(spannableString), getEndIndex(spannableString), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			if (-1 != color)
			{
				span.setSpan(new ForegroundColorSpan(color), getStartIndex(spannableString), getEndIndex(spannableString), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		else
		{
			span = new SpannableString(spannableString);
		}
		return span;
	}
	/**
	 * Same as createDipSpannable, but the size is already in pixels. If a dot comes before the ¥,
	 * end falls below start and setSpan throws, which leaves the method through its throws clause.
	 */
	public static Spannable createPxSpannable(String spannableString,int color, int txtSizePx) throws Exception
	{
		Spannable span = null;
		if (!TextUtils.isEmpty(spannableString))
		{
			span = new SpannableString(spannableString);
			span.setSpan(new AbsoluteSizeSpan(txtSizePx), getStartIndex(spannableString), getEndIndex(spannableString), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			if (-1 != color)
			{
				span.setSpan(new ForegroundColorSpan(color), getStartIndex(spannableString), getEndIndex(spannableString), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		else
		{
			span = new SpannableString(spannableString);
		}
		return span;
	}
	
	private static int getStartIndex(String price)
	{
		int start = 0;
		int priceSymbolIndex = price.indexOf("¥");
		Log.d("SpannableStringUtils", "getStart index = " + priceSymbolIndex);
		if (-1 == priceSymbolIndex)
		{
			start = 0;
		}
		else
		{
			start = priceSymbolIndex+1;//跳过货币符号
		}
		return start;
	}
	private static int getEndIndex(String price)
	{
		// The starting value of 1 is always replaced by one of the two branches.
		int end = 1;
		int pointIndex = price.indexOf(".");
		if (-1 == pointIndex)
		{
			end = price.length();
		}
		else
		{
			end = pointIndex;//小数点前
		}
		return end;
	}
	
	/**
	 * 创建没有颜色区分的字符串
	 */
	public static Spannable createDipSpannableNoColor(String spannableString, float txtSizeDip) throws Exception
	{
		return createDipSpannable(spannableString, -1, txtSizeDip);
	}
	
	/**
	 * 高亮显示
	 */
	public static Spannable highlightInRed(String totalText, String strToHighlight)
	{
		SpannableString span = null;
		if (!TextUtils.isEmpty(totalText) && !TextUtils.isEmpty(strToHighlight))
		{
			span = new SpannableString(totalText);
			// Only the first occurrence is coloured; text that does not contain the highlight, or
			// an empty highlight, comes back unstyled.
			int start = totalText.indexOf(strToHighlight);
			if (-1 != start)
			{
				int end = strToHighlight.length() + start;
				try
				{
					span.setSpan(new ForegroundColorSpan(Color.RED), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
		else
		{
			span = new SpannableString(totalText);
		}
		return span;
	}
	/**
	 * 高亮字体用指定颜色高亮
	 */
	public static Spannable highlightInColor(String totalText, String strToHighlight,int color)
	{
		SpannableString span = null;
		if (!TextUtils.isEmpty(totalText) && !TextUtils.isEmpty(strToHighlight))
		{
			span = new SpannableString(totalText);
			int start = totalText.indexOf(strToHighlight);
			if (-1 != start)
			{
				int end = strToHighlight.length() + start;
				try
				{
					span.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
		else
		{
			span = new SpannableString(totalText);
		}
		return span;
	}
	
	public static Spannable formatPrice(String price)
	{
		Spannable productPriceSpan = null;
		try{
			//对价格的字符串做校验
			if (isNumeric(price))
			{// 价格为数字
				// Example: "99.9" becomes "¥99.9", and the span covers "99" at 17 dp, converted to
				// pixels here because createPxSpannable takes pixels.
				String productFullsale = "\u00a5" + price;
				productPriceSpan = SpannableStringUtils.createPxSpannable(productFullsale, -1, DPIUtil.dip2px(17));
			}
			else
			{ // 否则按照文本设置，
				if ("待发布".equals(price))
				{// 商品为待发布
					price = "\u00a5" + price;
				}
				// Other text such as "abc" has no ¥ and no dot, so the whole string gets the 15 dp
				// size.
				productPriceSpan = SpannableStringUtils.createPxSpannable(price, -1, DPIUtil.dip2px(15));
			}
		}catch (Exception e){
			e.printStackTrace();
		}

		// Reached only when building threw, because the span helpers return a span in every other
		// case.
		if (productPriceSpan == null){
			productPriceSpan = new SpannableString("暂无报价");
			productPriceSpan.setSpan(new AbsoluteSizeSpan(DPIUtil.dip2px(
					15.0f)), 0, "暂无报价".length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return productPriceSpan;
	}

	public static boolean isNumeric(String str){
		boolean isNum = true;
		try
		{
			// Double.parseDouble also accepts forms such as "1e3", "NaN" and a padded " 12 ", so
			// these count as numbers and get the ¥ prefix.
			Double.parseDouble(str);
		}
		catch (Exception ex)
		{
			isNum = false;
		}
		return isNum;
	}

}
