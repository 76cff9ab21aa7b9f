/*
 * Handles the zu3 fushi bet, where the player picks one group of digits. checkRule bounds the size
 * of that group, calculate gives the bet count, format expands the pick into upload triples,
 * random makes two-digit picks, and reverse_formatter splits a drawn three-number string into its
 * repeated number and its single number. The type id and the name are fixed to zu3 fushi, whatever
 * argument is passed.
 */
package com.jd.lottery.lib.ui.lotteryhall.shuzicai.formatter;

import android.content.Context;

import com.jd.lottery.lib.R;
import com.jd.lottery.lib.tools.utils.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class FuShiOfZu3OfFuCai3DFormater extends FuCai3DFormater {

	@Override
	public Formatter.Rule checkRule(List data) {
		// Only the first group is checked, and an empty data list passes as OK; fewer than 2
		// digits gives FC3_P3_2 and more than 10 gives FC3_P3_10.
		if (data.size() > 0) {
			if (((List) data.get(0)).size() < 2) {
				return Formatter.Rule.FC3_P3_2;
			}else if (((List) data.get(0)).size() > 10) {
				return Formatter.Rule.FC3_P3_10;
			}
			return Formatter.Rule.OK;
		}
		return Formatter.Rule.OK;
	}

	protected FuShiOfZu3OfFuCai3DFormater() {
	}

	@Override
	public String typeName(Context context, int type) {
		return context.getString(R.string.zu3_fushi);
	}

	@Override
	public int typeId(Context context, String name) {
		return 11;
	}

	@Override
	public String typeName(Context context, List data) {
		return context.getString(R.string.zu3_fushi);
	}

	@Override
	public long calculate(List data) {
		// The bet count depends only on how many digits the first group holds.
		return Util.c(2, ((List) data.get(0)).size()) * 2L;
	}

	@Override
	protected String format(List data) {
		List<List<Integer>> fushi = Util.fushi_z3(data);

		String ret = "";
		for (int i = 0; i < fushi.size(); i++) {
			List<Integer> t = fushi.get(i);
			// Each triple becomes "1:a b c" followed by ";", and the final substring drops the
			// last ";", which assumes fushi_z3 returned at least one triple.
			ret += "1:" + t.get(0) + " " + t.get(1) + " " + t.get(2) + ";";
		}
		return ret.substring(0, ret.length() - 1);
	}

	@Override
	public List random(int n) {
		
		Random rand = Util.random;
		List _sticks = new ArrayList();
		for (int i = 0; i < n; i++) {
			List stick = new ArrayList();
			// Draws two distinct digits from 0 to 9 by redrawing the second until it differs; each
			// ticket wraps one group holding the two digits.
			int num_one = rand.nextInt(10);
			int num_two = rand.nextInt(10);
			while(num_one == num_two){
				num_two = rand.nextInt(10);
			}
			List groups = new ArrayList();
			groups.add(num_one);
			groups.add(num_two);
			
			stick.add(groups);
			_sticks.add(stick);
		}
		
		return _sticks;
	}

	/**
	 * 把三个号码拆成重号和单号两组
	 */
	@Override
	public List reverse_formatter(String input) {
		List result = new ArrayList();
		int x = -1, y = -1;
		
		List<Integer> numbers = new ArrayList<Integer>();
		// Tokens that are empty after trimming, such as those left by repeated spaces, are
		// skipped, and only the first three numbers are used.
		String[] strs = input.split(" ");

		for (int i = 0; i < strs.length; i++) {
			if (strs[i].trim().length() == 0) {
				continue;
			}
			numbers.add(Integer.valueOf(strs[i]));
		}
		
		int ball1 = numbers.get(0);
		int ball2 = numbers.get(1);
		int ball3 = numbers.get(2);
		
		// The three checks run in order and later ones overwrite x and y, so "7 3 3" gives x 3 and
		// y 7; if all three match, both become ball1, and if none match, both stay -1.
		if(ball1 == ball2){
			x = ball1;
			y = ball3;
		}
		if(ball2 == ball3){
			x = ball2;
			y = ball1;
		}
		
		if(ball1 == ball3){
			x = ball1;
			y = ball2;
		}
		
		List<Integer> group_one = new ArrayList<Integer>();
		group_one.add(x);
		result.add(group_one);// 由那个相同的字段决定
		List<Integer> group_two = new ArrayList<Integer>();
		group_two.add(y);
		result.add(group_two);// 由不同的字段决定

		return result;
	}
}
