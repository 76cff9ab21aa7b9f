package com.jd.lottery.lib.ui.mylottery.orderdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Index 0 holds the first rang line and index 1 the second. mRangView1 and mRangView2 are the
 * containers of those lines.
 */
class ShengPingFuBetContentViewHolder {
	
	public TextView mTeamsTextView;
	public TextView mRangTextView[] = new TextView[2];
	public TextView mTouzhuTextView[] = new TextView[2];
	public TextView mResultextView[] = new TextView[2];
	
	public View mRangView1;
	public View mRangView2;
	
	public ImageView mDanImageView;
}
