/*
 * Binds dice-lottery rows: an issue label, the draw date, a WinningNumberDice widget for the code,
 * the sum of the drawn numbers and a pattern remark. Both the sum and the remark come from the
 * comma-separated award code. Each field used must therefore parse as an integer, or
 * Integer.valueOf throws NumberFormatException.
 */
package com.jd.lottery.lib.ui.awardannounce.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jd.droidlib.util.L;
import com.jd.lottery.lib.R;
import com.jd.lottery.lib.engine.jdlop.model.AwardDataEntity;
import com.jd.lottery.lib.ui.awardannounce.widget.WinningNumberDice;

import java.util.List;

public class Kuai3WinningNumbersAdapter extends AbsWinningNumbersAdapter {

	public Kuai3WinningNumbersAdapter(Context ctx, List datas) {
		super(ctx, datas);
	}

	@Override
	void initViewHolderDatas(int position, ViewHolder holder,
			AwardDataEntity data) {
		Kuai3ViewHolder kuai3Holder = (Kuai3ViewHolder) holder;
		kuai3Holder.issueName.setText(mContext.getString(
				R.string.winning_numbers_issue_name, String.valueOf(data.issuename)));
		kuai3Holder.awardTime.setText(getAwardDate(data.awardtime));
		kuai3Holder.winningNumberDice.setWinningNumber(String
				.valueOf(data.awardcode));
		kuai3Holder.awardSum.setText(getSum(data.awardcode));
		kuai3Holder.awardRemarks.setText(getRemarks(data.awardcode));
	}

	@Override
	View generateConvertView() {
		Kuai3ViewHolder kuai3Holder = new Kuai3ViewHolder();
		View convertView = inflater.inflate(
				R.layout.list_item_winning_number_kuai3, null);
		kuai3Holder.issueName = (TextView) convertView
				.findViewById(R.id.issue_name);
		kuai3Holder.awardTime = (TextView) convertView
				.findViewById(R.id.award_time);
		kuai3Holder.winningNumberDice = (WinningNumberDice) convertView
				.findViewById(R.id.award_code_view);
		kuai3Holder.awardSum = (TextView) convertView
				.findViewById(R.id.award_sum);
		kuai3Holder.awardRemarks = (TextView) convertView
				.findViewById(R.id.award_remarks);

		convertView.setTag(kuai3Holder);
		return convertView;
	}

	static class Kuai3ViewHolder extends AbsWinningNumbersAdapter.ViewHolder {
		TextView issueName;
		TextView awardTime;
		WinningNumberDice winningNumberDice;
		TextView awardSum;
		TextView awardRemarks;
	}

	private String getAwardDate(String  date) {
		return date.substring(0,10);
	}
	/**
	 * Adds every comma-separated field, whatever their count; for example, "2,5,6" gives 13.
	 */
	private String getSum(String awardCode) {
		String awardStrings[] = awardCode.split(",");
		int sum = 0;
		for (int i = 0; i < awardStrings.length; i++) {
			sum += Integer.valueOf(awardStrings[i]);
		}
		return String.valueOf(sum);
	}

	/**
	 * Needs at least three fields; with fewer, it logs and returns an empty remark. Only the first
	 * three fields are used, and getRemarksID picks the string resource.
	 */
	private String getRemarks(String awardCode) {
		int firstNumber;
		int secondNumber;
		int thirdNumber;
		String Remarks = "";
		String awardStrings[] = awardCode.split(",");
		if (awardStrings.length < 3) {
			L.e("aaaaa%s","awardCode error in Kuai3 getRemarks");
			return Remarks;
		} else {
			firstNumber = Integer.valueOf(awardStrings[0]);
			secondNumber = Integer.valueOf(awardStrings[1]);
			thirdNumber = Integer.valueOf(awardStrings[2]);
			int resultID = getRemarksID(firstNumber, secondNumber, thirdNumber);
			return mContext.getResources().getString(resultID);
		}
	}

	/**
	 * Sorts the three numbers in ascending order with three compare-and-swap steps, then
	 * classifies them as all equal, two equal, three consecutive, or anything else. For example,
	 * 3,1,2 becomes 1,3,2, then 1,2,3; each number is one more than the last, so the ABC remark is
	 * returned. 4,4,1 sorts to 1,4,4 and gives AAB.
	 */
	private int getRemarksID(int firstNumber, int secondNumber, int thirdNumber) {
		int temp;
		if (firstNumber > secondNumber) {
			temp = firstNumber;
			firstNumber = secondNumber;
			secondNumber = temp;
		}
		if (secondNumber > thirdNumber) {
			temp = thirdNumber;
			thirdNumber = secondNumber;
			secondNumber = temp;
		}
		if (firstNumber > secondNumber) {
			temp = firstNumber;
			firstNumber = secondNumber;
			secondNumber = temp;
		}
		if (firstNumber == secondNumber && secondNumber == thirdNumber) {
			return R.string.kuai3_remarks_AAA;
		} else if (firstNumber == secondNumber || secondNumber == thirdNumber) {
			return R.string.kuai3_remarks_AAB;
		} else if (firstNumber + 1 == secondNumber
				&& secondNumber + 1 == thirdNumber) {
			return R.string.kuai3_remarks_ABC;
		} else {
			return R.string.kuai3_remarks_ABD;
		}

	}

}
