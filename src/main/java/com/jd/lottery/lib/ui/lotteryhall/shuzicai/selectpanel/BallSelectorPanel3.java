/*
 * A LinearLayout that inflates a grid and fills it with one toggleable ball per string passed to
 * init, drawn red or blue. Each cell is a Pair of display text and a Boolean selected flag, kept
 * in the inner adapter. A tap flips that flag, redraws the grid, then reports the tapped position
 * and the texts of all selected balls to an optional listener. Until init has run, myAdapter is
 * null, so the public methods do nothing and getSelectedNums returns null. setMissCount adds a
 * count under each ball and colours the highest value differently from the rest.
 */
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
 * Grid of selectable lottery balls.
 */
public class BallSelectorPanel3 extends LinearLayout {


	Context mContext;
	private FullSizeGridView myGridView;

	public BallSelectorPanel3(Context context) {
		this(context,null);
	}

	public BallSelectorPanel3(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		LayoutInflater inflater = LayoutInflater.from(mContext);
		inflater.inflate(R.layout.widget_ball_selector_panel_layout2, this, true);
		// The grid is looked up once here; init only sets its columns, adapter and click handling.
		myGridView = (FullSizeGridView)findViewById(R.id.selected_ball_panel_gridview);
	}

    /**
     * @param ballContents 0,'1','02',...
     * @param ballColer  球的颜色
     * @param columnCount    gridview的列数
     */
	public void init(String[] ballContents,BallColer ballColer, int columnCount){

		myGridView.setNumColumns(columnCount);
		// A new adapter is built on every call, so calling init again drops all selection flags
		// and miss counts.
		myAdapter = new BallSelectorAdapter(this, mContext, ballContents, ballColer);
		myGridView.setAdapter(myAdapter);
		myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The toggle happens before the callback so getSelectedNums already includes this
				// tap; the listener gets display strings such as "02", not indices.
				myAdapter.negationItem(position);
				if(selectorChangedListener != null){
					List<Object> items = getSelectedNums();
					selectorChangedListener.onSelectedChanged(position,items);
				}

			}

		});
	}

	/**
	 * ball选中与否
	 * @param position index
	 * @return
	 */
    public boolean isSelected(int position){
    	if(myAdapter != null){
    		return myAdapter.isItemSelected(position);
    	}
    	return false;

    }

    /**
     * 对index位置选中与否取反
     * @param position
     */
    public void negationItem(int position){
    	if(myAdapter != null){
    		myAdapter.negationItem(position);
    	}
    }

    /**
     * The list holds positions in ballContents, not ball numbers; the adapter rebuilds every flag
     * from it.
     */
    public void setSelected(List<Integer> numbers){
    	if(myAdapter != null){
    		myAdapter.setSelected(numbers);
    	}
    }

    public List<Object> getSelectedNums(){
    	return myAdapter!=null?myAdapter.getSelectedNums():null;
    }


    public void clean(){
    	if(myAdapter != null){
    		myAdapter.clean();
    	}
    }

    /**
     * The ball at index keeps whatever state it had; it is not selected by this call.
     */
    public void cleanOthers(int index){
    	if(myAdapter != null){
    		myAdapter.cleanOthers(index);
    	}
    }

    public void setMissCount(List missCount){
    	if(myAdapter != null){
    		myAdapter.setMissCount(missCount);
    	}
    }



	static class ViewHolder {
		ImageView ballImageView;
		TextView ballNumberTextView;
		TextView missTextView;
	}

	public enum BallColer{
		RED,
		BLUE;
	}

	class BallSelectorAdapter extends BaseAdapter{
		/**
		 * Kept to reach the context and resources used for text colours in getView.
		 */
		final BallSelectorPanel3 panel;
		private LayoutInflater mLayoutInflater;  //获得从系统服务来的对象
        private List mItems;
        private String[] mContent;
        public final BallColer mColer;
        private int mContentLength;
        private List mMiss;
        private int mMaxMissNumber;

		public BallSelectorAdapter(BallSelectorPanel3 panel,
				Context context,String[] content, BallColer mColer) {
			this.panel = panel;
			this.mLayoutInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			mContent = content;
			mContentLength = mContent.length;
			this.mColer = mColer;
			initItems();
		}

		@Override
		public int getCount() {
			return mItems == null ? 0 : mItems.size();
		}

		@Override
		public Object getItem(int position) {
			return mItems == null ? null : (Pair) mItems.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			Pair item = (Pair) mItems.get(position);
			if(convertView == null){
				convertView = mLayoutInflater.inflate(R.layout.widget_ball_selector_item2, parent, false);
				holder = new ViewHolder();
				holder.ballImageView = (ImageView) convertView.findViewById(R.id.listview_item_imageview);
				holder.ballNumberTextView = (TextView) convertView.findViewById(R.id.listview_item_textview);
				holder.missTextView = (TextView) convertView.findViewById(R.id.listview_item_miss_textview);
				convertView.setTag(holder);
			}else{
				 holder = (ViewHolder) convertView.getTag();
			}

			// item.first is the string from ballContents, shown unchanged, so leading zeros such
			// as "02" stay.
			holder.ballNumberTextView.setText(String.valueOf(item.first));
			boolean isSelected;
			switch (mColer) {
			case RED:
				// Both colour branches read the same flag; only the drawables and number colour
				// differ.
				isSelected=(Boolean) item.second;
				if (isSelected) {
					holder.ballImageView.setImageResource(R.drawable.lottery_red_ball_icon_selector_selected);
				}else {
					holder.ballImageView.setImageResource(R.drawable.lottery_red_ball_icon_selector);
				}
				holder.ballNumberTextView.setTextColor(panel.mContext.getResources().getColor(R.color.lottery_ball_number_red));
				break;

			case BLUE:
				isSelected=(Boolean) item.second;
				if (isSelected) {
					holder.ballImageView.setImageResource(R.drawable.lottery_blue_ball_icon_selector_selected);
				}else {
					holder.ballImageView.setImageResource(R.drawable.lottery_blue_ball_icon_selector);
				}
				holder.ballNumberTextView.setTextColor(panel.mContext.getResources().getColor(R.color.lottery_ball_number_blue));
				break;

			}
			// The miss row is filled only after a non-empty list was set; it is read by grid
			// position, so a list shorter than the ball count throws IndexOutOfBoundsException.
			if(mMiss != null && !mMiss.isEmpty()){
				holder.missTextView.setVisibility(View.VISIBLE);
				holder.missTextView.setText(String.valueOf(mMiss.get(position)));
				// Every ball tied with the maximum gets the highlight colour, e.g. counts [3, 7,
				// 7] highlight two balls.
				if(mMaxMissNumber == (int)mMiss.get(position)){
					holder.missTextView.setTextColor(panel.getResources().getColor(R.color.text_red_light));
				}else{
					holder.missTextView.setTextColor(panel.getResources().getColor(R.color.text_gray_light));
				}
			}
			return convertView;
		}

		public void initItems(){
			mItems = new ArrayList();
			for (int i = 0; i < mContentLength; i++) {
				Pair item = new Pair(mContent[i], false);
				mItems.add(item);
			}
		}


		public void setMissCount(List missCount){
			mMiss = missCount;
			// The maximum is seeded from the first element, so an empty list throws here; each
			// element is cast to int, so it must be an Integer.
			mMaxMissNumber = (int) mMiss.get(0);
			for (int i = 0; i < mMiss.size(); i++) {
				int miss = (int) mMiss.get(i);
				if(miss > mMaxMissNumber){
					mMaxMissNumber = miss;
				}
			}
			notifyDataSetChanged();
		}

		public boolean isItemSelected(int index){
			Pair item = (Pair) mItems.get(index);
			return (boolean) item.second;
		}

		public void negationItem(int index){
			Pair item = (Pair) mItems.get(index);
			// A new Pair with the flipped flag replaces the old one at the same index rather than
			// changing it in place.
			item = new Pair(item.first,!((Boolean)item.second));
			mItems.set(index, item);
			notifyDataSetChanged();
		}

		public void setSelected(List<Integer> numbers){
			// The whole list is rebuilt: indices found in numbers become true and all others
			// false, e.g. numbers [0, 2] over ["01","02","03"] selects "01" and "03"; indices
			// outside the range match nothing.
			mItems = new ArrayList<Pair>();
			for (int i = 0; i < mContentLength; i++) {
				Pair item;
				if(numbers.contains(i)){
					item = new Pair(mContent[i],true);
				}else{
					item = new Pair(mContent[i],false);
				}
				mItems.add(item);
			}
			notifyDataSetChanged();
		}

		public void clean(){
			Pair item;
			// Every flag is reset to false, keeping each ball's original text.
			for (int i = 0; i < mContentLength; i++) {
				item = new Pair(mContent[i],false);
				mItems.set(i, item);
			}
			notifyDataSetChanged();
		}

		public void cleanOthers(int index){
			Pair item;
			for (int i = 0; i < mContentLength; i++) {
				if(i != index){
					item = new Pair(mContent[i],false);
					mItems.set(i, item);
				}
			}
			notifyDataSetChanged();
		}

		/**
		 * Results follow grid order, not the order the balls were tapped.
		 */
		public List<Object> getSelectedNums(){
			List<Object> numbers = new ArrayList<Object>();
			for (Pair pair : (List<Pair>)mItems) {
				if((boolean) pair.second){
					numbers.add(pair.first);
				}
			}
			return numbers;
		}

	}

	/**
	 * When null, taps still toggle balls but no callback is made.
	 */
	SelectorChangedListener selectorChangedListener;
    public void setOnSelectorChangedListener(SelectorChangedListener selectorChangedListener){
    	this.selectorChangedListener = selectorChangedListener;
    }

     public interface SelectorChangedListener{
		public void onSelectedChanged(int index,List<Object> items);
	}

	BallSelectorAdapter myAdapter;


}
