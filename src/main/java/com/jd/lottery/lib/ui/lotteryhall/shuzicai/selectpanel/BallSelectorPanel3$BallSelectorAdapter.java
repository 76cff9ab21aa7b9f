/*
 * Backs a ball-picking panel where each item pairs a label from the content array with a Boolean
 * selection flag. getView draws a red or blue ball image chosen by the colour and the flag, and
 * can show a miss count under each ball, with the largest count in red. Every selection change
 * builds new Pairs and calls notifyDataSetChanged so the view redraws. Callers read the result as
 * labels through getSelectedNums.
 */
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

class BallSelectorPanel3$BallSelectorAdapter extends BaseAdapter {
    public final BallSelectorPanel3$BallColer mColer;
    private String[] mContent;
    private int mContentLength;
    /**
     * Holds one Pair per content entry in the same order, so a list position is also a content
     * index; the second element is the selection flag.
     */
    private List mItems;
    private LayoutInflater mLayoutInflater;
    private int mMaxMissNumber;
    /**
     * Miss counts are read by position in getView, so a non-empty list needs at least as many
     * entries as there are items, or getView throws.
     */
    private List mMiss;
    final BallSelectorPanel3 panel;

    public BallSelectorPanel3$BallSelectorAdapter(BallSelectorPanel3 panel, Context context, String[] content, BallSelectorPanel3$BallColer coler) {
        this.panel = panel;
        this.mLayoutInflater = (LayoutInflater) context.getSystemService("layout_inflater");
        this.mContent = content;
        // The length is read once here and every loop below uses it, so content must be non-null
        // and must not be swapped out later.
        this.mContentLength = this.mContent.length;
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
        BallSelectorPanel3$ViewHolder holder;
        Pair item = (Pair) this.mItems.get(position);
        // A new view is inflated only when there is no recycled one; the holder stored as its tag
        // avoids repeated findViewById calls.
        if (convertView == null) {
            convertView = this.mLayoutInflater.inflate(R.layout.widget_ball_selector_item2, parent, false);
            holder = new BallSelectorPanel3$ViewHolder();
            holder.ballImageView = (ImageView) convertView.findViewById(R.id.listview_item_imageview);
            holder.ballNumberTextView = (TextView) convertView.findViewById(R.id.listview_item_textview);
            holder.missTextView = (TextView) convertView.findViewById(R.id.listview_item_miss_textview);
            convertView.setTag(holder);
        } else {
            holder = (BallSelectorPanel3$ViewHolder) convertView.getTag();
        }
        holder.ballNumberTextView.setText(String.valueOf(item.first));
        // Only RED and BLUE set the ball image and number colour.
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
        // When no miss counts have been set, the miss text view is left as it is.
        if (!(this.mMiss == null || this.mMiss.isEmpty())) {
            holder.missTextView.setVisibility(0);
            holder.missTextView.setText(String.valueOf(this.mMiss.get(position)));
            // Ties are all highlighted: with counts [3, 7, 7, 1] the maximum is 7, so positions 1
            // and 2 turn red and the others grey.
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
        for (int i = 0; i < this.mContentLength; i++) {
            this.mItems.add(new Pair(this.mContent[i], Boolean.valueOf(false)));
        }
    }

    public void setMissCount(List missCount) {
        this.mMiss = missCount;
        // The maximum is seeded from the first entry, so an empty list throws here rather than
        // reaching the loop.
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

    /**
     * Toggles one item by replacing its Pair with the same label and the opposite flag.
     */
    public void negationItem(int position) {
        Pair item = (Pair) this.mItems.get(position);
        this.mItems.set(position, new Pair((String) item.first, Boolean.valueOf(!((Boolean) item.second).booleanValue())));
        notifyDataSetChanged();
    }

    /**
     * Entries in selected are Integer positions; indices outside the content range match nothing.
     * For example, [0, 2] with four balls gives true, false, true, false.
     */
    public void setSelected(List selected) {
        this.mItems = new ArrayList();
        for (int i = 0; i < this.mContentLength; i++) {
            if (selected.contains(Integer.valueOf(i))) {
                this.mItems.add(new Pair(this.mContent[i], Boolean.valueOf(true)));
            } else {
                this.mItems.add(new Pair(this.mContent[i], Boolean.valueOf(false)));
            }
        }
        notifyDataSetChanged();
    }

    public void clean() {
        for (int i = 0; i < this.mContentLength; i++) {
            this.mItems.set(i, new Pair(this.mContent[i], Boolean.valueOf(false)));
        }
        notifyDataSetChanged();
    }

    /**
     * Turns the panel into single choice: every other flag is cleared, while the flag at select
     * keeps its current value and is not forced to true.
     */
    public void cleanOthers(int select) {
        for (int i = 0; i < this.mContentLength; i++) {
            if (i != select) {
                this.mItems.set(i, new Pair(this.mContent[i], Boolean.valueOf(false)));
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the chosen labels, not their positions, in content order.
     */
    public List getSelectedNums() {
        List selected = new ArrayList();
        for (Pair p : (List<Pair>) this.mItems) {
            if (((Boolean) p.second).booleanValue()) {
                selected.add((String) p.first);
            }
        }
        return selected;
    }
}
