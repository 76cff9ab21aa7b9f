/*
 * Formats standard bets held as two lists, red numbers first, where 5 red and 2 blue is the
 * single-bet shape. isDanShi and isFuShi classify by list sizes, and typeName and upload_formatter
 * branch on that. checkRule bounds each group, and calculate and random delegate to Util.
 * reverse_formatter parses the pipe-and-space layout that upload_formatter writes after its
 * prefix.
 */
package com.jd.lottery.lib.ui.lotteryhall.shuzicai.formatter;

import android.content.Context;

import com.jd.lottery.lib.R;
import com.jd.lottery.lib.tools.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class StandardOfDaLeTouFormater extends DaLeTouFormater {
	protected StandardOfDaLeTouFormater() {
	}

	@Override
	public String typeName(Context cxt, int wayId) {
		String result = "";
		switch (wayId) {
		case 0:
			result = cxt.getString(R.string.lottery_betting_way_danshi);
			break;
		case 1:
			result = cxt.getString(R.string.lottery_betting_way_fushi);
			break;
		default:
			result = "";
			break;
		}
		return result;
	}

	@Override
	public String typeName(Context cxt, List<List<Integer>> betting) {
		if (isDanShi(betting)) {
			return cxt.getString(R.string.lottery_betting_way_danshi);
		}
		if (isFuShi(betting)) {
			return cxt.getString(R.string.lottery_betting_way_fushi);
		}
		return null;
	}

	@Override
	public int typeId(Context cxt, String way) {
		int result = 0;
		if (way.equals(cxt.getString(R.string.lottery_betting_way_danshi))) {
			result = 0;
		} else if (way.equals(cxt.getString(R.string.lottery_betting_way_fushi))) {
			result = 1;
		} else {
			throw new UnsupportedOperationException("wrong name!");
		}
		return result;
	}

	@Override
	public List<List<Integer>> random(int num) {
		// The figures passed to Util.rand line up with checkRule: 5 red and 2 blue are the minimum
		// accepted counts, and 12 is the blue maximum.
		return Util.rand(num,35,5,12,2,false);
	}
	@Override
	public long calculate(List<List<Integer>> betting) {
		return Util.DLT_count(betting.get(0).size(), betting.get(1).size());
	}

	@Override
	public Rule checkRule(List<List<Integer>> betting) {
		// The checks run red minimum, red maximum, blue minimum, then blue maximum, and only the
		// first failure is returned; 4 red numbers give DLT_F4 whatever the blue count.
		if (betting.get(0).size() < 5) {
			return Rule.DLT_F4;
		}
		if (betting.get(0).size() > 16) {
			return Rule.DLT_F16;
		}
		if (betting.get(1).size() < 2) {
			return Rule.DLT_B1;
		}
		if (betting.get(1).size() > 12) {
			return Rule.DLT_B12;
		}
		return Rule.OK;
	}

	/**
	 * 提供给上传服务器使用的格式
	 * 
	 * @param betting
	 * @return
	 */
	@Override
	public String upload_formatter(List<List<Integer>> betting) {
		// 如果是单式就加0：，如果是复式就加1：
		String result = null;
		// With 6 red and 2 blue the prefix is "1:". Red numbers are space-joined through
		// Util.formatNumber, followed by "|" and the blue numbers in the same way.
		if (isDanShi(betting)) {
			result = "0:";
		} else if (isFuShi(betting)) {
			result = "1:";
		}

		List<Integer> red = betting.get(0);
		List<Integer> blue = betting.get(1);

		result += Util.formatNumber(red.get(0));
		for (int i = 1; i < red.size(); i++) {
			result += " " + Util.formatNumber(red.get(i));
		}
		result += "|";

		result += Util.formatNumber(blue.get(0));
		for (int i = 1; i < blue.size(); i++) {
			result += " " + Util.formatNumber(blue.get(i));
		}

		return result;
	}

	@Override
	public List<List<Integer>> reverse_formatter(String sbet) {
		List<List<Integer>> result = new ArrayList<List<Integer>>();
		// An empty segment still adds an empty list, so the groups stay in red-then-blue order.
		// Blank fields left by repeated spaces are dropped.
		String[] bets = sbet.split("\\|");
		for (int i = 0; i < bets.length; i++) {
			String[] detail = bets[i].split(" ");
			List<Integer> unit = new ArrayList<Integer>();
			for (int j = 0; j < detail.length; j++) {
				if (detail[j].trim().length() != 0) {
					unit.add(Integer.valueOf(detail[j]));
				}
			}
			result.add(unit);
		}
		return result;
	}

	/**
	 * 判断是否是复式投注的格式
	 * 
	 * @param betting
	 * @return
	 */
	@Override
	protected boolean isFuShi(List<List<Integer>> betting) {
		// Together the clauses accept at least 5 red and at least 2 blue, except the exact 5-and-2
		// single bet; 6 red with 2 blue is way 1.
		return (betting.get(0).size() > 5 && betting.get(1).size() == 2)
				|| (betting.get(0).size() == 5 && betting.get(1).size() > 2)
				|| (betting.get(0).size() > 5 && betting.get(1).size() > 2);
	}

	/**
	 * 判断是否是单式投注的格式
	 * 
	 * @param betting
	 * @return
	 */
	@Override
	protected boolean isDanShi(List<List<Integer>> betting) {
		return betting.get(0).size() == 5 && betting.get(1).size() == 2;
	}

}
