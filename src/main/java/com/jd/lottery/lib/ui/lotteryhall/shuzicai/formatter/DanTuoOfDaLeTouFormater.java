/*
 * Handles the dan-tuo bet for a two-zone game whose numbers arrive as four lists: front dan, front
 * tuo, back dan and back tuo. The name and id are fixed. Util.DLT_count takes the four sizes to
 * give the bet count, and checkRule keeps them within bounds. format builds the submission string.
 * reverse_formatter parses the parenthesised display text back into the same four-list order.
 */
package com.jd.lottery.lib.ui.lotteryhall.shuzicai.formatter;

import android.content.Context;

import com.jd.lottery.lib.R;
import com.jd.lottery.lib.tools.utils.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * DanTuoOfDaLeTouFormater用来格式化大乐透玩法的胆拖
 *
 */
public class DanTuoOfDaLeTouFormater extends DaLeTouFormater {

	protected DanTuoOfDaLeTouFormater() {

	}

	@Override
	public String typeName(Context context, int typeId) {
		return context.getString(R.string.lottery_betting_way_dantuo);
	}

	@Override
	public String typeName(Context context, List<List<Integer>> numbers) {
		return context.getString(R.string.lottery_betting_way_dantuo);
	}

	@Override
	public int typeId(Context context, String typeName) {
		// Returns 2 whatever name is passed.
		return 2;
	}

	@Override
	public long calculate(List<List<Integer>> numbers) {
		return Util.DLT_count(numbers.get(0).size(), // 胆码个数
				numbers.get(1).size(), // 拖码个数
				numbers.get(2).size(), // 后区胆码个数
				numbers.get(3).size());// 后区拖码个数

	}

	@Override
	public Rule checkRule(List<List<Integer>> numbers) {
		// The checks run in order and the first failure wins. Front dan 2 with front tuo 3 passes
		// the single-list checks, then fails the sum check with 5 < 6 and gives DLT_FDT6. Back dan
		// has no lower bound, so it may be empty.
		Rule rule = Rule.OK;
		if (numbers.get(0).size() <= 0) {// 前区胆码>0
			rule = Rule.DLT_FD1;
		} else if (numbers.get(0).size() > 4) {// 前区胆码<=4
			rule = Rule.DLT_FD4;
		} else if (numbers.get(1).size() < 2) {// 前区拖码>=2
			rule = Rule.DLT_FT2;
		} else if (numbers.get(1).size() > 34) {// 前区拖码<=34
			rule = Rule.DLT_FT34;
		} else if (numbers.get(0).size() + numbers.get(1).size() < 6) {// 前区胆码+拖码>=6
			rule = Rule.DLT_FDT6;
		} else if (numbers.get(0).size() + numbers.get(1).size() > 35) {// 前区胆码+拖码
																		// <=
																		// 35
			rule = Rule.DLT_FDT35;
		} else if (numbers.get(2).size() > 1) {// 后区胆码<=1
			rule = Rule.DLT_BD1;
		} else if (numbers.get(3).size() < 2) {// 后区拖码>=2
			rule = Rule.DLT_BT2;
		} else if (numbers.get(3).size() > 12) {// 后区拖码<=12
			rule = Rule.DLT_BT12;
		} else if (numbers.get(2).size() + numbers.get(3).size() > 12) {// 后区胆码+拖码
																		// <=12
			rule = Rule.DLT_BDT12;
		}

		return rule;
	}

	@Override
	protected String format(List<Integer> list1Dan, List<Integer> list1Tuo,
			List<Integer> list2Dan, List<Integer> list2Tuo) {
		// The output has the form "2:" + front dan + "$" + front tuo + "|" + optional back dan and
		// "$" + back tuo. For example, [a], [b c], [] and [d e] give "2:a$b c|d e".
		String result = "2:";
		result += Util.formatNumber(list1Dan.get(0));
		for (int i = 1; i < list1Dan.size(); i++) {
			result += " " + Util.formatNumber(list1Dan.get(i));
		}
		result += "$";

		result += Util.formatNumber(list1Tuo.get(0));
		for (int i = 1; i < list1Tuo.size(); i++) {
			result += " " + Util.formatNumber(list1Tuo.get(i));
		}
		result += "|";

		// An empty back dan writes neither its numbers nor its "$".
		if (list2Dan.size() > 0) {
			result += Util.formatNumber(list2Dan.get(0));
			for (int i = 1; i < list2Dan.size(); i++) {
				result += " " + Util.formatNumber(list2Dan.get(i));
			}
			result += "$";
		}

		result += Util.formatNumber(list2Tuo.get(0));
		for (int i = 1; i < list2Tuo.size(); i++) {
			result += " " + Util.formatNumber(list2Tuo.get(i));
		}

		return result;
	}

	@Override
	public List<List<Integer>> reverse_formatter(String str) {
		List<List<Integer>> codes = new ArrayList<List<Integer>>();
		String scale = "\\|";
		String strArry[] = str.split(scale);
		// Each zone adds a dan list and a tuo list, and a zone without "(" adds an empty dan. So
		// "(01 02) 03 04 05 06 | 07 08" becomes [[1,2],[3,4,5,6],[],[7,8]], which matches
		// calculate's order.
		for (int i = 0; i < strArry.length; i++) {
			String tuo = strArry[i];
			List<Integer> tuoList = new ArrayList<Integer>();
			String dan = "";
			if (tuo.indexOf('(') != -1) {
				dan = tuo.substring(tuo.indexOf('(') + 1, tuo.indexOf(')'));
				tuo = tuo.substring(tuo.indexOf(')') + 1);
			}
			String array1[] = dan.split(" ");
			String array2[] = tuo.split(" ");
			List<Integer> danList = new ArrayList<Integer>();
			for (int j = 0; j < array1.length; j++) {
				// Spaces left around the " | " separator and after ")" produce empty tokens, and
				// this length check skips them.
				if (array1[j].length() != 0) {
					danList.add(Integer.valueOf(array1[j]));
				}
			}
			for (int j = 0; j < array2.length; j++) {
				if (array2[j].length() != 0) {
					tuoList.add(Integer.valueOf(array2[j]));
				}
			}
			codes.add(danList);
			codes.add(tuoList);
		}
		return codes;
	}
}
