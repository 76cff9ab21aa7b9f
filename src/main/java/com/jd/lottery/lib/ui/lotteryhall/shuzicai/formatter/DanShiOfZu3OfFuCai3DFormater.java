/*
 * Handles one fixed three-digit bet type with a pair digit and a single digit: its name, id 10,
 * bet count, validation, submission formats, random picks and parsing of display text. Index 0 of
 * numbers holds the pair list and index 1 holds the single list. calculate and checkRule both
 * depend on that order.
 */
package com.jd.lottery.lib.ui.lotteryhall.shuzicai.formatter;

import android.content.Context;

import com.jd.lottery.lib.R;
import com.jd.lottery.lib.tools.utils.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 3D组三的单式主要封装一下投注格式
 * 
 */
public class DanShiOfZu3OfFuCai3DFormater extends FuCai3DFormater {

	protected DanShiOfZu3OfFuCai3DFormater() {
		super();
	}

	@Override
	public String typeName(Context context, List<List<Integer>> numbers) {
		return context.getString(R.string.zu3_danshi);
	}

	@Override
	public String typeName(Context context, int typeId) {
		return context.getString(R.string.zu3_danshi);
	}

	@Override
	public int typeId(Context context, String typeName) {
		// 单式ID在3D中为10
		return 10;
	}

	@Override
	public long calculate(List<List<Integer>> numbers) {
		// 重号和单号都选了就是1注，否则为0
		int count1 = numbers.get(0).size();
		int count2 = numbers.get(1).size();
		long count = 0;
		// The product is positive only when both lists are non-empty. For example, sizes 1 and 1
		// give 1 bet, and sizes 0 and 3 give 0.
		if (count1 * count2 > 0)
			count = 1;
		return count;
	}

	/**
	 * 验证投注格式是不是我们想要的正确格式
	 */
	@Override
	public Rule checkRule(List<List<Integer>> numbers) {
		Rule rule = Rule.OK;
		// The checks run in order and the first one that fails decides the result. The size guards
		// let a shorter numbers list pass the checks it does not reach.
		if (numbers.size() > 0 && numbers.get(0).size() <= 0) {
			// ,有一个重号必须要选择，如果没选择则号码错误
			rule = Rule.FC3_P3_1;
		} else if (numbers.size() > 1 && numbers.get(1).size() <= 0) {
			// ,单号没选，那么也是号码错误
			rule = Rule.FC3_P3_1;
		} else if (numbers.size() > 0 && numbers.get(0).size() > 10) {
			// 重号选择超过10个，也是投注号码错误
			rule = Rule.FC3_P3_10;
		}

		return rule;
	}

	/**
	 * 用重号和单号生成类似 "1:1 1 5"的投注格式
	 */
	@Override
	protected String format(List<Integer> list1, List<Integer> list2) {
		// Only element 0 of each list is read, and the first is written twice. For example, [3]
		// and [7] give "1:3 3 7".
		return "1:" + list1.get(0) + " " + list1.get(0) + " " + list2.get(0);
	}

	@Override
	protected String format(List<Integer> singeNums, List<Integer> pairNums,
			List<Integer> tripleNums) {
		String str = "";
		// This builds every combination of the three lists, so the count is the product of their
		// sizes. Singles [1,2], pairs [3] and triples [4] give "0:1|3|4;0:2|3|4". If any list is
		// empty the result is "".
		for (int i = 0; i < singeNums.size(); i++) {
			for (int j = 0; j < pairNums.size(); j++) {
				for (int j2 = 0; j2 < tripleNums.size(); j2++) {
					str += "0:" + singeNums.get(i) + "|" + pairNums.get(j)
							+ "|" + tripleNums.get(j2);
					// The separator is left out only when all three indices are at their last
					// element, so no ";" trails the output.
					if (i + 1 != singeNums.size() || j + 1 != pairNums.size()
							|| j2 + 1 != tripleNums.size()) {// 不是最后一组就加入分割串
						str += ";";
					}
				}
			}
		}
		return str;
	}

	/**
	 * 随机生成对单号和重号
	 */
	@Override
	public List<List<List<Integer>>> random(int typeId) {
		Random rand = Util.random;
		List<List<List<Integer>>> list = new ArrayList<List<List<Integer>>>();
		// typeId is used as the number of picks to generate. Each pick holds one digit from 0 to 9
		// in list 0 and one in list 1.
		for (int i = 0; i < typeId; i++) {
			List<List<Integer>> code = new ArrayList<List<Integer>>();
			int singeNumber = rand.nextInt(10);
			int pairNumber = rand.nextInt(10);
			// The second digit is redrawn until it differs from the first, so the two lists of a
			// pick never hold the same digit.
			while (singeNumber == pairNumber) {
				pairNumber = rand.nextInt(10);
			}
			List<Integer> newList1 = new ArrayList<Integer>();
			newList1.add(singeNumber);
			code.add(newList1);
			List<Integer> newList2 = new ArrayList<Integer>();
			newList2.add(pairNumber);
			code.add(newList2);
			list.add(code);
		}
		return list;
	}

	@Override
	public List<List<Integer>> reverse_formatter(String str) {
		// 记录重号和单号
		int flagPair = -1, flagSinge = -1;
		List<List<Integer>> codes = new ArrayList<List<Integer>>();
		List<Integer> list3D = new ArrayList<Integer>();
		// Blank tokens from repeated spaces are skipped. At least three numbers must remain, or
		// the get calls throw.
		String arry[] = str.split(" ");
		for (int i = 0; i < arry.length; i++) {
			if (arry[i].trim().length() != 0) {
				list3D.add(Integer.valueOf(arry[i]));
			}
		}

		int num1 = list3D.get(0);
		int num2 = list3D.get(1);
		int num3 = list3D.get(2);

		if (num1 == num2) {
			flagPair = num1;
			flagSinge = num3;
		}
		if (num2 == num3) {
			flagPair = num2;
			flagSinge = num1;
		}
		// When all three digits are equal this last check wins, and pair and single both take that
		// digit. When no two are equal, both stay -1.
		if (num1 == num3) {
			flagPair = num1;
			flagSinge = num2;
		}
		// ySinge是单号的意思，yPair是重号的意思
		List<Integer> yPairList = new ArrayList<Integer>();
		yPairList.add(flagPair);
		codes.add(yPairList);
		List<Integer> ySingeList = new ArrayList<Integer>();
		ySingeList.add(flagSinge);
		codes.add(ySingeList);

		return codes;
	}

}
