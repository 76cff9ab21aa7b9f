package com.jd.lottery.lib.ui.lotteryhall.shuzicai.formatter;

import com.jd.lottery.lib.constants.LotteryType;

import java.util.List;

/**
 * Basket entry for number-based lotteries. It keeps the very list reference it was given.
 */
public class LotteryBasket$LotteryItem extends LotteryBasket$Item {

	private List mNumbers;

	public LotteryBasket$LotteryItem(LotteryType kind, int type, List numbers) {
		super(kind, type);
		mNumbers = numbers;
	}

	@Override
	public List getNumbers() {
		return mNumbers;
	}
}
