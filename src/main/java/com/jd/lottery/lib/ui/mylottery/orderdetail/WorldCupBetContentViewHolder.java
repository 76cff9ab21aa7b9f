package com.jd.lottery.lib.ui.mylottery.orderdetail;

import android.widget.TextView;

/**
 * Caches the team and odds TextViews of one row, stored as its tag by WorldCupBetContentAdapter.
 */
class WorldCupBetContentViewHolder {
	/**
	 * 队伍
	 */
	public TextView mTeamTextView;
	/**
	 * 参考赔率
	 */
	public TextView mReferoddsTextView;
}
