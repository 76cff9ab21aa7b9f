/*
 * Flat-list variant for football rows. Each AwardDataEntity fills the football child layout,
 * taking the two team names from issuename and the result from awardcode.
 */
package com.jd.lottery.lib.ui.awardannounce.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jd.lottery.lib.R;
import com.jd.lottery.lib.engine.jdlop.model.AwardDataEntity;

import java.util.List;

public class FootballWinningNumbersAdapter2 extends AbsWinningNumbersAdapter {

	public FootballWinningNumbersAdapter2(Context ctx, List datas) {
		super(ctx, datas);
	}

	@Override
	void initViewHolderDatas(int position, ViewHolder holder,
			AwardDataEntity data) {
		FootballViewHolder footHolder = (FootballViewHolder) holder;
		// issuename holds two names joined by a pipe. The pipe is escaped because split takes a
		// regex, and fewer than two parts throws ArrayIndexOutOfBoundsException.
		String[] teams = data.issuename.split("\\|");
		footHolder.mHomeTeamName.setText(teams[0]);
		footHolder.mVisitingTeamName.setText(teams[1]);
		footHolder.mMatchResult.setText(data.awardcode);
	}

	@Override
	View generateConvertView() {
		// The holder is tagged onto the row so that initViewHolderDatas can cast it back to
		// FootballViewHolder.
		FootballViewHolder footHolder = new FootballViewHolder();
		View convertView = inflater.inflate(
				R.layout.list_item_winning_number_football_child, null);
		footHolder.mMatchName = (TextView) convertView
				.findViewById(R.id.matchName);
		footHolder.mHomeTeamName = (TextView) convertView
				.findViewById(R.id.teamA);
		footHolder.mVisitingTeamName = (TextView) convertView
				.findViewById(R.id.teamB);
		footHolder.mMatchResult = (TextView) convertView
				.findViewById(R.id.matchResult);
		convertView.setTag(footHolder);
		return convertView;
	}

	static class FootballViewHolder extends AbsWinningNumbersAdapter.ViewHolder {
		public TextView mMatchName;
		public TextView mHomeTeamName;
		public TextView mVisitingTeamName;
		public TextView mMatchResult;
	}

	private String getAwardDate(String date) {
		return date.substring(0, 10);
	}
}
