/*
 * Formats standard bets held as two lists, red first, where 6 red and 1 blue is the single-bet
 * shape. Classification by list sizes drives typeName and the "0:" or "1:" upload prefix.
 * checkRule bounds each group, and calculate and random delegate to Util.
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
public class StandardOfShuangSeQiuFormater extends ShuangSeQiuFormater {
	protected StandardOfShuangSeQiuFormater() {
	}
	/**
	 * 返回对应的玩法类型，这个一般是用来提供给用户看的
	 * 
	 * @param cxt
	 * @param wayId
	 * @return
	 */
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
	/**
	 * 返回上传服务所需的格式，直接上传给我们的服务器，方便解析
	 * 
	 * @param betting
	 * @return
	 */
	@Override
	public String upload_formatter(List<List<Integer>> betting) {
		String result = null;
		if (isDanShi(betting)) {
			result = "0:";
		} else if (isFuShi(betting)) {
			result = "1:";
		}
		List<Integer> red = betting.get(0);
		List<Integer> blue = betting.get(1);

		// Numbers inside a group are concatenated with no separator, so each group is a run of
		// Util.formatNumber outputs, with one "|" between red and blue.
		for(int i=0;i<red.size();i++){
			result += Util.formatNumber(red.get(i));
		}
		result += "|";
		for(int i=0;i<blue.size();i++){
			result += Util.formatNumber(blue.get(i));
		}
		return result;
	}

	@Override
	public long calculate(List<List<Integer>> betting) {
		return Util.SSQ_count(betting.get(0).size(), betting.get(1).size());
	}
	@Override
	public Rule checkRule(List<List<Integer>> betting) {
		// Accepts 6 to 16 red and 1 to 16 blue numbers, and reports only the first failed check,
		// in that order.
		if (betting.get(0).size() < 6)
			return Rule.SSQ_R5;
		if (betting.get(0).size() > 16)
			return Rule.SSQ_R16;
		if (betting.get(1).size() <= 0)
			return Rule.SSQ_B0;
		if (betting.get(1).size() > 16)
			return Rule.SSQ_B16;
		return Rule.OK;
	}


	@Override
	public List<List<Integer>> random(int i) {
		// The 6 and 1 passed here match the single-bet shape that isDanShi tests.
		return Util.rand(i, 33, 6, 16, 1, false);
	}

	@Override
	public List<List<Integer>> reverse_formatter(String sbet) {
		List<List<Integer>> result = new ArrayList<List<Integer>>();
		String[] bets = sbet.split("\\|");
		for (int i = 0; i < bets.length; i++) {
			// Empty segments still add an empty list, and blank fields from repeated spaces are
			// skipped; "01 02 03 04 05 06|07" gives [[1,2,3,4,5,6],[7]].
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
		// True for at least 6 red and at least 1 blue, except exactly 6 and 1; 7 red with 1 blue
		// is way 1.
		return (betting.get(0).size() > 6 && betting.get(1).size() == 1)
				|| (betting.get(0).size() == 6 && betting.get(1).size() > 1)
				|| (betting.get(0).size() > 6 && betting.get(1).size() > 1);
	}

	/**
	 * 判断是否是单式投注的格式
	 * 
	 * @param betting
	 * @return
	 */
	@Override
	protected boolean isDanShi(List<List<Integer>> betting) {
		return betting.get(0).size() == 6 && betting.get(1).size() == 1;
	}

}
