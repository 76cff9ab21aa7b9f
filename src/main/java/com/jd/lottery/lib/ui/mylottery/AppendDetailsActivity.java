/*
 * Shows the append entries of one order in a pull-to-refresh list. launch packs a LotteryType and
 * an OrderDetail into the Intent. onCreate reads both back, copies the order's append array into a
 * list and hands that list to AppendDetailsAdapter. While drawing rows, the adapter reads
 * mLotteryType from this activity.
 */
package com.jd.lottery.lib.ui.mylottery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jd.droidlib.annotation.inject.InjectView;
import com.jd.lottery.lib.R;
import com.jd.lottery.lib.constants.LotteryType;
import com.jd.lottery.lib.engine.jdlop.model.OrderDetail;
import com.jd.lottery.lib.ui.base.RefreshBaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AppendDetailsActivity extends RefreshBaseActivity {

	private static final String LOTTERY_TYPE = "lottery_type";

	/**
	 * Extra key under which launch stores the whole OrderDetail, not a list; onCreate extracts the
	 * append entries from it.
	 */
	private static final String APPEND_LIST = "append_list";
	
	/**
	 * Package-private so AppendDetailsAdapter can read it for each row's lottery name and lucky
	 * numbers; onCreate sets it before the adapter is built.
	 */
	LotteryType mLotteryType;
	
	@InjectView
	private PullToRefreshListView appendDetailsListview;
	
	private OrderDetail mOrderDetail;
	
	private List mAppendList;
	@Override
	public void onPreInject() {
		super.onPreInject();
		setContentView(R.layout.activity_lottery_append_details);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent i = getIntent();
		mLotteryType = (LotteryType) i.getSerializableExtra(LOTTERY_TYPE);
		mOrderDetail = (OrderDetail) i.getSerializableExtra(APPEND_LIST);
		
		mAppendList = new ArrayList();
		// If getAppenddetaillist returns null, Arrays.asList throws NullPointerException. Copying
		// into an ArrayList gives the adapter a list that can grow or shrink.
		mAppendList.addAll(Arrays.asList(mOrderDetail.getAppenddetaillist()));
		
		AppendDetailsAdapter adapter = new AppendDetailsAdapter(this,
				this, mAppendList);
		appendDetailsListview.setAdapter(adapter);
	}
	
	/**
	 * Both extras must be Serializable. onCreate casts them back and dereferences detail without a
	 * null check, so detail must not be null.
	 */
	public static void launch(Context context, LotteryType type, OrderDetail detail) {
		Intent i = new Intent();
		i.putExtra(LOTTERY_TYPE, type);
		i.putExtra(APPEND_LIST, detail);
		i.setClass(context, AppendDetailsActivity.class);
		context.startActivity(i);
	}
}
