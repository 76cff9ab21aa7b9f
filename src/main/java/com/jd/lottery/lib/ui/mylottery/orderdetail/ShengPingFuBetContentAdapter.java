/*
 * Renders one row per issue of a ShengpingfuOrder. Each row shows the host and guest names, one or
 * two rang lines and a dan marker. A rang line holds its signed rang count, the selected bet text
 * and the match result. Each row looks up its issue number by position, then queries the order by
 * that number and by rang key. Rows are recycled through a ShengPingFuBetContentViewHolder stored
 * in the view tag.
 */
package com.jd.lottery.lib.ui.mylottery.orderdetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.lottery.lib.R;
import com.jd.lottery.lib.ui.lotteryhall.jingcaizuqiu.hunheguoguan.data.ShengpingfuOrder;

class ShengPingFuBetContentAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	private ShengpingfuOrder mOrder;

	public ShengPingFuBetContentAdapter(Context mContext, ShengpingfuOrder order) {
		super();
		this.mContext = mContext;
		mInflater = LayoutInflater.from(mContext);
		this.mOrder = order;
	}

	@Override
	public int getCount() {
		// The row count is the order's issue count, so getIssueNumber is only asked for positions
		// below it.
		return mOrder.getIssueCount();
	}

	@Override
	public Object getItem(int position) {
		// Rows are bound straight from mOrder, so no item object is exposed.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ShengPingFuBetContentViewHolder holder = null;
		if (convertView == null) {
			holder = new ShengPingFuBetContentViewHolder();
			convertView = mInflater.inflate(R.layout.list_item_detail_shengpingfu_bet_content, null);
			holder.mTeamsTextView = (TextView) convertView.findViewById(R.id.shengpingfu_bet_content_teams);
			// Index 0 of each holder array belongs to the first rang line and index 1 to the
			// second.
			holder.mRangTextView[0] = (TextView) convertView.findViewById(R.id.shengpingfu_bet_content_rang);
			holder.mTouzhuTextView[0] = (TextView) convertView.findViewById(R.id.shengpingfu_bet_content_content);
			holder.mResultextView[0] = (TextView) convertView.findViewById(R.id.shengpingfu_bet_content_result);
			holder.mRangView1 = convertView.findViewById(R.id.shengpingfu_bet_content_rang1view);
			
			holder.mRangView2 = convertView.findViewById(R.id.shengpingfu_bet_content_rang2view);
			holder.mRangTextView[1] = (TextView) convertView.findViewById(R.id.shengpingfu_bet_content_rang2);
			holder.mTouzhuTextView[1] = (TextView) convertView.findViewById(R.id.shengpingfu_bet_content_content2);
			holder.mResultextView[1] = (TextView) convertView.findViewById(R.id.shengpingfu_bet_content_result2);
			
			holder.mDanImageView = (ImageView) convertView.findViewById(R.id.shengpingfu_bet_content_dan);
			convertView.setTag(holder);
		} else {
			holder = (ShengPingFuBetContentViewHolder) convertView.getTag();
		}

		// This issue number is the key for every later lookup on the order in this row.
		String issueNumber = mOrder.getIssueNumber(position);
		
		String teamsString = new StringBuilder()
					.append(mOrder.getHostName(issueNumber))
					.append("\nVS\n")
					.append(mOrder.getGuestName(issueNumber))
					.toString();
		
		holder.mTeamsTextView.setText(teamsString);
		// 按让球行数显示一行或两行投注内容
		int rangLines = mOrder.getRangLines(issueNumber);
		// rangKey1 is reused for the second line's key in the two-line case.
		String rangKey1;
		if (rangLines == 1) {			
			// Both visibilities are set on every bind, because a recycled row may carry the other
			// layout.
			holder.mRangView1.setVisibility(View.VISIBLE);
			holder.mRangView2.setVisibility(View.GONE);
			
			rangKey1 = mOrder.getRangKey(issueNumber, 0);
			holder.mRangTextView[0].setText(getRangCountString(mOrder.getRangCount(issueNumber, rangKey1)));
			holder.mTouzhuTextView[0].setText(mOrder.getSelectedBetString(mContext, issueNumber, rangKey1));
			holder.mResultextView[0].setText(mOrder.getMatchResult(issueNumber, rangKey1));
		} else if (rangLines == 2) {
			holder.mRangView1.setVisibility(View.VISIBLE);
			holder.mRangView2.setVisibility(View.VISIBLE);
			rangKey1 = mOrder.getRangKey(issueNumber, 0);
			holder.mRangTextView[0].setText(getRangCountString(mOrder.getRangCount(issueNumber, rangKey1)));
			holder.mTouzhuTextView[0].setText(mOrder.getSelectedBetString(mContext, issueNumber, rangKey1));
			holder.mResultextView[0].setText(mOrder.getMatchResult(issueNumber, rangKey1));
			
			rangKey1 = mOrder.getRangKey(issueNumber, 1);
			holder.mRangTextView[1].setText(getRangCountString(mOrder.getRangCount(issueNumber, rangKey1)));
			holder.mTouzhuTextView[1].setText(mOrder.getSelectedBetString(mContext, issueNumber, rangKey1));
			holder.mResultextView[1].setText(mOrder.getMatchResult(issueNumber, rangKey1));
		} else {
			// Any count other than 1 or 2 hides both lines. Their text views keep old content, but
			// it is not visible.
			holder.mRangView1.setVisibility(View.GONE);
			holder.mRangView2.setVisibility(View.GONE);
		}
		
		/*
		 * 胆
		 */
		if (mOrder.getIsDan(issueNumber)) {
			// Both branches set an image so a recycled row never keeps an earlier dan state.
			holder.mDanImageView.setImageResource(R.drawable.lottery_order_selected);
		} else {
			holder.mDanImageView.setImageResource(R.drawable.lottery_order_unselected);
		}

		return convertView;
	}

	/**
	 * Positive counts get an explicit plus sign; zero and negatives print as they are: 1 gives
	 * "+1", 0 gives "0", -1 gives "-1".
	 */
	private String getRangCountString(int rang) {
		return rang > 0 ? "+" + rang : String.valueOf(rang);
	}
}
