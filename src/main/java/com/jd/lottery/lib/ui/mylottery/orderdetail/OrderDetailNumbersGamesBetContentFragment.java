/*
 * Shows an order's number-game bets as a titled full-size list. onCreateView inflates the layout
 * and keeps the title and list views. updateBetContent then builds a BetContentAdapter over the
 * order's bet array and attaches it, so it needs those views to exist first.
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

import java.util.Arrays;

public class OrderDetailNumbersGamesBetContentFragment extends AbsOrderDetailBetContentFragment{
	private static final String BET_CONTENT = "bet_content";
	
	private FullSizeListView mLotteryListView;
	
	private TextView mTitleTextView;
	
	public static OrderDetailNumbersGamesBetContentFragment newInstance(){
		return new OrderDetailNumbersGamesBetContentFragment();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		LinearLayout mainLyt = (LinearLayout) inflater.inflate(R.layout.fragment_order_detail_number_games_bet_content, container, false);
		mTitleTextView = (TextView) mainLyt.findViewById(R.id.lottery_bet_content_title);
		mTitleTextView.setText(R.string.lottery_bet_content);
		mLotteryListView = (FullSizeListView) mainLyt.findViewById(R.id.lottery_bet_content_title_list);
		// A divider height of zero leaves no gap between bet rows.
		mLotteryListView.setDividerHeight(0);
		return mainLyt;
	}
	
	@Override
	public void updateBetContent(OrderDetail detail) {
		Context activity = getActivity();
		// With no attached activity there is no context for the adapter, so the call does nothing.
		if (activity != null){
			BetContentAdapter adapter = new BetContentAdapter(activity.getApplicationContext());
			if (detail != null){
				// A null detail or a null or empty bet array leaves the list's current adapter
				// untouched.
				if (detail.getBetList() != null && detail.getBetList().length > 0){
					adapter.setLotterys(Arrays.asList(detail.getBetList()));
					mLotteryListView.setAdapter(adapter);
				}
			}
		}
	}
}
