package com.jd.lottery.lib.ui.lotteryhall.shuzicai.selectpanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.lottery.lib.R;
import com.jd.lottery.lib.engine.jdlop.model.Pair;
import com.jd.lottery.lib.ui.common.widget.FullSizeGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of numbered lottery balls, a run of consecutive numbers (0 to 9 for a digit, 1 to 33 for
 * red balls...). A click flips a ball and tells the listener the selected numbers.
 */
public class BallSelectorPanel2 extends LinearLayout {

    Context mContext;
    private FullSizeGridView myGridView;
    BallSelectorAdapter myAdapter;
    SelectorChangedListener selectorChangedListener;

    public BallSelectorPanel2(Context context) {
        this(context, null);
    }

    public BallSelectorPanel2(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        LayoutInflater.from(mContext).inflate(R.layout.widget_ball_selector_panel_layout2, this, true);
        myGridView = (FullSizeGridView) findViewById(R.id.selected_ball_panel_gridview);
    }

    /**
     * @param startingNum the first ball's number
     * @param length      how many balls
     * @param ballColer   the balls' colour
     */
    public void init(int startingNum, int length, BallColer ballColer) {
        myAdapter = new BallSelectorAdapter(this, mContext, startingNum, length, ballColer);
        myGridView.setAdapter(myAdapter);
        myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                myAdapter.negationItem(position);
                if (selectorChangedListener != null) {
                    selectorChangedListener.onSelectedChanged(position, getSelectedNums());
                }
            }
        });
    }

    public boolean isSelected(int position) {
        return myAdapter != null && myAdapter.isItemSelected(position);
    }

    public void negationItem(int position) {
        if (myAdapter != null) {
            myAdapter.negationItem(position);
        }
    }

    /** Selects exactly these ball numbers. */
    public void setSelected(List numbers) {
        if (myAdapter != null) {
            myAdapter.setSelected(numbers);
        }
    }

    /** The selected ball numbers, ascending; null before init. */
    public List getSelectedNums() {
        return myAdapter != null ? myAdapter.getSelectedNums() : null;
    }

    public void clean() {
        if (myAdapter != null) {
            myAdapter.clean();
        }
    }

    public void cleanOthers(int position) {
        if (myAdapter != null) {
            myAdapter.cleanOthers(position);
        }
    }

    public void setMissCount(List missCount) {
        if (myAdapter != null) {
            myAdapter.setMissCount(missCount);
        }
    }

    public void setOnSelectorChangedListener(SelectorChangedListener selectorChangedListener) {
        this.selectorChangedListener = selectorChangedListener;
    }

    public interface SelectorChangedListener {
        void onSelectedChanged(int index, List selectedNums);
    }

    public enum BallColer {
        RED,
        BLUE
    }

    static class ViewHolder {
        ImageView ballImageView;
        TextView ballNumberTextView;
        TextView missTextView;
    }

    /**
     * Adapter for a run of consecutive ball numbers from mStartingNum to mStartingNum + mLength - 1.
     * Each item pairs the number with its selected flag, and its position is the number minus
     * mStartingNum. For example, start 1 and length 33 cover balls 1 to 33, with ball 1 at position 0.
     */
    static class BallSelectorAdapter extends BaseAdapter {
        public final BallColer mColer;
        private List mItems;
        private LayoutInflater mLayoutInflater;
        public final int mLength;
        private int mMaxMissNumber;
        private List mMiss;
        public final int mStartingNum;
        final BallSelectorPanel2 panel;

        public BallSelectorAdapter(BallSelectorPanel2 panel, Context context, int startingNum, int length, BallColer coler) {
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
            ViewHolder holder;
            Pair item = (Pair) this.mItems.get(position);
            if (convertView == null) {
                convertView = this.mLayoutInflater.inflate(R.layout.widget_ball_selector_item2, parent, false);
                holder = new ViewHolder();
                holder.ballImageView = (ImageView) convertView.findViewById(R.id.listview_item_imageview);
                holder.ballNumberTextView = (TextView) convertView.findViewById(R.id.listview_item_textview);
                holder.missTextView = (TextView) convertView.findViewById(R.id.listview_item_miss_textview);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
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
                holder.missTextView.setVisibility(View.VISIBLE);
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
}
