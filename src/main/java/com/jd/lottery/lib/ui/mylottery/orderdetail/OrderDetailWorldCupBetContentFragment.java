/*
 * Shows a World Cup order as a full-size list of its jc issues, each paired with odds.
 * updateBetContent must run after onCreateView has found the list. It passes the order's jcissues
 * and jcdetails arrays to WorldCupBetContentAdapter.
 */
package com.jd.lottery.lib.ui.mylottery.orderdetail;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jd.lottery.lib.R;
import com.jd.lottery.lib.engine.jdlop.model.OrderDetail;
import com.jd.lottery.lib.ui.common.widget.FullSizeListView;

import java.util.Arrays;

public class OrderDetailWorldCupBetContentFragment extends AbsOrderDetailBetContentFragment {
	
	private FullSizeListView mLotteryListView;
	
	public static OrderDetailWorldCupBetContentFragment newInstance(){
		return new OrderDetailWorldCupBetContentFragment();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		LinearLayout mainLyt = (LinearLayout) inflater.inflate(R.layout.fragment_order_detail_worldcup_bet_content, container, false);
		mLotteryListView = (FullSizeListView) mainLyt.findViewById(R.id.lottery_bet_content_title_list);
		return mainLyt;
	}
	
	@Override
	public void updateBetContent(OrderDetail detail) {
		Context activity = getActivity();
		if (activity != null){
				
			if (detail != null){
				// Both arrays must be non-null and non-empty, otherwise the list keeps its earlier
				// adapter. jcdetails only supplies odds, yet an empty jcdetails still blocks the
				// update.
				if (detail.jcissues != null && detail.jcdetails != null 
						&& detail.jcissues.length > 0 && detail.jcdetails.length > 0){
					WorldCupBetContentAdapter adapter = new WorldCupBetContentAdapter(activity.getApplicationContext()
							,Arrays.asList(detail.jcissues)
							,Arrays.asList(detail.jcdetails));
					mLotteryListView.setAdapter(adapter);
				}
			}
		}
	}
}
