/*
 * Shows the pass types 2串1 through 8串1 as a grid and keeps, for each count N from 2 to 8, an
 * enabled bit and a selected bit packed into one int in a SparseIntArray. A tap on an enabled cell
 * flips its selected bit, redraws the grid and hands the listener the counts that are both
 * selected and enabled. The min and max setters move the enabled window by setting or clearing
 * only the enabled bit, so selections survive being disabled and come back when re-enabled. Each
 * public method on the outer view forwards to the adapter and then calls notifyDataSetChanged so
 * the cells repaint.
 */
package com.jd.lottery.lib.ui.lotteryhall.jingcaizuqiu.hunheguoguan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.lottery.lib.R;
import com.jd.lottery.lib.ui.common.widget.FullSizeGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 过关串数选择控件
 */
public class ChuanSelector extends LinearLayout {
	/**
	 * Owns all per-count state; it is package-private so the click listener and the forwarding
	 * methods below reach it directly.
	 */
	ChuangSelectorAdapter myAdapter;
	/**
	 * Single listener, replaced on each registerListener call; while it is null, taps still toggle
	 * but report nothing.
	 */
	SelectorChangedListener selectorChangedListener;
	private Context mContext;
	private FullSizeGridView myGridView;

	public void registerListener(SelectorChangedListener listener) {
		selectorChangedListener = listener;
	}

	public ChuanSelector(Context context) {
		this(context, null);
	}

	public ChuanSelector(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		LayoutInflater.from(context).inflate(
				R.layout.lottery_widget_chuan_selector_panel_layout, this,
				true);
		initGridView();
	}

	private void initGridView() {
		myGridView = (FullSizeGridView) findViewById(R.id.lottery_chuan_selector_gridview);
		myAdapter = new ChuangSelectorAdapter(this, mContext);

		myGridView.setAdapter(myAdapter);
		myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Grid positions map to keys by adding 2, so position 3 checks key 5; a cell whose
				// enabled bit is clear swallows the tap without toggling or notifying.
				if ((myAdapter.mChuanStatus.get((int) myAdapter.getItemId(position))
						& ChuangSelectorAdapter.STATUS_ENABLED) == 0) {
					return;
				}
				// Toggle and redraw run before getSelectedChuan so the listener receives a list
				// that already includes this tap.
				myAdapter.negationItem(position);
				myAdapter.notifyDataSetChanged();
				if (selectorChangedListener != null) {
					List<Integer> selectedChuan = getSelectedChuan();
					selectorChangedListener
							.onSelectedChanged(position, selectedChuan);
				}
			}
		});
	}

	/**
	 * 设置chuan可选择的最小值
	 * 
	 */
	public void setMinChuanNumber(int number) {
		myAdapter.setMinChuanNumber(number);
		myAdapter.notifyDataSetChanged();
	}

	/**
	 * 设置chuan可选择的最大值
	 * 
	 */
	public void setMaxChuanNumber(int number) {
		myAdapter.setMaxChuanNumber(number);
		myAdapter.notifyDataSetChanged();
	}

	/**
	 * 重置所有对象不可选择
	 * 
	 */
	public void resetAllDisabled() {
		myAdapter.resetAllDisabled();
		myAdapter.notifyDataSetChanged();
	}

	/**
	 * 重置所有对象可选择
	 * 
	 */
	public void resetAllEnabled() {
		myAdapter.resetAllEnabled();
		myAdapter.notifyDataSetChanged();
	}

	/**
	 * 获取选中的chuan
	 * 
	 */
	public List<Integer> getSelectedChuan() {
		return myAdapter != null ? myAdapter.getSelectedNums() : null;
	}

	/**
	 * 设置chuan是否被选择
	 * 
	 */
	public void setSelected(int status, boolean selected) {
		if (myAdapter != null) {
			myAdapter.setSelected(status, selected);
			myAdapter.notifyDataSetChanged();
		}
	}
	
	public void resetAllUnSelected(){
		if (myAdapter != null) {
			myAdapter.resetAllUnSelected();
			myAdapter.notifyDataSetChanged();
		}
	}
	
	public  interface SelectorChangedListener{
		void onSelectedChanged(int position,List<Integer> set);
	}

	class ChuangSelectorAdapter extends BaseAdapter {
		private LayoutInflater mLayoutInflater;
		
		/**
		 * Inclusive key range 2..8, giving seven cells.
		 */
		private static final int sBegin = 2;
		private static final int sEnd = 8;

		private static final int STATUS_NONE = 0;
		/**
		 * Bit 0 marks a count as enabled and bit 1 as selected; STATUS_NONE is the zero used to
		 * test that a bit is clear.
		 */
		private static final int STATUS_ENABLED = 1;
		private static final int STATUS_SELECTED = 1 << 1;
		private SparseIntArray mChuanStatus;
		
		private int mMinChuanNumber;
		private int mMaxChuanNumber;

		final ChuanSelector selector;

		public ChuangSelectorAdapter(ChuanSelector chuanSelector,
				Context context) {
			// Cache the LayoutInflate to avoid asking for a new one each time.
			selector = chuanSelector;
			mLayoutInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			mMinChuanNumber = sBegin;
			mMaxChuanNumber = sEnd;
			
			mChuanStatus = new SparseIntArray();
			// Keys are appended in ascending order, so position i holds key i+2 as getItemId
			// assumes; every count starts enabled and unselected.
			for(int i=sBegin;i<=sEnd;i++){
				mChuanStatus.append(i, STATUS_ENABLED);
			}
		}

		@Override
		public int getCount() {
			return mChuanStatus.size();
		}

		@Override
		public Object getItem(int position) {
			return mChuanStatus.valueAt(position);
		}

		@Override
		public long getItemId(int status) {
			// Takes a grid position despite the parameter name: position 0 returns key 2, position
			// 6 returns key 8.
			return status+sBegin;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;

			if (convertView == null) {
				convertView = mLayoutInflater.inflate(
						R.layout.lottery_widget_chuan_selector_item, parent,
						false);

				holder = new ViewHolder();
				holder.chuanSelectorTextView = (TextView) convertView
						.findViewById(R.id.lottery_match_chuan_item_textview);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			int status = (int) getItemId(position);
			holder.chuanSelectorTextView.setText(String.valueOf(status)+"串1");
			int statusValue = mChuanStatus.get(status);
			// A disabled cell is drawn greyed with the disabled background even if its selected
			// bit is still set.
			if ((statusValue & STATUS_ENABLED) == STATUS_NONE) {
				holder.chuanSelectorTextView.setEnabled(false);
				holder.chuanSelectorTextView.setTextColor(selector.getResources().getColor(R.color.line_dark2));
				holder.chuanSelectorTextView
				.setBackgroundResource(R.drawable.lottery_selector_chuan_item_disabled);
			} else {
				holder.chuanSelectorTextView.setEnabled(true);
				holder.chuanSelectorTextView.setTextColor(selector.getResources().getColor(R.color.text_black));
				if ((statusValue & STATUS_SELECTED) == STATUS_NONE) {
					holder.chuanSelectorTextView
							.setBackgroundResource(R.drawable.lottery_selector_chuan_item_unselected);
				} else {
					holder.chuanSelectorTextView
							.setBackgroundResource(R.drawable.lottery_selector_chuan_item_selected);
				}
			}
			return convertView;
		}

		/**
		 * 设置chuan可选择的最小值
		 * 
		 */
		public void setMinChuanNumber(int number) {
			// Values above 8 are ignored and values below 2 are clamped to 2.
			if (number > sEnd){
				return;
			}
			if(number<sBegin){
				number = sBegin;
			}

			// Raising the minimum clears the enabled bit on the keys it leaves behind: going from
			// 2 to 4 disables 2 and 3.
			if (mMinChuanNumber < number) {
				for (int i = mMinChuanNumber; i < number; i++) {
					int status = mChuanStatus.get(i);
					status &= (~STATUS_ENABLED);
					mChuanStatus.put(i, status);
				}
			} else if (mMinChuanNumber > number) {
				// Lowering it re-enables keys from the new minimum up to the old one, stopping at
				// the maximum: with max 8, going from 5 to 3 enables 3 and 4.
				for (int i = number; i < mMinChuanNumber && i <= mMaxChuanNumber; i++) {
					int status = mChuanStatus.get(i);
					status |= STATUS_ENABLED;
					mChuanStatus.put(i, status);
				}
			} else {
				// When the minimum is unchanged, that key itself gets its enabled bit set.
				int status = mChuanStatus.get(number);
				status |= STATUS_ENABLED;
				mChuanStatus.put(number, status);
			}
			mMinChuanNumber = number;
		}

		/**
		 * 设置chuan可选择的最大值
		 * 
		 */
		public void setMaxChuanNumber(int number) {
			// Out-of-range values are ignored here rather than clamped.
			if (number < sBegin || number > sEnd)
				return;
			if (mMaxChuanNumber < number) {
				// Starting no lower than the current minimum keeps keys below it disabled: after
				// resetAllDisabled and setMinChuanNumber(3), setMaxChuanNumber(6) starts at max(2,
				// 3) = 3 and enables 3 to 6.
				for (int i = Math.max(mMaxChuanNumber + 1, mMinChuanNumber); i <= number; i++) {
					int status = mChuanStatus.get(i);
					status |= STATUS_ENABLED;
					mChuanStatus.put(i, status);
				}
			} else if (mMaxChuanNumber > number) {
				// Lowering the maximum disables the keys above it: going from 8 to 6 disables 7
				// and 8.
				for (int i = number + 1; i <= mMaxChuanNumber; i++) {
					int status = mChuanStatus.get(i);
					status &= (~STATUS_ENABLED);
					mChuanStatus.put(i, status);
				}
			} else {
				int status = mChuanStatus.get(number);
				status |= STATUS_ENABLED;
				mChuanStatus.put(number, status);
			}
			mMaxChuanNumber = number;
		}

		/**
		 * 重置所以chuan为可选择
		 * 
		 */
		public void resetAllEnabled() {
			// Restores the full 2..8 window and sets only the enabled bit, so earlier selections
			// show up again.
			mMinChuanNumber = sBegin;
			mMaxChuanNumber = sEnd;
			int status;
			for (int i = mMinChuanNumber; i <= sEnd; i++) {
				status = mChuanStatus.get(i);
				status |= STATUS_ENABLED;
				mChuanStatus.put(i, status);
			}
		}

		/**
		 * 重置所以chuan为不可选择
		 * 
		 */
		public void resetAllDisabled() {
			// The bounds are set to an empty range while every key is disabled, so later bound
			// changes enable only keys that fall inside both bounds.
			mMinChuanNumber = sEnd + 1;
			mMaxChuanNumber = sBegin - 1;
			int status;
			// Only the enabled bit is cleared; selected bits remain but are hidden from
			// getSelectedNums until the key is re-enabled.
			for (int i = sBegin; i <= sEnd; i++) {
				status = mChuanStatus.get(i);
				status &= (~STATUS_ENABLED);
				mChuanStatus.put(i, status);
			}
		}
		
		public void negationItem(int position) {
			int id = (int) getItemId(position);
			int status = mChuanStatus.get(id);
			// Flips only the selected bit and keeps the others: 1 (enabled) becomes 3, and 3
			// becomes 1.
			status = ((~(status & STATUS_SELECTED))&(status|STATUS_SELECTED));
			mChuanStatus.put(id, status);
		}

		/**
		 * Takes a count key from 2 to 8, not a grid position, and changes only the selected bit.
		 */
		public void setSelected(int newStatus, boolean selected) {
			int status = mChuanStatus.get(newStatus);
			if (selected) {
				status |= STATUS_SELECTED;
			} else {
				status &= (~STATUS_SELECTED);
			}
			mChuanStatus.put(newStatus, status);
		}
		
		public void resetAllUnSelected(){
			int status ;
			for (int i = sBegin; i <= sEnd; i++) {
				status = mChuanStatus.get(i);
				status &= (~STATUS_SELECTED);
				mChuanStatus.put(i, status);
			}
		}

		public List<Integer> getSelectedNums() {
			List<Integer> selectedSet = new ArrayList<Integer>();
			int status;
			// SparseIntArray walks keys in ascending order, so the list comes out sorted, e.g. [2,
			// 4]; a new list is built on each call and is empty when nothing qualifies.
			for (int i = 0; i < mChuanStatus.size(); i++) {
				status = mChuanStatus.valueAt(i);
				if ((status & STATUS_SELECTED) != STATUS_NONE
						&& (status & STATUS_ENABLED) != STATUS_NONE) {
					int key = mChuanStatus.keyAt(i);
					selectedSet.add(key);
				}
			}
			return selectedSet;
		}
	}

	static class ViewHolder {
		TextView chuanSelectorTextView;
	}

}
