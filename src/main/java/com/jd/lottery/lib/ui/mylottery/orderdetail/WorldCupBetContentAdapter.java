/*
 * Lists jc issues, each with a team name and an odds line. The constructor maps each issue id to
 * its detail's realreferodds, taking the id from the part of selectresult before the colon.
 * getView prefers that mapped value. Otherwise it falls back to the issue's own reference odds for
 * the SHIJIEBEI lottery type. Champion issues get red text colours; all others get gray.
 */
package com.jd.lottery.lib.ui.mylottery.orderdetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jd.lottery.lib.R;
import com.jd.lottery.lib.constants.LotteryType;
import com.jd.lottery.lib.engine.jdlop.model.OrderDetail.JCDetail;
import com.jd.lottery.lib.engine.jdlop.model.OrderDetail.JCIssues;
import com.jd.lottery.lib.engine.jdlop.model.OrderDetail.ReferOddsInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class WorldCupBetContentAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	private List<JCIssues> mJCIssues;
	/**
	 * Issue id to real odds; when an id repeats, the later detail overwrites the earlier one.
	 */
	private Map<String, String> mRealOdds;

	public WorldCupBetContentAdapter(Context mContext,
			List<JCIssues> mJCIssues, List<JCDetail> mJCDetail) {
		super();
		this.mContext = mContext;
		mInflater = LayoutInflater.from(mContext);
		this.mJCIssues = mJCIssues;
		mRealOdds = new HashMap<String, String>();
		if (mJCDetail != null) {
			for (JCDetail d : mJCDetail) {
				if (d == null || d.selectresult == null) {
					continue;
				}
				// 选择结果中冒号前的部分为场次 id
				String team = d.selectresult.substring(0,
						d.selectresult.indexOf(":"));
				// Empty ids and missing odds are skipped, so a miss in getView means no usable
				// real odds for that issue. A selectresult without a colon never gets here:
				// indexOf returns -1 and substring throws StringIndexOutOfBoundsException.
				if (team == null || team.equals("") || d.realreferodds == null
						|| d.realreferodds.equals("")) {
					continue;
				}
				mRealOdds.put(team, d.realreferodds);
			}
		}
	}

	@Override
	public int getCount() {
		// mJCIssues must be non-null here, unlike in getItem.
		return mJCIssues.size();
	}

	@Override
	public Object getItem(int position) {
		return mJCIssues == null ? null : mJCIssues.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		WorldCupBetContentViewHolder holder = null;
		if (convertView == null) {
			holder = new WorldCupBetContentViewHolder();
			convertView = mInflater.inflate(
					R.layout.list_item_detail_world_cup_bet_content, null);
			holder.mTeamTextView = (TextView) convertView
					.findViewById(R.id.worldcup_bet_content_team);
			holder.mReferoddsTextView = (TextView) convertView
					.findViewById(R.id.worldcup_bet_content_referodds);
			convertView.setTag(holder);
		} else {
			holder = (WorldCupBetContentViewHolder) convertView.getTag();
		}

		JCIssues jcissue = mJCIssues.get(position);

		holder.mTeamTextView.setText(jcissue.hometeamname);

		// The key is the issue's jcissueid, which must equal the selectresult prefix collected in
		// the constructor.
		String realOdds = mRealOdds.get(jcissue.jcissueid);
		/*
		 * 赔率
		 */
		if ((realOdds == null || realOdds.equals(""))
				&& jcissue.lotteryreferoddslist != null) {
			// Takes the first SHIJIEBEI entry with non-null odds. If none matches, realOdds stays
			// null or empty and goes into the format string as is.
			for (ReferOddsInfo r : jcissue.lotteryreferoddslist) {
				if (r.lotterytypeid == LotteryType.SHIJIEBEI.getValue()
						&& r.referodds != null) {
					realOdds = r.referodds;
					break;
				}
			}
		}

		holder.mReferoddsTextView.setText(mContext.getString(
				R.string.lottery_bet_content_worldcup_referodds, realOdds));
		/*
		 * 如果是冠军就变色
		 */
		if (jcissue.isChampion()) {
			// Colours are set in both branches so a recycled row never keeps the other state.
			holder.mTeamTextView.setTextColor(mContext.getResources().getColor(
					R.color.text_red));
			holder.mReferoddsTextView
					.setTextColor(mContext.getResources().getColor(
							R.color.text_red_light));
		} else {
			holder.mTeamTextView
					.setTextColor(mContext.getResources().getColor(
							R.color.text_gray));
			holder.mReferoddsTextView
					.setTextColor(mContext.getResources().getColor(
							R.color.text_gray_light_l));
		}
		return convertView;
	}

}
