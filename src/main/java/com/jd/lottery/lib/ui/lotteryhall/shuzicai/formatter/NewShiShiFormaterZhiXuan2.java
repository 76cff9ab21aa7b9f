/*
 * Handles the two-position direct play, whose two lists map to the last two of five bet slots.
 * isValidData needs both lists non-empty, and calculateZhuShu multiplies their sizes. The shared
 * utils expand every pairing behind three "-|" padding slots, and reverse_formatter_l reads those
 * same slots, items 3 and 4.
 */
package com.jd.lottery.lib.ui.lotteryhall.shuzicai.formatter;

import com.jd.lottery.lib.constants.PlayType.NewShiShiCaiPlayType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 时时彩 前二直选 的号码格式化
 *
 */
public class NewShiShiFormaterZhiXuan2 extends NewShiShiFormater {

	// 两个投注位,每个投位至少选择一码
	protected NewShiShiFormaterZhiXuan2()
	{
		super(NewShiShiCaiPlayType.NEWSSC_ZHIXUAN_2);
	}
	
	@Override
	protected ValidResult isValidData(List<List<Integer>> formatter) {
		ValidResult result = new ValidResult();
		result.isValid = false;
		result.rule = Rule.DEFAULT;
		if (formatter != null)
		{
			// 在外面提示   提示规则
			result.rule = Rule.NEWSSC_TONGXUAN_5_ERRORCOUNT;
			// The rule is set before this check and stays even when the input is valid, so isValid
			// decides the outcome; null input keeps Rule.DEFAULT.
			if (formatter.size() == 2
					&& formatter.get(0).size() > 0
					&& formatter.get(1).size() > 0 )
			{// 凑齐了列数 并且每一列至少填写一个数字
				result.isValid = true;
			} 
		}
		
		return result;
	}

	@Override
	protected int getShouldColume() {
		return 2;// 应该选2列数字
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
		// Items 3 and 4 must both be numeric; a "-" throws NumberFormatException.
		l.add(Arrays.asList(Integer.valueOf(betItems[3])));
		l.add(Arrays.asList(Integer.valueOf(betItems[4])));
		return l;
	}

	// 随机一注
	@Override
	protected List<List<Integer>> random_one() {
		List<List<Integer>> l = new ArrayList<>();
		// 每位选取一个数字
		NewShiShiFormaterUtils.randomNumber(l,2,1);
		return l;
	}

	// 计算注数
	@Override
	protected long calculateZhuShu(List<List<Integer>> f) {
		long tmpCount = 1;
		// Each list multiplies in its size: 3 and 2 digits give 6 bets, and an empty list gives 0.
		for(List<Integer> l:f){
			tmpCount *= l.size();
		}
		return tmpCount;
	}

}
