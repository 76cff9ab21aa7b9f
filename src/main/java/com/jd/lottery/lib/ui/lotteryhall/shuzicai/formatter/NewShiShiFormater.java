/*
 * Base for the new shishicai play types, each instance tied to one NewShiShiCaiPlayType.
 * Validation, counting, display, upload text and random tickets all go through abstract hooks.
 * isValidData decides first, and calculateZhuShu or buildUpAllNumbersWithSingleZhu then run only
 * on data that passed; buildUpAllNumbers runs on data with the right column count. Names and ids
 * come from the play type.
 */
package com.jd.lottery.lib.ui.lotteryhall.shuzicai.formatter;

import com.jd.lottery.lib.constants.PlayType;
import android.content.Context;

import com.jd.lottery.lib.constants.PlayType.NewShiShiCaiPlayType;

import java.util.ArrayList;
import java.util.List;

public abstract class NewShiShiFormater extends Formatter {

	protected final PlayType.NewShiShiCaiPlayType mType;

	protected NewShiShiFormater(final PlayType.NewShiShiCaiPlayType type) {
		mType = type;
	}

	@Override
	public Formatter.Rule checkRule(List data) {
		NewShiShiFormater.ValidResult result = isValidData(data);	
		return (result.isValid ? Formatter.Rule.OK : result.rule);
	}

	@Override
	public Formatter.Rule checkRule(LotteryBasket.Item item) {
		// A null item, or one of another play type, gives DEFAULT without checking its numbers.
		Formatter.Rule result = Formatter.Rule.DEFAULT;
		if (item == null) {
			result = Formatter.Rule.DEFAULT;
		} else if (item.getType() != mType.getCode()) {
			result = Formatter.Rule.DEFAULT;
		} else {
			NewShiShiFormater.ValidResult valid = isValidData(item.getNumbers());
			result = (valid.isValid ? Formatter.Rule.OK : valid.rule); 
		}
		return result;
	}

	@Override
	public String typeName(Context context, int type) {
		return mType.getName();
	}

	@Override
	public String typeName(Context context, List data) {
		return mType.getName();
	}

	@Override
	public int typeId(Context context, String name) {
		PlayType.NewShiShiCaiPlayType type = PlayType.NewShiShiCaiPlayType
				.genByName(name);
		// A name that genByName does not recognise gives 0.
		return type == null ? 0 : type.getCode();
	}
	
	@Override
	public String upload_formatter(List data) {
		String ret = "";
		NewShiShiFormater.ValidResult valid = isValidData(data);
		// Invalid data uploads as an empty string.
		if(valid.isValid){
			StringBuilder builder = new StringBuilder();
			buildUpAllNumbersWithSingleZhu(builder, data);
			ret = builder.toString();
		}
		return ret;
	}

	@Override
	public String show_formatter(String input) {
		return input.replace(",", " | ");
	}

	@Override
	public String show_formatter(List data) {
		StringBuilder builder = new StringBuilder();
		String ret = "";
		// Only data with exactly getShouldColume() columns is built; otherwise a dash per column
		// is shown, two for NEWSSC_DAXIAODANSHUANG and five for the rest.
		if (data != null && data.size() == getShouldColume()) {
			buildUpAllNumbers(builder, data);
			
			ret = builder.toString();
		}
		else {
			// 默认展示
			if(mType == PlayType.NewShiShiCaiPlayType.NEWSSC_DAXIAODANSHUANG){
				ret = "-|-";
			}
			else {
				ret = "-|-|-|-|-";
			}
		}
		
		return ret;
		
	}

	@Override
	public List reverse_formatter(String input) {
		List groups = null;

		if (input != null) {
			// The bar is escaped because split takes a regular expression; null input, or input
			// without exactly five parts, gives null.
			String[] strs = input.split("\\|");

			if (strs.length == 5) {

				groups = reverse_formatter_l(strs);
			}
		}
		return groups;
	}
	
	@Override
	public List random(int count) {
		List ret = new ArrayList();

		for (int i = 0; i < count; i++) {
			ret.add(random_one());
		}
		return ret;
	}

	@Override
	public List random(int count, int worldRank, int teamRank) {
		// Returns null for this overload.
		return null;
	}
	
	@Override
	public long calculate(List data) {
		NewShiShiFormater.ValidResult result = isValidData(data);
		// Invalid data counts as 0 bets, so calculateZhuShu only sees data that passed
		// isValidData.
		if (!result.isValid) {
			return 0;
		}
		return calculateZhuShu(data);
	}
	
	@Override
	public long calculate(LotteryBasket.Item item) {
		long result = 0;
		// A null item, or an item of another play type, counts as 0.
		if (item != null && item.getType() == mType.getCode()) {
			List list = item.getNumbers();
			result = this.calculate(list);
		}
		return result;
	}

	protected abstract List random_one();

	protected abstract int getShouldColume();

	/**
	 * 检查数据是否合法！
	 */
	protected abstract NewShiShiFormater.ValidResult isValidData(List<List<Integer>> data);
	
	protected abstract List reverse_formatter_l(String[] strs);
	
	protected abstract void buildUpAllNumbers(StringBuilder builder, List<List<Integer>> data);
	
	protected abstract void buildUpAllNumbersWithSingleZhu(StringBuilder builder, List<List<Integer>> data);
	
	protected abstract long calculateZhuShu(List<List<Integer>> data);

    public static class ValidResult {
    	/**
    	 * Package-private fields set by isValidData; rule matters only when isValid is false.
    	 */
    	boolean isValid;
    	Formatter.Rule rule;

    	protected ValidResult() {
    	}
    }
}
