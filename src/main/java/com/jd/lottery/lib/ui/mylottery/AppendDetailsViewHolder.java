package com.jd.lottery.lib.ui.mylottery;

import android.widget.TextView;

/**
 * Caches the TextViews of one append row. AppendDetailsAdapter.getView fills them when it inflates
 * a row and reads them back from the view's tag when the row is recycled.
 */
class AppendDetailsViewHolder {
	/**
	 * 彩种名称
	 */
	public TextView mLotteryName;
	/**
	 * 期号
	 */
	public TextView issueName;
	/**
	 * 消费
	 */
	public TextView orderFee;
	/**
	 * 状态
	 */
	public TextView winStatus;
	/**
	 * 奖金
	 */
	public TextView winAwardFee;
	/**
	 * 注码
	 */
	public TextView numStake;
	/**
	 * 投注倍率
	 */
	public TextView numMulti;
	/**
	 * 幸运单号
	 */
	public TextView luckyNumbers;
	/**
	 * 追期配置
	 */
	public TextView lottZhuiqiConfig;
	/**
	 * 追期时期
	 */
	public TextView lottZhuiqiIssueInfo;
	/**
	 * 追期费用
	 */
	public TextView lottZhuiqiFee;
	/**
	 * 预录奖金
	 */
	public TextView lottZhuiqiAwardFee;
}
