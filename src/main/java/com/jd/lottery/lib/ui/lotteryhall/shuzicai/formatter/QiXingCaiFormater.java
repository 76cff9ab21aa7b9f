/*
 * Converts seven-position digit bets between their list form, seven lists each holding the digits
 * picked for one position, and the strings used for display and upload. isDanShi and isFuShi
 * classify a bet by its list sizes. typeName and upload_formatter branch on that classification:
 * one digit everywhere is way 0, and several digits in any position is way 1. calculate and
 * checkRule index positions 0 to 6, and reverse_formatter rebuilds lists from a pipe-and-comma
 * string.
 */
package com.jd.lottery.lib.ui.lotteryhall.shuzicai.formatter;

import android.content.Context;

import com.jd.lottery.lib.R;
import com.jd.lottery.lib.tools.utils.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

//投注格式转换器
public class QiXingCaiFormater extends Formatter {
	protected QiXingCaiFormater() {
	}
	/**
	 * 通过玩法名称，获取玩法的Id，在服务器端的标记，用来进行服务器发送上看的标记
	 * 
	 * @param cxt:程序环境
	 * @param way：玩法的名称
	 * @return 玩法的Id
	 */
	@Override
	public int typeId(Context cxt, String way) {
		// way must equal one of the two resource strings exactly; any other text throws rather
		// than falling back to a default id.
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
	 * 返回玩法的类型，通过服务端标记
	 */
	@Override
	public String typeName(Context cxt, int wayId) {
		String result = "";
		// Ids other than 0 and 1 give an empty string instead of throwing, unlike typeId.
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

	/**
	 * 返回对应的玩法类型，这个一般是用来提供给用户看的
	 */
	@Override
	public String typeName(Context cxt, List<List<Integer>> betting) {
		// Null comes back when some position is empty, because the size product is then 0 and
		// isFuShi is false.
		if (isDanShi(betting)) {
			return cxt.getString(R.string.lottery_betting_way_danshi);
		}
		if (isFuShi(betting)) {
			return cxt.getString(R.string.lottery_betting_way_fushi);
		}
		return null;
	}
	@Override
	public long calculate(List<List<Integer>> betting) {
		// The product of the seven sizes is the number of combinations; sizes 2,1,1,1,1,1,3 give
		// 6. The cast on the first factor makes the whole product long. Any list count other than
		// 7 gives 0.
		if (betting.size() == 7) {
			return (long) betting.get(0).size() * betting.get(1).size() * betting.get(2).size() * betting.get(3).size() * betting.get(4).size() * betting.get(5).size() * betting.get(6).size();
		}
		return 0;
	}
	@Override
	public Rule checkRule(List<List<Integer>> betting) {
		// Positions are checked in order and only the first empty one is reported; if indexes 2
		// and 5 are empty the result is QXC_PL5_EMPTY_3.
		for (int i = 0; i<7; i++){
			if (betting.get(i).size() <=0)
				switch (i){
				case 0:
					return Rule.QXC_PL5_EMPTY_1;
				case 1:
					return Rule.QXC_PL5_EMPTY_2;
				case 2:
					return Rule.QXC_PL5_EMPTY_3;
				case 3:
					return Rule.QXC_PL5_EMPTY_4;
				case 4:
					return Rule.QXC_PL5_EMPTY_5;
				case 5:
					return Rule.QXC_PL5_EMPTY_6;
				case 6:
					return Rule.QXC_PL5_EMPTY_7;
				}
		}
		return Rule.OK;
	}
	@Override
	protected String format(List betting) {
		return "0:" + betting.get(0) + " | " + betting.get(1) + " | " + betting.get(2) + " | " + betting.get(3) + " | " + betting.get(4) +  " | " + betting.get(5) + " | " + betting.get(6);
	}
	@Override
	public String upload_formatter(List<List<Integer>> longFormatBetting) {
		// The prefix comes from the classification, then digits are joined with "," and positions
		// with "|", so [[1,3],[5],[0],[2],[8],[4],[6]] becomes "1:1,3|5|0|2|8|4|6".
		String result = null;
		if (isDanShi(longFormatBetting)) {
			result = "0:";
		} else if (isFuShi(longFormatBetting)) {
			result = "1:";
		}

		List<Integer> betting = longFormatBetting.get(0);

		List<Integer> betting1 = longFormatBetting.get(1);
		List<Integer> betting2 = longFormatBetting.get(2);
		List<Integer> betting3 = longFormatBetting.get(3);
		List<Integer> betting4 = longFormatBetting.get(4);
		List<Integer> betting5 = longFormatBetting.get(5);
		List<Integer> betting6 = longFormatBetting.get(6);

		// Each position is read with get(0) first, so all seven lists must hold at least one
		// digit.
		result += betting.get(0);
		for (int i = 1; i < betting.size(); i++) {
			result += "," + betting.get(i);
		}
		result += "|";

		result += betting1.get(0);
		for (int i = 1; i < betting1.size(); i++) {
			result += "," + betting1.get(i);
		}
		result += "|";

		result += betting2.get(0);
		for (int i = 1; i < betting2.size(); i++) {
			result += "," + betting2.get(i);
		}
		result += "|";

		result += betting3.get(0);
		for (int i = 1; i < betting3.size(); i++) {
			result += "," + betting3.get(i);
		}
		result += "|";

		result += betting4.get(0);
		for (int i = 1; i < betting4.size(); i++) {
			result += "," + betting4.get(i);
		}
		result += "|";

		result += betting5.get(0);
		for (int i = 1; i < betting5.size(); i++) {
			result += "," + betting5.get(i);
		}
		result += "|";

		result += betting6.get(0);
		for (int i = 1; i < betting6.size(); i++) {
			result += "," + betting6.get(i);
		}
		return result;
	}

	@Override
	public List<List<List<Integer>>> random(int num) {
		// Every generated bet gets one digit from 0 to 9 per position from Util.random, so each is
		// a way 0 bet; the same bet can come up more than once.
		Random rand = Util.random;
		List<List<List<Integer>>> result = new ArrayList<List<List<Integer>>>();
		for (int i = 0; i < num; i++) {
			List<List<Integer>> perbet = new ArrayList<List<Integer>>();
			for(int j=0;j<7;j++)
			{
				List<Integer> unitbet = new ArrayList<Integer>();
				unitbet.add(rand.nextInt(10));
				perbet.add(unitbet);
			}
			result.add(perbet);
		}
		return result;
	}
	@Override
	protected String show(List<Integer> int1, List<Integer> int2,
			List<Integer> int3, List<Integer> int4, List<Integer> int5,
			List<Integer> int6, List<Integer> int7) {
		// Every list must be non-empty because its first digit is read directly; digits are
		// space-joined and positions separated by " | ".
		String betting = int1.get(0) + "", betting1 = int2.get(0) + "", betting2 = int3.get(0) + "", betting3 = int4.get(0) + "", betting4 = int5
				.get(0) + "",betting5 = int6
				.get(0) + "",betting6 = int7
				.get(0) + "";
		for (int i = 1; i < int1.size(); i++) {
			betting += " " + int1.get(i);
		}
		for (int i = 1; i < int2.size(); i++) {
			betting1 += " " + int2.get(i);
		}
		for (int i = 1; i < int3.size(); i++) {
			betting2 += " " + int3.get(i);
		}
		for (int i = 1; i < int4.size(); i++) {
			betting3 += " " + int4.get(i);
		}
		for (int i = 1; i < int5.size(); i++) {
			betting4 += " " + int5.get(i);
		}
		for (int i = 1; i < int6.size(); i++) {
			betting5 += " " + int6.get(i);
		}
		for (int i = 1; i < int7.size(); i++) {
			betting6 += " " + int7.get(i);
		}
		return betting + " | " + betting1 + " | " + betting2 + " | " + betting3 + " | " + betting4 + " | " + betting5 + " | " + betting6;
	}

	@Override
	public String show_formatter(String sbet) {
		// "4 6 5 | 6 2 8 | 1 8 7"
		return sbet.replace(",", " | ");
	}

	@Override
	public List<List<Integer>> reverse_formatter(String sbet) {
		List<List<Integer>> result = new ArrayList<List<Integer>>();
		// Blank segments are skipped rather than kept as empty lists, so "1,3||5" yields
		// [[1,3],[5]].
		String[] bets = sbet.split("\\|");
		for (int i = 0; i < bets.length; i++){
			List<Integer> unit = new ArrayList<Integer>();
			if (bets[i].trim().length() == 0)
				continue;
			String[] detail = bets[i].split(",");
			for (int j = 0; j < detail.length; j++) {
				if (detail[j].trim().length() == 0){
					continue;
				}
				unit.add(Integer.valueOf(detail[j]));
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
	protected boolean isFuShi(
			List<List<Integer>> betting) {
		return betting.get(0).size() * betting.get(1).size() * betting.get(2).size() * betting.get(3).size() * betting.get(4).size() * betting.get(5).size() * betting.get(6).size() > 1;
	}

	/**
	 * 判断是否是单式投注的格式
	 * 
	 * @param betting
	 * @return
	 */
	@Override
	protected boolean isDanShi(
			List<List<Integer>> betting) {
		// Exactly one digit in each position is the only shape for which calculate returns 1.
		return betting.get(0).size() == 1 && betting.get(1).size() == 1 && betting.get(2).size() == 1 && betting.get(3).size() == 1 && betting.get(4).size() == 1 && betting.get(5).size() == 1 && betting.get(6).size() == 1;
	}

}
