/*
 * Expandable-list adapter for football results. Each group is a BigIssue from
 * WinningNumbersFootballData.mAllBigIssues, and each child is a FootballResult from that issue's
 * mSmallIssues list. Counts and lookups fall back to zero or null when the data object or its
 * issue list is null. Group and child views are inflated once and their sub-views cached in a
 * holder kept in the view's tag. On reuse, only the texts and the expand arrow are reset.
 */
package com.jd.lottery.lib.ui.awardannounce.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.lottery.lib.R;
import com.jd.lottery.lib.engine.jdlop.model.zucai.FootballResult;

public class FootballWinningNumbersAdapter extends BaseExpandableListAdapter {
	private final Context mContext;
	private final LayoutInflater mInflater;

	private WinningNumbersFootballData mData;

	public FootballWinningNumbersAdapter(Context context,
			WinningNumbersFootballData data) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		mData = data;
	}

	@Override
	public int getGroupCount() {
		return (mData != null && mData.mAllBigIssues != null) ? mData.mAllBigIssues
				.size() : 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return (mData != null && mData.mAllBigIssues != null) ? mData.mAllBigIssues
				.get(groupPosition) : 0;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return mData != null ? groupPosition : 0;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Assumes each group's mSmallIssues is non-null; a group with a null list throws
		// NullPointerException here.
		return (mData != null && mData.mAllBigIssues != null) ? mData.mAllBigIssues
				.get(groupPosition).mSmallIssues.size() : 0;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return (mData != null && mData.mAllBigIssues != null) ? mData.mAllBigIssues
				.get(groupPosition).mSmallIssues.get(childPosition) : null;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are plain positions, so a child id is unique only within its own group.
		return mData != null ? childPosition : 0;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		if (mData == null || mData.mAllBigIssues == null)
			return null;

		// Holder pattern: the first call for a slot inflates the layout and caches its views in
		// the tag, and later calls with a recycled view reuse them.
		ViewHolderGroup holder;
		if (convertView == null) {
			holder = new ViewHolderGroup();
			convertView = mInflater.inflate(
					R.layout.list_item_winning_number_football_group, null);
			holder.mDateTextView = (TextView) convertView
					.findViewById(R.id.dateText);
			holder.mWeekTextView = (TextView) convertView
					.findViewById(R.id.weekText);
			holder.mGameCountTextView = (TextView) convertView
					.findViewById(R.id.gameCountText);
			holder.mRightGroupIndicator = (ImageView) convertView
					.findViewById(R.id.rightGroupIndicator);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolderGroup) convertView.getTag();
		}

		// The null checks above have passed, so getGroup returns the BigIssue itself here.
		WinningNumbersFootballData.BigIssue bgroup = (WinningNumbersFootballData.BigIssue) getGroup(groupPosition);
		holder.mDateTextView.setText(bgroup.mBigIssueNumber);
		holder.mWeekTextView.setText(bgroup.mDayOfWeek);
		// The game count mGames fills the placeholder of the games-over string resource.
		holder.mGameCountTextView.setText(mContext.getString(
				R.string.winning_numbers_football_games_over, bgroup.mGames));

		// The arrow follows the current expansion state and is set on every call, because a
		// recycled view still shows its previous image.
		if (isExpanded) {
			holder.mRightGroupIndicator
					.setImageResource(R.drawable.lottery_detail_arrow_up);
		} else {
			holder.mRightGroupIndicator
					.setImageResource(R.drawable.lottery_detail_arrow_down);
		}
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		if (mData == null || mData.mAllBigIssues == null)
			return null;

		ViewHolderChild holder;
		if (convertView == null) {
			holder = new ViewHolderChild();
			convertView = mInflater.inflate(
					R.layout.list_item_winning_number_football_child, null);
			holder.mMatchName = (TextView) convertView
					.findViewById(R.id.matchName);
			holder.mHomeTeamName = (TextView) convertView.findViewById(R.id.teamA);
			holder.mVisitingTeamName = (TextView) convertView
					.findViewById(R.id.teamB);
			holder.mMatchResult = (TextView) convertView
					.findViewById(R.id.matchResult);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolderChild) convertView.getTag();
		}

		// The match cell packs three values: the tournament short name, then on a new line the
		// small issue number and the end time, separated by two spaces.
		FootballResult childInfo = (FootballResult) getChild(groupPosition,
				childPosition);
		holder.mMatchName.setText(childInfo.simpletournamentname + "\n"
				+ childInfo.smallissuenumber + "  " + childInfo.endtime);
		holder.mHomeTeamName.setText(childInfo.hometeamname);
		holder.mVisitingTeamName.setText(childInfo.visitingteamname);
		holder.mMatchResult.setText(childInfo.getFinalBouns());
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

	static class ViewHolderGroup {
		public TextView mDateTextView;
		public TextView mWeekTextView;
		public TextView mGameCountTextView;
		public ImageView mRightGroupIndicator;
	}

	static class ViewHolderChild {
		public TextView mMatchName;
		public TextView mHomeTeamName;
		public TextView mVisitingTeamName;
		public TextView mMatchResult;
	}

}
