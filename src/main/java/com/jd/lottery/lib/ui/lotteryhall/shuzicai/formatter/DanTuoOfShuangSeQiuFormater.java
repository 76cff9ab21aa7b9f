/*
 * Handles the dan-tuo bet for a red/blue game whose numbers arrive as three lists: red dan, red
 * tuo and blue. It gives the fixed name and id 2, builds the submission string, counts bets with
 * Util.SSQ_count, validates the list sizes in order, and parses parenthesised display text back
 * into the same three lists.
 */
package com.jd.lottery.lib.ui.lotteryhall.shuzicai.formatter;

import android.content.Context;

import com.jd.lottery.lib.R;
import com.jd.lottery.lib.tools.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class DanTuoOfShuangSeQiuFormater extends ShuangSeQiuFormater {

	protected DanTuoOfShuangSeQiuFormater() {

	}

	@Override
	public int typeId(Context context, String typeName) {
		// Any name other than the dan-tuo resource throws UnsupportedOperationException rather
		// than returning a code.
		if (typeName.equals(context
				.getString(R.string.lottery_betting_way_dantuo)))
			return 2;
		else
			throw new UnsupportedOperationException("wrong name!");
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
	protected String format(List<Integer> redDanNumbers,
			List<Integer> RedTuoNumbers, List<Integer> blueNumbers) {
		// Numbers inside each group are joined with no separator, while "$" and "|" mark where the
		// groups end. The output has the form "2:" + red dan + "$" + red tuo + "|" + blue.
		String result = "2:";
		for (int i = 0; i < redDanNumbers.size(); i++) {
			result += Util.formatNumber(redDanNumbers.get(i));
		}
		result += "$";
		for (int i = 0; i < RedTuoNumbers.size(); i++) {
			result += Util.formatNumber(RedTuoNumbers.get(i));
		}
		result += "|";
		for (int i = 0; i < blueNumbers.size(); i++) {
			result += Util.formatNumber(blueNumbers.get(i));
		}
		return result;
	}

	@Override
	public long calculate(List<List<Integer>> numbers) {

		return Util.SSQ_count(numbers.get(0).size(), numbers.get(1).size(),
				numbers.get(2).size());
	}

	@Override
	public Rule checkRule(List<List<Integer>> numbers) {
		// The checks run in order and the first failure wins. Red dan 1 with red tuo 5 passes the
		// first three checks, then fails the sum check with 6 < 7 and gives SSQ_RDT7. No separate
		// upper bound applies to red tuo, so the sum limit of 20 caps it.
		Rule rule = Rule.OK;
		if (numbers.get(0).size() <= 0) {// 红胆码>0
			rule = Rule.SSQ_RD1;
		} else if (numbers.get(0).size() > 5) {// 红胆码<=5
			rule = Rule.SSQ_RD5;
		} else if (numbers.get(1).size() < 2) {// 红拖码>=2
			rule = Rule.SSQ_RT2;
		} else if (numbers.get(0).size() + numbers.get(1).size() < 7) {// 红胆码+拖码>=7
			rule = Rule.SSQ_RDT7;
		} else if (numbers.get(0).size() + numbers.get(1).size() > 20) {// 红胆码+拖码<=20
			rule = Rule.SSQ_RDT20;
		} else if (numbers.get(2).size() <= 0) {// 蓝球个数>0
			rule = Rule.SSQ_B0;
		} else if (numbers.get(2).size() > 16) {// 蓝球个数<=16
			rule = Rule.SSQ_B16;
		}

		return rule;
	}

	@Override
	public List<List<Integer>> reverse_formatter(String str) {
		List<List<Integer>> codes = new ArrayList<List<Integer>>();
		String scale = "\\|";
		String strArry[] = str.split(scale);
		String tuo = strArry[0];
		List<Integer> tuoList = new ArrayList<Integer>();
		String dan = "";
		// The part before "|" must contain both "(" and ")". Without them indexOf gives -1 and
		// substring throws.
		dan = tuo.substring(tuo.indexOf('(') + 1, tuo.indexOf(')'));
		tuo = tuo.substring(tuo.indexOf(')') + 1);
		String array1[] = dan.split(" ");
		String array2[] = tuo.split(" ");
		List<Integer> danList = new ArrayList<Integer>();
		for (int j = 0; j < array1.length; j++) {
			// Tokens left empty by extra spaces are skipped.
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

		// 蓝号赋值
		List<Integer> listBlue = new ArrayList<Integer>();
		// The input must contain "|", because part 1 is read without a check. For example, "(01
		// 02) 03 04 05 06 07 | 08" gives [[1,2],[3,4,5,6,7],[8]].
		String arrayBule[] = strArry[1].split(" ");
		for (int j = 0; j < arrayBule.length; j++) {
			if (arrayBule[j].length() != 0) {
				listBlue.add(Integer.valueOf(arrayBule[j]));
			}
		}
		codes.add(listBlue);

		return codes;
	}
}
