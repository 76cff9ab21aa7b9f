/*
 * Shows the bets of one order as rows, each with the bet's numbers and its play. setLotterys swaps
 * in a new list and redraws, and getView fills a reused row from the bet at that position.
 */
package com.jd.lottery.lib.ui.mylottery.orderdetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jd.lottery.lib.R;
import com.jd.lottery.lib.engine.jdlop.model.OrderDetail;

import java.util.Collections;
import java.util.List;

/** The bets of a number-game order (order detail): each bet's numbers and its play. */
public class BetContentAdapter extends BaseAdapter {
	private final Context mContext;
	/**
	 * Starts as an empty list, so the adapter shows no rows before setLotterys is called.
	 * setLotterys keeps the list it is given, without copying it.
	 */
	private List<OrderDetail.BetContent> mList = Collections.emptyList();

	public BetContentAdapter(Context context) {
		this.mContext = context;
	}

	public void setLotterys(List<OrderDetail.BetContent> list) {
		this.mList = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.lottery_bet_content_numbers_list_item, parent, false);
		}
		OrderDetail.BetContent bet = mList.get(position);
		((TextView) convertView.findViewById(R.id.lottery)).setText(bet.getBetNum());
		((TextView) convertView.findViewById(R.id.type)).setText(bet.getLotteryModel());
		// Only the first row hides its divider line, so each row below is set off from the one
		// above it and the list has no line on top.
		convertView.findViewById(R.id.title_line).setVisibility(position == 0 ? View.GONE : View.VISIBLE);
		return convertView;
	}
}
