/*
 * Maps the localized names of the six 3D bet types to numeric type ids and renders chosen number
 * groups as display text. The show overloads join one, two or three lists of numbers with spaces
 * and " | " separators, and show_formatter turns a comma-separated string into the same " | "
 * form.
 */
package com.jd.lottery.lib.ui.lotteryhall.shuzicai.formatter;

import android.content.Context;

import com.jd.lottery.lib.R;

import java.util.List;

public class FuCai3DFormater extends Formatter {

	@Override
	public int typeId(Context context, String name) {
		// Each name is compared with a string resource, so the zu3 fushi name yields 11; a name
		// matching none of the six throws UnsupportedOperationException.
		if (name.equals(context.getString(R.string.zhixuan_danshi)))
			return 0;
		else if (name.equals(context.getString(R.string.zhixuan_fushi)))
			return 1;
		else if (name.equals(context.getString(R.string.zu6_danshi)))
			return 20;
		else if (name.equals(context.getString(R.string.zu6_fushi)))
			return 21;
		else if (name.equals(context.getString(R.string.zu3_danshi)))
			return 10;
		else if (name.equals(context.getString(R.string.zu3_fushi)))
			return 11;
		else
			throw new UnsupportedOperationException("wrong name!");
	}

	@Override
	protected String show(List groups) {
		// Needs at least one element, because get(0) is read before the loop.
		String ret = "" + groups.get(0);
		for (int i = 1; i < groups.size(); i++) {
			ret += " " + groups.get(i);
		}
		return ret;
	}

	@Override
	protected String show(List group_one, List group_two) {
		String ret = "";

		// Every element of the first list is appended twice, each time after a space, so [3] and
		// [7] give " 3 3 | 7".
		for (int i = 0; i < group_one.size(); i++) {
			ret += " " + group_one.get(i);
			ret += " " + group_one.get(i);
		}
		ret += " | ";
		for (int i = 0; i < group_two.size(); i++) {
			ret += group_two.get(i);
		}
		return ret;
	}

	@Override
	protected String show(List arg0, List arg1, List arg2) {
		String ret = "" + arg0.get(0);
		for (int i = 1; i < arg0.size(); i++) {
			ret += " " + arg0.get(i);
		}

		ret += " | " + arg1.get(0);
		for (int i = 1; i < arg1.size(); i++) {
			ret += " " + arg1.get(i);
		}

		ret += " | " + arg2.get(0);
		for (int i = 1; i < arg2.size(); i++) {
			ret += " " + arg2.get(i);
		}

		return ret;
	}

	@Override
	public String show_formatter(String input) {

		return input.replace(",", " | ");

	}

}
