package com.jd.lottery.lib.ui.lotteryhall.shuzicai.selectpanel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.lottery.lib.R;
import com.jd.lottery.lib.engine.jdlop.model.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for a run of consecutive ball numbers from mStartingNum to mStartingNum + mLength - 1.
 * Each item pairs the number with its selected flag, and its position is the number minus
 * mStartingNum. For example, start 1 and length 33 cover balls 1 to 33, with ball 1 at position 0.
 */
class BallSelectorPanel2$BallSelectorAdapter extends BaseAdapter {
    public final BallSelectorPanel2$BallColer mColer;
    private List mItems;
    private LayoutInflater mLayoutInflater;
    public final int mLength;
    private int mMaxMissNumber;
    private List mMiss;
    public final int mStartingNum;
    final BallSelectorPanel2 panel;

    public BallSelectorPanel2$BallSelectorAdapter(BallSelectorPanel2 panel, Context context, int startingNum, int length, BallSelectorPanel2$BallColer coler) {
        this.panel = panel;
        this.mLayoutInflater = (LayoutInflater) context.getSystemService("layout_inflater");
        this.mStartingNum = startingNum;
        this.mLength = length;
        this.mColer = coler;
        initItems();
    }

    public int getCount() {
        return this.mItems == null ? 0 : this.mItems.size();
    }

    public Object getItem(int position) {
        return this.mItems == null ? null : (Pair) this.mItems.get(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        BallSelectorPanel2$ViewHolder holder;
        Pair item = (Pair) this.mItems.get(position);
        if (convertView == null) {
            convertView = this.mLayoutInflater.inflate(R.layout.widget_ball_selector_item2, parent, false);
            holder = new BallSelectorPanel2$ViewHolder();
            holder.ballImageView = (ImageView) convertView.findViewById(R.id.listview_item_imageview);
            holder.ballNumberTextView = (TextView) convertView.findViewById(R.id.listview_item_textview);
            holder.missTextView = (TextView) convertView.findViewById(R.id.listview_item_miss_textview);
            convertView.setTag(holder);
        } else {
            holder = (BallSelectorPanel2$ViewHolder) convertView.getTag();
        }
        holder.ballNumberTextView.setText(String.valueOf(item.first));
        switch (this.mColer) {
            case RED:
                if (((Boolean) item.second).booleanValue()) {
                    holder.ballImageView.setImageResource(R.drawable.lottery_red_ball_icon_selector_selected);
                } else {
                    holder.ballImageView.setImageResource(R.drawable.lottery_red_ball_icon_selector);
                }
                holder.ballNumberTextView.setTextColor(this.panel.mContext.getResources().getColor(R.color.lottery_ball_number_red));
                break;
            case BLUE:
                if (((Boolean) item.second).booleanValue()) {
                    holder.ballImageView.setImageResource(R.drawable.lottery_blue_ball_icon_selector_selected);
                } else {
                    holder.ballImageView.setImageResource(R.drawable.lottery_blue_ball_icon_selector);
                }
                holder.ballNumberTextView.setTextColor(this.panel.mContext.getResources().getColor(R.color.lottery_ball_number_blue));
                break;
        }
        // Miss counts are looked up by the ball's position, so the list needs at least one entry
        // per ball. Without miss data the miss text is left as it was.
        if (!(this.mMiss == null || this.mMiss.isEmpty())) {
            holder.missTextView.setVisibility(0);
            holder.missTextView.setText(String.valueOf(this.mMiss.get(position)));
            // Every ball whose count equals the maximum is highlighted, so tied balls all show
            // red.
            if (this.mMaxMissNumber == ((Integer) this.mMiss.get(position)).intValue()) {
                holder.missTextView.setTextColor(this.panel.getResources().getColor(R.color.text_red_light));
            } else {
                holder.missTextView.setTextColor(this.panel.getResources().getColor(R.color.text_gray_light));
            }
        }
        return convertView;
    }

    public void initItems() {
        this.mItems = new ArrayList();
        for (int i = this.mStartingNum; i < this.mStartingNum + this.mLength; i++) {
            this.mItems.add(new Pair(Integer.valueOf(i), Boolean.valueOf(false)));
        }
    }

    /**
     * The list must hold at least one Integer, because the maximum is seeded from the first entry
     * and an empty list throws. For example, 3, 7, 7 gives a maximum of 7.
     */
    public void setMissCount(List missCount) {
        this.mMiss = missCount;
        this.mMaxMissNumber = ((Integer) this.mMiss.get(0)).intValue();
        for (Integer miss : (List<Integer>) this.mMiss) {
            if (miss.intValue() > this.mMaxMissNumber) {
                this.mMaxMissNumber = miss.intValue();
            }
        }
        notifyDataSetChanged();
    }

    public boolean isItemSelected(int position) {
        return ((Boolean) ((Pair) this.mItems.get(position)).second).booleanValue();
    }

    public void negationItem(int position) {
        Pair item = (Pair) this.mItems.get(position);
        // Only the flag flips; the ball number stays the same.
        this.mItems.set(position, new Pair((Integer) item.first, Boolean.valueOf(!((Boolean) item.second).booleanValue())));
        notifyDataSetChanged();
    }

    /**
     * selected holds ball numbers, not positions. Numbers outside the range are ignored, and all
     * earlier selections are dropped.
     */
    public void setSelected(List selected) {
        this.mItems = new ArrayList();
        for (int i = this.mStartingNum; i < this.mLength + this.mStartingNum; i++) {
            if (selected.contains(Integer.valueOf(i))) {
                this.mItems.add(new Pair(Integer.valueOf(i), Boolean.valueOf(true)));
            } else {
                this.mItems.add(new Pair(Integer.valueOf(i), Boolean.valueOf(false)));
            }
        }
        notifyDataSetChanged();
    }

    public void clean() {
        for (int i = this.mStartingNum; i < this.mLength + this.mStartingNum; i++) {
            this.mItems.set(i - this.mStartingNum, new Pair(Integer.valueOf(i), Boolean.valueOf(false)));
        }
        notifyDataSetChanged();
    }

    /**
     * select is a position, not a ball number, so with start 1, select 4 keeps ball 5. The kept
     * item retains its current state rather than being forced on.
     */
    public void cleanOthers(int select) {
        for (int i = this.mStartingNum; i < this.mLength + this.mStartingNum; i++) {
            if (i != this.mStartingNum + select) {
                this.mItems.set(i - this.mStartingNum, new Pair(Integer.valueOf(i), Boolean.valueOf(false)));
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Numbers come back in ascending order, since items are stored that way.
     */
    public List getSelectedNums() {
        List selected = new ArrayList();
        for (Pair p : (List<Pair>) this.mItems) {
            if (((Boolean) p.second).booleanValue()) {
                selected.add((Integer) p.first);
            }
        }
        return selected;
    }
}
