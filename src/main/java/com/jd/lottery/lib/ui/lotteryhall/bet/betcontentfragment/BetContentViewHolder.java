/*
 * Caches the views of one bet-content list row, so a recycled row does not repeat its findViewById
 * lookups.
 */
package com.jd.lottery.lib.ui.lotteryhall.bet.betcontentfragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class BetContentViewHolder {
    public TextView mTeamsTextView;
    public TextView[] mRangTextView = new TextView[2];
    public TextView[] mTouzhuTextView = new TextView[2];
    public ImageView mDanImageView;
    public View mRangView2;
}
