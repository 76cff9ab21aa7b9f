/*
 * Binds one plain winning-number row per award entry: an issue label, the draw date, and a
 * WinningNumber widget that renders the code for the entry's lottery type.
 */
package com.jd.lottery.lib.ui.awardannounce.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jd.lottery.lib.R;
import com.jd.lottery.lib.engine.jdlop.model.AwardDataEntity;
import com.jd.lottery.lib.ui.awardannounce.widget.WinningNumber;

import java.util.List;

public class CommonWinningNumbersAdapter extends AbsWinningNumbersAdapter {

	public CommonWinningNumbersAdapter(Context ctx, List datas) {
		super(ctx, datas);
	}

	@Override
	void initViewHolderDatas(int position, ViewHolder holder,
			AwardDataEntity data) {
		SsqViewHolder ssqHolder = (SsqViewHolder) holder;
		// The issue name fills the placeholder of a formatted string resource instead of being
		// shown bare.
		ssqHolder.issueName.setText(mContext.getString(
				R.string.winning_numbers_issue_name, String.valueOf(data.issuename)));
		ssqHolder.awardTime.setText(getAwardDate(data.awardtime));
		// Rows are recycled, so the widget is made visible on every bind.
		ssqHolder.winningNumberView.setVisibility(View.VISIBLE);
		ssqHolder.winningNumberView.setWinningNumber(
				String.valueOf(data.awardcode), data.getLotteryType());

	}

	@Override
	View generateConvertView() {
		SsqViewHolder ssqHolder = new SsqViewHolder();
		// Inflated without a parent; the holder built here goes into the tag so that later binds
		// can cast it back to SsqViewHolder.
		View convertView = inflater.inflate(
				R.layout.list_item_winning_number_double_cloer, null);
		ssqHolder.issueName = (TextView) convertView
				.findViewById(R.id.issue_name);
		ssqHolder.awardTime = (TextView) convertView
				.findViewById(R.id.award_time);
		ssqHolder.winningNumberView = (WinningNumber) convertView
				.findViewById(R.id.award_code_view);
		convertView.setTag(ssqHolder);
		return convertView;
	}

	static class SsqViewHolder extends AbsWinningNumbersAdapter.ViewHolder {
		TextView issueName;
		TextView awardTime;
		WinningNumber winningNumberView;
	}

	/**
	 * Keeps the first ten characters of the award time; a shorter string throws
	 * StringIndexOutOfBoundsException.
	 */
	private String getAwardDate(String  date) {
		return date.substring(0, 10);
	}
}
