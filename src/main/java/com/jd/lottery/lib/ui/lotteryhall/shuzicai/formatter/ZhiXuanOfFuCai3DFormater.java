/*
 * Handles three-digit direct-pick bets held as three lists, one per position, using the zhixuan
 * resource strings as way names. isDanShi and isFuShi classify by list sizes for typeName.
 * calculate multiplies the sizes and checkRule bounds each position. The three-list format expands
 * a multi-digit bet into every single combination.
 */
package com.jd.lottery.lib.ui.lotteryhall.shuzicai.formatter;

import android.content.Context;

import com.jd.lottery.lib.R;
import com.jd.lottery.lib.tools.utils.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 福彩3D直选的投注格式转换器
 */
public class ZhiXuanOfFuCai3DFormater extends FuCai3DFormater {
	protected ZhiXuanOfFuCai3DFormater() {
	}
	@Override
	public int typeId(Context cxt, String way) {
		int result = 0;
		if (way.equals(cxt.getString(R.string.zhixuan_danshi))) {
			result = 0;
		} else if (way.equals(cxt.getString(R.string.zhixuan_fushi))) {
			result = 1;
		} else {
			throw new UnsupportedOperationException("wrong name!");
		}
		return result;
	}

	@Override
	public String typeName(Context cxt, int wayId) {
		String result = "";
		switch (wayId) {
		case 0:
			result = cxt.getString(R.string.zhixuan_danshi);
			break;
		case 1:
			result = cxt.getString(R.string.zhixuan_fushi);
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
			return cxt.getString(R.string.zhixuan_danshi);
		}
		if (isFuShi(betting)) {
			return cxt.getString(R.string.zhixuan_fushi);
		}
		return null;
	}

	@Override
	public long calculate(List<List<Integer>> betting) {
		// An empty position makes the product 0 and an empty outer list leaves it at 1; sizes 2, 1
		// and 3 give 6.
		long size = 1;
		for (int i = 0; i < betting.size(); i++) {
			size *= betting.get(i).size();
		}
		return size;
	}

	@Override
	public Rule checkRule(List<List<Integer>> betting) {
		// Each of the first three positions must hold 1 to 10 digits, and the first position that
		// fails decides the rule returned.
		for (int i=0;i<3;i++){
			if (betting.get(i).size() <= 0)
				return Formatter.Rule.FC3_Z_1;
			if (betting.get(i).size() > 10)
				return Formatter.Rule.FC3_Z_10;
		}
		return Formatter.Rule.OK;
	}

	
	@Override
	protected String format(List<Integer> nums, List<Integer> dup) {
		// Only the first element of each list is used: nums[0] appears twice, then dup[0], after a
		// "1:" prefix.
		return "1:" + nums.get(0) + " " + nums.get(0) + " " + dup.get(0);
	}

	@Override
	protected String format(List<Integer> bai, List<Integer> shi, List<Integer> ge) {
		String result = "";
		for (int i = 0; i < bai.size(); i++) {
			for (int m = 0; m < shi.size(); m++) {
				for (int n = 0; n < ge.size(); n++) {
					// Every combination gets its own "0:" entry, so bai [1,2], shi [3] and ge [4]
					// give "0:1|3|4;0:2|3|4".
					result += "0:" + bai.get(i) + "|" + shi.get(m) + "|" + ge.get(n);
					// The ";" is left out only for the final combination, where all three indexes
					// are at their last value.
					if (!((i + 1 == bai.size()) && (m + 1 == shi.size()) && (n + 1 == ge.size()))) {
						result += ";";
					}
				}
			}
		}
		return result;
	}
	@Override
	public List<List<List<Integer>>> random(int num) {
		Random rand = Util.random;
		List<List<List<Integer>>> result = new ArrayList<List<List<Integer>>>();
		for (int i = 0; i < num; i++) {
			List<List<Integer>> eachNum = new ArrayList<List<Integer>>();
			for(int j=0;j<3;j++)
			{
				List<Integer> perNum = new ArrayList<Integer>();
				// Each position gets one digit from 0 to 9, so every random bet is a single bet.
				perNum.add(rand.nextInt(10));
				eachNum.add(perNum);
			}
			result.add(eachNum);
		}
		return result;
	}

	@Override
	public List<List<Integer>> reverse_formatter(String sbet) {
		List<List<Integer>> result = new ArrayList<List<Integer>>();
		// Each non-blank "|" segment becomes a one-digit list, so "1|3|4" gives [[1],[3],[4]].
		String[] numStringed = sbet.split("\\|");
		for (int i = 0; i < numStringed.length; i++) {
			if (numStringed[i].trim().length() == 0) {
				continue;
			}
			List<Integer> num = new ArrayList<Integer>();
			num.add(Integer.valueOf(numStringed[i]));
			result.add(num);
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
		return betting.get(0).size() * betting.get(1).size() * betting.get(2).size() > 1;
	}

	/**
	 * 判断是否是单式投注的格式
	 * 
	 * @param betting
	 * @return
	 */
	@Override
	protected boolean isDanShi(List<List<Integer>> betting) {
		return betting.get(0).size() == 1 && betting.get(1).size() == 1 && betting.get(2).size() == 1;
	}
}
