/*
 * Base formatter for two-group red and blue bets. It maps three way names to ids 0, 1 and 2 and
 * renders plain and dan/tuo bets for display. It also draws random red and blue picks and regroups
 * comma-separated strings for display.
 */
package com.jd.lottery.lib.ui.lotteryhall.shuzicai.formatter;

import android.content.Context;

import com.jd.lottery.lib.R;
import com.jd.lottery.lib.tools.utils.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 投注格式转换器
 */
public class ShuangSeQiuFormater extends Formatter {
	protected ShuangSeQiuFormater() {
	}

	@Override
	public int typeId(Context cxt, String way) {
		// Names are matched against the resource strings in order, and an unmatched name throws.
		if (way.equals(cxt.getString(R.string.lottery_betting_way_danshi))) {
			return 0;
		}
		if (way.equals(cxt.getString(R.string.lottery_betting_way_fushi))) {
			return 1;
		}
		if (way.equals(cxt.getString(R.string.lottery_betting_way_dantuo))) {
			return 2;
		}
		throw new UnsupportedOperationException("wrong name!");
	}

	
	/**
	 * 格式化显示 双色球单式投注的显示
	 * 
	 * @param int1
	 *            红球列表
	 * @param int2
	 *            蓝球列表
	 * @return 拆分好的格式
	 */
	@Override
	protected String show(List<Integer> int1, List<Integer> int2) {
		// Both lists must be non-empty. Numbers pass through Util.formatNumber and are
		// space-joined, with " | " between the two groups.
		String red = Util.formatNumber(int1.get(0));
		String blue = Util.formatNumber(int2.get(0));
		for (int i = 1; i < int1.size(); i++) {
			red += " " + Util.formatNumber(int1.get(i));
		}
		for (int i = 1; i < int2.size(); i++) {
			blue += " " + Util.formatNumber(int2.get(i));
		}
		return red + " | " + blue;
	}

	/**
	 * 格式化显示 双色球胆拖投注的显示
	 * 
	 * @param dan
	 *            胆码列表
	 * @param tuo
	 *            拖码列表
	 * @param blue
	 *            蓝球列表
	 */
	@Override
	protected String show(List<Integer> dan, List<Integer> tuo,
			List<Integer> blue) {
		// Dan numbers are wrapped in parentheses ahead of the tuo numbers, giving the shape "(d1
		// d2) t1 t2 t3 | b1"; all three lists must be non-empty.
		String danString = "(" + Util.formatNumber(dan.get(0));
		String tuoString = Util.formatNumber(tuo.get(0));
		String blueString = Util.formatNumber(blue.get(0));
		for (int i = 1; i < dan.size(); i++) {
			danString += " " + Util.formatNumber(dan.get(i));
		}
		for (int i = 1; i < tuo.size(); i++) {
			tuoString += " " + Util.formatNumber(tuo.get(i));
		}
		for (int i = 1; i < blue.size(); i++) {
			blueString += " " + Util.formatNumber(blue.get(i));
		}
		return danString + ") " + tuoString + " | " + blueString;
	}

	@Override
	public List<List<Integer>> random(int i, int redNum, int blueNum) {//需要预先设定随机数的个数,随机号码的接口统一
		List<List<Integer>> result = new ArrayList<List<Integer>>();
		// The result holds exactly two lists, red first, the order that show and the subclasses
		// read.
		result.add(Util.rand(33, redNum, false));
		result.add(Util.rand(16, blueNum, false));
		return result;
	}

	/**
	 * 对格式进行所需要的转换
	 * @param sbet
	 * @return
	 */
	@Override
	public String show_formatter(String sbet) {
		String result = "";
		String[] betDetail = sbet.split(",");
		// Fewer than seven fields gives an empty string. The first six fields form the red group
		// and the rest the blue group, so "01,02,03,04,05,06,07" becomes "01 02 03 04 05 06 | 07".
		if (betDetail == null || betDetail.length < 7) {
			return result;
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < 5; i++) {
			sb.append(betDetail[i]).append(" ");
		}
		sb.append(betDetail[5]).append(" | ");
		for (int i = 6; i < betDetail.length; i++) {
			sb.append(betDetail[i]).append(" ");
		}
		// Removes the space appended after the last blue field.
		sb.setLength(sb.length() - 1);
		result = sb.toString();
		return result;
	}
}
