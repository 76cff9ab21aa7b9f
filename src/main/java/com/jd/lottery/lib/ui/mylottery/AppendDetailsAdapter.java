/*
 * Binds each OrderDetail.AppendDetail in the list to a list_item_append_details row, reusing rows
 * through an AppendDetailsViewHolder kept as the view tag. The lottery name and the lucky-number
 * text depend on the owning AppendDetailsActivity's mLotteryType, so that field must be set before
 * the list draws. All other row text comes from the append entry itself, and the four zhuiqi
 * fields are cleared on every bind.
 */
package com.jd.lottery.lib.ui.mylottery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jd.lottery.lib.R;
import com.jd.lottery.lib.engine.jdlop.model.OrderDetail;
import com.jd.lottery.lib.tools.utils.RichTextOfRed;

import java.util.List;

class AppendDetailsAdapter extends BaseAdapter {
	
	private Context mContext;
	private LayoutInflater mInflater;
	private List mAppendList;
	
	/**
	 * Supplies mLotteryType and string resources; the separate Context is used for inflation and
	 * money formatting.
	 */
	final AppendDetailsActivity activity;
	
	public AppendDetailsAdapter(AppendDetailsActivity activity, Context mContext,
			List mAppendList) {
		super();
		this.activity = activity;
		this.mContext = mContext;
		mInflater = LayoutInflater.from(mContext);
		this.mAppendList = mAppendList;
	}

	@Override
	public int getCount() {
		// A null list shows as an empty list instead of failing.
		return mAppendList == null ? 0 : mAppendList.size();
	}

	@Override
	public Object getItem(int position) {
		// The cast means each element must be an OrderDetail.AppendDetail; getView relies on the
		// same cast.
		return mAppendList == null ? null : (OrderDetail.AppendDetail) mAppendList
				.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AppendDetailsViewHolder holder = null;
		// New rows are inflated and their views are looked up once. Recycled rows take the holder
		// from their tag, so setTag must stay in this branch.
		if (convertView == null) {
			holder = new AppendDetailsViewHolder();
			convertView = mInflater.inflate(
					R.layout.list_item_append_details, null);
			holder.mLotteryName = (TextView) convertView
					.findViewById(R.id.lotteryName);
			holder.mLotteryName = (TextView) convertView
					.findViewById(R.id.lotteryName);
			holder.issueName = (TextView) convertView.findViewById(R.id.issueName);
			holder.orderFee = (TextView) convertView.findViewById(R.id.orderFee);
			holder.winStatus = (TextView) convertView.findViewById(R.id.winStatus);
			holder.winAwardFee = (TextView) convertView
					.findViewById(R.id.winAwardFee);
			holder.numStake = (TextView) convertView.findViewById(R.id.numStake);
			holder.numMulti = (TextView) convertView.findViewById(R.id.numMulti);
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
			convertView.setTag(holder);
		} else {
			holder = (AppendDetailsViewHolder) convertView.getTag();
		}
		
		final OrderDetail.AppendDetail appendDetail = (OrderDetail.AppendDetail) mAppendList
				.get(position);

		holder.mLotteryName.setText(activity.mLotteryType.getName());
		
		RichTextOfRed richText = new RichTextOfRed(mContext);
		// Formats the issue name into the lottery_format_issue_name template through RichTextOfRed
		// and shows the result the helper builds, not the raw string.
		richText.doFormat(activity.getString(R.string.lottery_format_issue_name), appendDetail.getIssuename());
		holder.issueName.setText(richText.getResult());
		// Total fee and award fee share the same money format resource.
		holder.orderFee.setText(mContext
				.getString(R.string.lottery_total_money_formater_float,
						appendDetail.getTotalfee()));
		// getWinStatus must not return null, because its name is read directly.
		holder.winStatus.setText(appendDetail.getWinStatus().getName());
		holder.winAwardFee.setText(mContext.getString(
				R.string.lottery_total_money_formater_float,
				appendDetail.getAwardfee()));
		holder.numMulti.setText(mContext.getString(
				R.string.lottery_format_lottery_multi, appendDetail.getMulti()));
		holder.luckyNumbers.setText(appendDetail.getLuckNumber(activity.mLotteryType));
		// Cleared on every bind so a recycled row never keeps text from an earlier entry.
		holder.lottZhuiqiConfig.setText("");
		holder.lottZhuiqiIssueInfo.setText("");
		holder.lottZhuiqiFee.setText("");
		holder.lottZhuiqiAwardFee.setText("");
		
		return convertView;
	}


}
