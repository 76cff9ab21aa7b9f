/*
 * Converts bet-type names to ids and renders a two-zone selection (front | back) as display text,
 * in a plain form or a form with parenthesised dan groups. It also asks Util.rand for random picks
 * for both zones. show_formatter takes a comma-separated number string and adds the zone
 * separator. DanTuoOfDaLeTouFormater extends this class.
 */
package com.jd.lottery.lib.ui.lotteryhall.shuzicai.formatter;

import android.content.Context;

import com.jd.lottery.lib.R;
import com.jd.lottery.lib.tools.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class DaLeTouFormater extends Formatter {

	protected DaLeTouFormater() {

	}

	@Override
	public int typeId(Context context, String typeName) {
		if (typeName.equals(context
				.getString(R.string.lottery_betting_way_danshi)))
			return 0;
		else if (typeName.equals(context
				.getString(R.string.lottery_betting_way_fushi)))
			return 1;
		else if (typeName.equals(context
				.getString(R.string.lottery_betting_way_dantuo)))
			return 2;
		else
			return -2;
	}

	@Override
	protected String show(List<Integer> list1, List<Integer> list2) {

		String selectedBalls = "";
		selectedBalls += Util.formatNumber(list1.get(0));

		for (int i = 1; i < list1.size(); i++) {
			selectedBalls += " " + Util.formatNumber(list1.get(i));
		}
		selectedBalls += " | ";
		selectedBalls += Util.formatNumber(list2.get(0));

		for (int i = 1; i < list2.size(); i++) {
			selectedBalls += " " + Util.formatNumber(list2.get(i));
		}
		return selectedBalls;
	}

	@Override
	protected String show(List<Integer> list1Dan, List<Integer> list1Tuo,
			List<Integer> list2Dan, List<Integer> list2Tuo) {
		String result = "";

		result += "(" + Util.formatNumber(list1Dan.get(0));
		for (int i = 1; i < list1Dan.size(); i++) {
			result += " " + Util.formatNumber(list1Dan.get(i));
		}
		result += ") " + Util.formatNumber(list1Tuo.get(0));
		for (int i = 1; i < list1Tuo.size(); i++) {
			result += " " + Util.formatNumber(list1Tuo.get(i));
		}

		result += " | ";

		if (list2Dan.size() > 0) {
			result += "(" + Util.formatNumber(list2Dan.get(0));
			for (int i = 1; i < list2Dan.size(); i++) {
				result += " " + Util.formatNumber(list2Dan.get(i));
			}
			result += ") ";
		}

		result += Util.formatNumber(list2Tuo.get(0));
		for (int i = 1; i < list2Tuo.size(); i++) {
			result += " " + Util.formatNumber(list2Tuo.get(i));
		}

		return result;
	}

	@Override
	public List<List<Integer>> random(int typeId, int count1, int count2) {
		// Index 0 is the front-zone draw (bound 35, count1) and index 1 is the back-zone draw
		// (bound 12, count2).
		List<List<Integer>> list = new ArrayList<List<Integer>>();
		list.add(Util.rand(35, count1, false));
		list.add(Util.rand(12, count2, false));
		return list;
	}

	/**
	 * 号码串变为显示格式，最后两个号码前加 " | " 分隔
	 */
	@Override
	public String show_formatter(String numbers) {
		numbers = numbers.replace(',', ' ');
		// This finds the second-to-last space. In "01 02 03 04 05 06 07" the last space is at 17
		// and the one before it at 14, so the result is "01 02 03 04 05 | 06 07". With fewer than
		// two spaces the search gives -1 and the string is returned with only its commas replaced.
		int index = numbers.lastIndexOf(" ", numbers.lastIndexOf(" ") - 1);
		if (index >= 0 && index < numbers.length()) {
			String str1 = numbers.substring(0, index);
			String str2 = numbers.substring(index + 1, numbers.length());
			return str1 + " | " + str2;
		}
		return numbers;
	}
}
