/*
 * Binds rows for a draw of at least five fields: an issue label, the draw date, and a
 * WinningNumber widget that renders the code for the entry's lottery type. It also adds a remark
 * classifying the fourth and fifth fields by size and parity.
 */
package com.jd.lottery.lib.ui.awardannounce.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jd.droidlib.util.L;
import com.jd.lottery.lib.R;
import com.jd.lottery.lib.engine.jdlop.model.AwardDataEntity;
import com.jd.lottery.lib.ui.awardannounce.widget.WinningNumber;

import java.util.List;

public class NewShiCaiWinningNumbersAdapter extends AbsWinningNumbersAdapter {

	public NewShiCaiWinningNumbersAdapter(Context ctx, List datas) {
		super(ctx, datas);
	}

	@Override
	void initViewHolderDatas(int position, ViewHolder holder,
			AwardDataEntity data) {
		NssViewHolder nssHolder = (NssViewHolder) holder;
		nssHolder.issueName.setText(mContext.getString(
				R.string.winning_numbers_issue_name, String.valueOf(data.issuename)));
		nssHolder.awardTime.setText(getAwardDate(data.awardtime));
		// Made visible on each bind because rows are recycled.
		nssHolder.winningNumberView.setVisibility(View.VISIBLE);
		nssHolder.winningNumberView.setWinningNumber(
				String.valueOf(data.awardcode), data.getLotteryType());
		nssHolder.awardRemarks.setText(getRemarks(data.awardcode));
	}

	@Override
	View generateConvertView() {
		NssViewHolder nssHolder = new NssViewHolder();
		View convertView = inflater.inflate(
				R.layout.list_item_winning_number_newshishi, null);
		nssHolder.issueName = (TextView) convertView
				.findViewById(R.id.issue_name);
		nssHolder.awardTime = (TextView) convertView
				.findViewById(R.id.award_time);
		nssHolder.winningNumberView = (WinningNumber) convertView
				.findViewById(R.id.award_code_view);
		nssHolder.awardRemarks = (TextView) convertView
				.findViewById(R.id.award_remarks);
		convertView.setTag(nssHolder);
		return convertView;
	}

	static class NssViewHolder extends AbsWinningNumbersAdapter.ViewHolder {
		TextView issueName;
		TextView awardTime;
		WinningNumber winningNumberView;
		TextView awardRemarks;
	}

	private String getAwardDate(String date) {
		return date.substring(0, 10);
	}

	/**
	 * With fewer than five comma-separated fields, it logs and returns an empty string. Otherwise
	 * only the fourth and fifth fields are read, and each must parse as an integer.
	 */
	private String getRemarks(String awardCode) {
		int fourthField;
		int fifthField;
		String Remarks = "";
		String awardStrings[] = awardCode.split(",");
		if (awardStrings.length < 5) {
			L.e("aaaaa%s","awardCode error in NewShiShi getRemarks");
			return Remarks;
		} else {
			fourthField = Integer.valueOf(awardStrings[3]);
			fifthField = Integer.valueOf(awardStrings[4]);
			StringBuffer buffer = new StringBuffer();
			// Each field yields two characters: 小 below 5 and 大 from 5 up, then 双 for even and 单
			// for odd, with a pipe between the two fields. For example, "1,2,3,4,7" turns 4 into
			// 小双 and 7 into 大单, giving "小双|大单".
			if (fourthField < 5) {
				buffer.append("小");
			} else {
				buffer.append("大");
			}
			if (fourthField % 2 == 0) {
				buffer.append("双");
			} else {
				buffer.append("单");
			}
			buffer.append("|");
			if (fifthField < 5) {
				buffer.append("小");
			} else {
				buffer.append("大");
			}
			if (fifthField % 2 == 0) {
				buffer.append("双");
			} else {
				buffer.append("单");
			}
			return buffer.toString();
		}
	}

}
