/*
 * Formats and parses bets for a play with five digit columns. calculate gives the bet count as the
 * product of the column sizes. isDanShi and isFuShi classify a selection as single or multiple,
 * and typeName and typeId map between that class (0 or 1) and localized strings. upload_formatter
 * writes the class prefix followed by comma-joined columns separated by |, reverse_formatter
 * parses such a body back into column lists, and checkRule reports the first empty column.
 */
package com.jd.lottery.lib.ui.lotteryhall.shuzicai.formatter;

import android.content.Context;

import com.jd.lottery.lib.R;
import com.jd.lottery.lib.tools.utils.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PaiLie5Formater extends Formatter {
	protected PaiLie5Formater() { }
	
	/**
	 * Returns 0 unless there are exactly five columns; column sizes 2,1,1,1,3 give 6.
	 */
	public long calculate(List selected) {
		long count = 0;
		if (selected.size() == 5) {
			count = ((List) selected.get(0)).size()
					* ((List) selected.get(1)).size()
					* ((List) selected.get(2)).size()
					* ((List) selected.get(3)).size()
					* ((List) selected.get(4)).size();
		}
		return count;
	}

	/**
	 * A selection counts as multiple when its bet count exceeds 1, so a selection with an empty
	 * column is neither single nor multiple.
	 */
	protected boolean isFuShi(List selected) {
		return ((List) selected.get(0)).size()
				* ((List) selected.get(1)).size()
				* ((List) selected.get(2)).size()
				* ((List) selected.get(3)).size()
				* ((List) selected.get(4)).size() > 1;
	}

	protected boolean isDanShi(List selected) {
		return ((List) selected.get(0)).size() == 1
				&& ((List) selected.get(1)).size() == 1
				&& ((List) selected.get(2)).size() == 1
				&& ((List) selected.get(3)).size() == 1
				&& ((List) selected.get(4)).size() == 1;
	}

	/**
	 * Type 0 means single and 1 means multiple, matching typeId and the upload prefix; any other
	 * value returns an empty string.
	 */
	public String typeName(Context context, int type) {
		switch (type) {
		case 0:
			return context
					.getString(R.string.lottery_betting_way_danshi);
		case 1:
			return context
					.getString(R.string.lottery_betting_way_fushi);
		}
		return "";
	}

	public String typeName(Context context, List selected) {
		if (isDanShi(selected))
			return context
					.getString(R.string.lottery_betting_way_danshi);
		else if (isFuShi(selected))
			return context
					.getString(R.string.lottery_betting_way_fushi);
		return null;
	}

	/**
	 * Reverses typeName; any name other than the two localized strings throws
	 * UnsupportedOperationException.
	 */
	public int typeId(Context context, String name) {
		if (name.equals(context
				.getString(R.string.lottery_betting_way_danshi)))
			return 0;
		else if (name.equals(context
				.getString(R.string.lottery_betting_way_fushi)))
			return 1;
		throw new UnsupportedOperationException("wrong name!");
	}

	/**
	 * Joins each column's digits with spaces and joins the columns with " | "; every list must
	 * hold at least one item, since get(0) is read unconditionally.
	 */
	protected String show(List selected0, List selected1, List selected2,
			List selected3, List selected4) {
		String showBuffer = "" + selected0.get(0);

		for (int nCnt = 1; nCnt < selected0.size(); nCnt++) {
			showBuffer += (" " + selected0.get(nCnt));
		}
		showBuffer += " | " + selected1.get(0);

		for (int nCnt = 1; nCnt < selected1.size(); nCnt++) {
			showBuffer += (" " + selected1.get(nCnt));
		}
		showBuffer += " | " + selected2.get(0);

		for (int nCnt = 1; nCnt < selected2.size(); nCnt++) {
			showBuffer += (" " + selected2.get(nCnt));
		}
		showBuffer += " | " + selected3.get(0);

		for (int nCnt = 1; nCnt < selected3.size(); nCnt++) {
			showBuffer += (" " + selected3.get(nCnt));
		}
		showBuffer += " | " + selected4.get(0);

		for (int nCnt = 1; nCnt < selected4.size(); nCnt++) {
			showBuffer += (" " + selected4.get(nCnt));
		}

		return showBuffer;
	}
	
	@Override
	protected String format(List selected) {
		// Appends each list's own string form, so [1, 2] and [3] appear as bracketed text after
		// the fixed 0: prefix.
		return "0:" + selected.get(0) + " | " + selected.get(1) + " | "
				+ selected.get(2) + " | " + selected.get(3) + " | "
				+ selected.get(4);
	}

	@Override
	public String upload_formatter(List selected) {
		String buffer = null;
		// Uses the prefix 0: for a single bet and 1: for a multiple one, matching the ids that
		// typeId returns.
		if (isDanShi(selected)) {
			buffer = "0:";
		} else if (isFuShi(selected)) {
			buffer = "1:";
		}

		List selected0 = (List) selected.get(0);
		List selected1 = (List) selected.get(1);
		List selected2 = (List) selected.get(2);
		List selected3 = (List) selected.get(3);
		List selected4 = (List) selected.get(4);

		// Writes the columns as comma-joined digits separated by |; for example,
		// [[1],[2,3],[4],[5],[6]] with the prefix 1: becomes 1:1|2,3|4|5|6.
		buffer += selected0.get(0);

		for (int nCnt = 1; nCnt < selected0.size(); nCnt++) {
			buffer += ("," + selected0.get(nCnt));
		}
		buffer += "|";

		buffer += selected1.get(0);

		for (int nCnt = 1; nCnt < selected1.size(); nCnt++) {
			buffer += ("," + selected1.get(nCnt));
		}
		buffer += "|";

		buffer += selected2.get(0);

		for (int nCnt = 1; nCnt < selected2.size(); nCnt++) {
			buffer += ("," + selected2.get(nCnt));
		}

		buffer += "|";

		buffer += selected3.get(0);

		for (int nCnt = 1; nCnt < selected3.size(); nCnt++) {
			buffer += ("," + selected3.get(nCnt));
		}

		buffer += "|";

		buffer += selected4.get(0);

		for (int nCnt = 1; nCnt < selected4.size(); nCnt++) {
			buffer += ("," + selected4.get(nCnt));
		}

		return buffer;
	}

	public List random(int nZhushu) {
		int nIndex = 0;
		Random rand = Util.random;

		List ret = new ArrayList();

		while (nIndex < nZhushu) {
			List selected = new ArrayList();

			// Each random bet holds one digit from 0 to 9 per column, so it is always a single bet
			// that counts as 1 in calculate.
			for (int index = 0; index < 5; index++) {
				List list = new ArrayList();
				list.add(rand.nextInt(10));
				selected.add(list);
			}
			ret.add(selected);
			nIndex++;
		}
		return ret;
	}
	
	public String show_formatter(String input) {
		return input.replace(",", " | ");
	}

	public List reverse_formatter(String input) {
		List ret = new ArrayList();

		// Splits columns on | and digits on commas, skipping blank columns and blank digits;
		// 1|2,3|4|5|6 yields [[1],[2,3],[4],[5],[6]], while an empty segment makes the list
		// shorter.
		String[] strArray = input.split("\\|");

		for (int i = 0; i < strArray.length; i++) {
			List list = new ArrayList();
			if (strArray[i].trim().length() == 0)
				continue;

			String[] strArray2 = strArray[i].split(",");

			for (int j = 0; j < strArray2.length; j++) {
				if (strArray2[j].trim().length() == 0)
					continue;
				list.add(Integer.valueOf(strArray2[j]));
			}

			ret.add(list);
		}

		return ret;
	}

	public Formatter.Rule checkRule(List selected) {
		// Checks the positions in order and returns the rule for the first empty one; if all five
		// are non-empty, it returns OK.
		for (int i = 0; i < 5; i++) {
			if (((List) selected.get(i)).size() <= 0) {
				switch (i) {
				case 0:
					return Formatter.Rule.QXC_PL5_EMPTY_1;

				case 1:
					return Formatter.Rule.QXC_PL5_EMPTY_2;

				case 2:
					return Formatter.Rule.QXC_PL5_EMPTY_3;

				case 3:
					return Formatter.Rule.QXC_PL5_EMPTY_4;

				case 4:
					return Formatter.Rule.QXC_PL5_EMPTY_5;
				}
			}
		}

		return Formatter.Rule.OK;
	}
}
