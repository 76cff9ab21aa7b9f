/*
 * Lists the append entries of a single order in a pull-to-refresh list. launch stores the lottery
 * type and the whole OrderDetail as intent extras. onCreate reads them back, copies the order's
 * append array into a list and hands it to AppendDetailsAdapter. The adapter fills one recycled
 * row per entry, reading the lottery type from its owning activity to show the name and format the
 * lucky numbers.
 */
package com.jd.lottery.lib.ui.mylottery.nouse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jd.droidlib.annotation.inject.InjectView;
import com.jd.lottery.lib.R;
import com.jd.lottery.lib.constants.LotteryType;
import com.jd.lottery.lib.engine.jdlop.model.OrderDetail;
import com.jd.lottery.lib.engine.jdlop.model.OrderDetail.AppendDetail;
import com.jd.lottery.lib.tools.utils.RichTextOfRed;
import com.jd.lottery.lib.ui.base.RefreshBaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AppendDetailsActivity extends RefreshBaseActivity {

	/**
	 * Intent extra key for the LotteryType; launch writes it and onCreate reads it.
	 */
	private static final String LOTTERY_TYPE = "lottery_type";

	/**
	 * Kept at package access so the nested adapter can read it when filling each row.
	 */
	LotteryType mLotteryType;

	@InjectView
	private PullToRefreshListView appendDetailsListview;

	/**
	 * Despite its name, this key carries the whole OrderDetail, and onCreate takes the append
	 * entries out of it.
	 */
	private static final String APPEND_LIST = "append_list";

	private List mAppendList;

	private OrderDetail mOrderDetail;

	@Override
	public void onPreInject() {
		super.onPreInject();
		// The layout is set here, ahead of onCreate, because onCreate uses appendDetailsListview
		// from this layout.
		setContentView(R.layout.activity_lottery_append_details);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		mLotteryType = (LotteryType) intent
				.getSerializableExtra(LOTTERY_TYPE);
		// Both extras must be present: a missing OrderDetail, or a null append array, makes the
		// next lines throw NullPointerException.
		mOrderDetail = (OrderDetail)intent.getSerializableExtra(APPEND_LIST);

		mAppendList = new ArrayList();
		// Copies the array into a growable ArrayList instead of keeping the fixed-size list from
		// Arrays.asList.
		mAppendList.addAll(Arrays.asList(mOrderDetail.getAppenddetaillist()));

		// Passes this activity twice, once as the owner whose lottery type the rows read and once
		// as the Context for inflating and strings.
		AppendDetailsAdapter leAdapter = new AppendDetailsAdapter(this, this, mAppendList);
		appendDetailsListview.setAdapter(leAdapter);

	}

	public static void launch(Context context, LotteryType lotteryType,
			OrderDetail order) {
		Intent intent = new Intent();
		intent.putExtra(LOTTERY_TYPE, lotteryType);
		intent.putExtra(APPEND_LIST, order);
		intent.setClass(context, AppendDetailsActivity.class);
		context.startActivity(intent);
	}

	/**
	 * Caches the row's child views so a recycled row is not searched with findViewById again.
	 */
	static class AppendDetailsViewHolder {

		public TextView mLotteryName;

		public TextView issueName;

		public TextView orderFee;

		public TextView winStatus;

		public TextView winAwardFee;

		public TextView numStake;

		public TextView numMulti;

		public TextView luckyNumbers;

		public TextView lottZhuiqiConfig;

		public TextView lottZhuiqiIssueInfo;

		public TextView lottZhuiqiFee;

		public TextView lottZhuiqiAwardFee;

	}
	
	static class AppendDetailsAdapter extends BaseAdapter {

		private Context mContext;
		private LayoutInflater mInflater;
		private List mAppendList;

		final AppendDetailsActivity activity;
		
		public AppendDetailsAdapter(AppendDetailsActivity activity, Context context, List list) {
			super();
			this.activity = activity;
			mContext = context;
			mInflater = LayoutInflater.from(context);
			mAppendList = list;
		}

		@Override
		public int getCount() {
			// A null list shows as an empty list rather than throwing.
			return mAppendList == null ? 0 : mAppendList.size();
		}

		@Override
		public Object getItem(int position) {
			// The cast throws ClassCastException if the list holds anything other than
			// AppendDetail.
			return mAppendList == null ? null : (AppendDetail) mAppendList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row id is simply its position, since entries carry no stable id here.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			AppendDetailsViewHolder holder;
			// Only a new row inflates the layout and looks up its views; a recycled row gets its
			// holder back from the tag.
			if (convertView == null) {
				holder = new AppendDetailsViewHolder();
				convertView = mInflater
						.inflate(R.layout.list_item_append_details, null);
				holder.mLotteryName = (TextView) convertView
						.findViewById(R.id.lotteryName);
				holder.mLotteryName = (TextView) convertView
						.findViewById(R.id.lotteryName);
				holder.issueName = (TextView) convertView
						.findViewById(R.id.issueName);
				holder.orderFee = (TextView) convertView
						.findViewById(R.id.orderFee);
				holder.winStatus = (TextView) convertView
						.findViewById(R.id.winStatus);
				holder.winAwardFee = (TextView) convertView
						.findViewById(R.id.winAwardFee);
				holder.numStake = (TextView) convertView
						.findViewById(R.id.numStake);
				holder.numMulti = (TextView) convertView
						.findViewById(R.id.numMulti);
				holder.luckyNumbers = (TextView) convertView
						.findViewById(R.id.luckyNumbers);

				holder.lottZhuiqiConfig = (TextView) convertView
						.findViewById(R.id.lottZhuiqiConfig);
				holder.lottZhuiqiIssueInfo = (TextView) convertView
						.findViewById(R.id.lottZhuiqiIssueInfo);
				holder.lottZhuiqiFee = (TextView) convertView
						.findViewById(R.id.lottZhuiqiFee);
				holder.lottZhuiqiAwardFee = (TextView) convertView
						.findViewById(R.id.lottZhuiqiAwardFee);

				// Stores the holder on the view so the else branch below can get it back when the
				// row is reused.
				convertView.setTag(holder);
			} else {
				holder = (AppendDetailsViewHolder) convertView.getTag();
			}

			AppendDetail appendDetail = (AppendDetail)mAppendList.get(position);

			// Every row shows the same lottery name, taken from the type passed to launch.
			holder.mLotteryName.setText(activity.mLotteryType.getName());
			RichTextOfRed builder = new RichTextOfRed(mContext);
			// Fills the issue-name format string with this entry's issue name through
			// RichTextOfRed; the row shows the formatted result.
			builder.doFormat(activity.getString(R.string.lottery_format_issue_name),
					appendDetail.getIssuename());
			holder.issueName.setText(builder.getResult());

			// The total fee and award fee use the same float money format, so the two amounts read
			// the same way.
			holder.orderFee.setText(mContext.getString(
					R.string.lottery_total_money_formater_float,
					appendDetail.getTotalfee()));
			holder.winStatus.setText(appendDetail.getWinStatus().getName());
			holder.winAwardFee.setText(mContext.getString(
					R.string.lottery_total_money_formater_float,
					appendDetail.getAwardfee()));
			holder.numMulti.setText(mContext.getString(
					R.string.lottery_format_lottery_multi,
					appendDetail.getMulti()));
			// The lucky numbers depend on the lottery type, so the type is passed along with the
			// entry.
			holder.luckyNumbers.setText(appendDetail.getLuckNumber(activity.mLotteryType));

			// These four views are set to empty text on every bind, so they stay blank whether the
			// row is new or recycled.
			holder.lottZhuiqiConfig.setText("");
			holder.lottZhuiqiIssueInfo.setText("");
			holder.lottZhuiqiFee.setText("");
			holder.lottZhuiqiAwardFee.setText("");
			    
			return convertView;
		}
		
	}

}
