/*
 * Shows an order's content as a title carrying the chuan string plus a full-size list of matches.
 * onCreateView keeps the title and list views. updateBetContent wraps the OrderDetail in a
 * ShengpingfuOrder, puts its getChuanString into the lottery_bet_content_played title and lists it
 * through ShengPingFuBetContentAdapter.
 */
package com.jd.lottery.lib.ui.mylottery.orderdetail;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.lottery.lib.R;
import com.jd.lottery.lib.engine.jdlop.model.OrderDetail;
import com.jd.lottery.lib.ui.common.widget.FullSizeListView;
import com.jd.lottery.lib.ui.lotteryhall.jingcaizuqiu.hunheguoguan.data.ShengpingfuOrder;

public class OrderDetailShengPingFuBetContentFragment extends AbsOrderDetailBetContentFragment{
	private static final String BET_CONTENT = "bet_content";
	
	private FullSizeListView mLotteryListView;
	
	private TextView mTitleTextView;
	
	public static OrderDetailShengPingFuBetContentFragment newInstance(){
		return new OrderDetailShengPingFuBetContentFragment();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		LinearLayout mainLyt = (LinearLayout) inflater.inflate(R.layout.fragment_order_detail_shengpingfu_bet_content, container, false);
		// This title view gets no fixed text here; updateBetContent fills it from the order.
		mTitleTextView = (TextView) mainLyt.findViewById(R.id.lottery_bet_content_chuan);
		mLotteryListView = (FullSizeListView) mainLyt.findViewById(R.id.lottery_bet_content_title_list);
		return mainLyt;
	}
	
	@Override
	public void updateBetContent(OrderDetail detail) {
		Context activity = getActivity();
		// Returns early when detached; getResources below also needs an attached activity and
		// would throw IllegalStateException otherwise.
		if (activity != null){
			// detail is handed over unchecked, so null handling rests with ShengpingfuOrder. Each
			// call builds a fresh order and adapter, replacing the previous list contents.
			ShengpingfuOrder spfOrder = new ShengpingfuOrder(detail);
			mTitleTextView.setText(getResources().getString(R.string.lottery_bet_content_played, spfOrder.getChuanString()));
			ShengPingFuBetContentAdapter adapter = new ShengPingFuBetContentAdapter(activity.getApplicationContext(), spfOrder);
			mLotteryListView.setAdapter(adapter);
		}
	}
}
