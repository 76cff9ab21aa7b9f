/*
 * Base for order-detail fragments that render an order's bet content when updateBetContent
 * receives an OrderDetail.
 */
package com.jd.lottery.lib.ui.mylottery.orderdetail;

import android.support.v4.app.Fragment;

import com.jd.lottery.lib.engine.jdlop.model.OrderDetail;

public abstract class AbsOrderDetailBetContentFragment extends Fragment{
	/**
	 * 更新满足要求的投注内容
	 * @param detail
	 */
	public abstract void updateBetContent(OrderDetail detail);
}
