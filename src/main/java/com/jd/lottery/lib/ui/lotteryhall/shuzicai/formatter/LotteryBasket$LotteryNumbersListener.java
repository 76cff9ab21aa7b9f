package com.jd.lottery.lib.ui.lotteryhall.shuzicai.formatter;

/**
 * Called when a basket list's size changes, with the counts before and after.
 */
public interface LotteryBasket$LotteryNumbersListener {

	public void numbersChange(int old, int now);
}
