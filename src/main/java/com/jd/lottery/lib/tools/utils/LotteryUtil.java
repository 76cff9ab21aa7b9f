/*
 * Turns an order status and a win status into display text. For Success, Issued and Zhuihaoed
 * orders the win status decides the text; any other order shows its own status name. The
 * three-argument form parses HTML and writes the award amount for winning states.
 */
package com.jd.lottery.lib.tools.utils;

import android.text.Html;

import com.jd.lottery.lib.R;
import com.jd.lottery.lib.constants.Constants;
import com.jd.lottery.lib.tools.LotteryCommon;

public class LotteryUtil {
	/**
	 * 订单状态
	 * @param s
	 * @param w
	 * @param d
	 */
	public static CharSequence getLotteryStatus(Constants.OrderStatus s , Constants.WinStatus w ,double d)
	{
		switch(s)
		{
		case Success:
		case Issued:
		case Zhuihaoed:
			switch(w)
			{
			case Winning:
			case Awarding:
			case Awarded:
			case ZhuiHaoWinning:
				// Passes d as the format argument of the string resource, using the application
				// context held by LotteryCommon.
				String str = LotteryCommon.getApplicationContext().getResources().getString(R.string.lottery_format_myorderslist_awardfee, d); 
				return Html.fromHtml(str);
			default:
				return Html.fromHtml(w.getName());
			}


		default:
			return Html.fromHtml(s.getName());
		}

	}
	
	
	/**
	 * 订单状态
	 * @param s
	 * @param w
	 */
	public static CharSequence getLotteryStatus(Constants.OrderStatus s , Constants.WinStatus w)
	{
		CharSequence cs = null;
		switch(s)
		{
		case Success:
		case Issued:
		case Zhuihaoed:
			// Returns the name as plain text, with no HTML parsing and no amount.
			cs = w.getName();
			break;
		default:
			cs = s.getName();
		}
		return cs;
	}
}
