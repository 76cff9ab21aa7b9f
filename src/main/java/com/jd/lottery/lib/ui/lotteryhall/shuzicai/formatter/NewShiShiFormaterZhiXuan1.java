/*
 * Handles the single-position direct play: one list of digits that fills the last of the five bet
 * slots. isValidData wants exactly one non-empty list, and calculateZhuShu equals its size. The
 * shared utils pad four leading "-|" slots when expanding into single bets, which matches
 * reverse_formatter_l reading the fifth item.
 */
package com.jd.lottery.lib.ui.lotteryhall.shuzicai.formatter;

import com.jd.lottery.lib.constants.PlayType.NewShiShiCaiPlayType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 时时彩 直选 的号码格式化
 *
 */
public class NewShiShiFormaterZhiXuan1 extends NewShiShiFormater {

	// 一个投注位, 至少选择一码
	protected NewShiShiFormaterZhiXuan1()
	{
		super(NewShiShiCaiPlayType.NEWSSC_ZHIXUAN_1);
	}
	
	@Override
	protected ValidResult isValidData(List<List<Integer>> formatter) {
		ValidResult result = new ValidResult();
		result.isValid = false;
		result.rule = Rule.DEFAULT;
		if (formatter != null)
		{
			// A wrong column count or null input leaves Rule.DEFAULT; only a single list with no
			// digits sets NEWSSC_ZHIXUAN_1.
			if (formatter.size() != 1)
			{// 没有凑齐列数
				result.isValid = false;
			} else 
			{// 凑齐了数字
				// 直选单式 判断有数字即可
				if (formatter
						.get(0).size() > 0 )
				{
					result.isValid = true;
				} else 
				{
					result.isValid = false;
					result.rule = Rule.NEWSSC_ZHIXUAN_1;
				}
			}
		}
		return result;
	}

	@Override
	protected int getShouldColume() {
		return 1;// 应该选1列数字
	}

	@Override
	protected void buildUpAllNumbers(StringBuilder builder, List<List<Integer>> f) {
		NewShiShiFormaterUtils.appendFullFileds(builder, f);
	}

	@Override
	protected void buildUpAllNumbersWithSingleZhu(StringBuilder builder, List<List<Integer>> f) {
		
		// 每个投注位置上的元素
		NewShiShiFormaterUtils.buildUpAllNumbersWithSingleZhu(mType,builder,f);
	}

	// 解析订单
	@Override
	protected List<List<Integer>> reverse_formatter_l(String[] betItems) {
		List<List<Integer>> l = new ArrayList<>();
		// Reads only the last slot, where single bets for one list are written; that item must be
		// numeric or NumberFormatException is thrown.
		l.add(Arrays.asList(Integer.valueOf(betItems[4])));
		return l;
	}

	// 随机一注
	@Override
	protected List<List<Integer>> random_one() {
		List<List<Integer>> l = new ArrayList<>();
		// 随机一个数字
		NewShiShiFormaterUtils.randomNumber(l, 1,1);
		return l;
	}

	// 计算注数
	@Override
	protected long calculateZhuShu(List<List<Integer>> f) {
		long tmpCount = 1;
		// With one list the product is just its size, and an empty list gives 0.
		for (List<Integer> l : f) {
			tmpCount *= l.size();
		}
		return tmpCount;
	}

}
